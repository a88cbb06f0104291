/*
 * Read-only record of an intime string and a meters string.
 */
package tts.project.zbaz.bean;

public class RechargeRecordBean {
    private String intime, meters;
    public String getIntime() { return intime; }
    public String getMeters() { return meters; }
}
