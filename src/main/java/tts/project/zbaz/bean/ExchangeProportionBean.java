/*
 * Holds five strings, convert_scale_id, k, meters, intime and uptime, with plain getters and
 * setters and no conversion between them.
 */
package tts.project.zbaz.bean;

public class ExchangeProportionBean {

    private String convert_scale_id;
    private String k;
    /**
     * meters is stored as text, and nothing in this class relates it numerically to k.
     */
    private String meters;
    /**
     * intime and uptime stay unparsed, so their format is whatever the setter was given.
     */
    private String intime;
    private String uptime;

    public String getConvert_scale_id() {
        return convert_scale_id;
    }

    public void setConvert_scale_id(String convert_scale_id) {
        this.convert_scale_id = convert_scale_id;
    }

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getMeters() {
        return meters;
    }

    public void setMeters(String meters) {
        this.meters = meters;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }
}
