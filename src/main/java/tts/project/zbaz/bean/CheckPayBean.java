/*
 * Holds a single pay_status string.
 */
package tts.project.zbaz.bean;

public class CheckPayBean {
    private String pay_status;
    public String getPay_status() { return pay_status; }
}
