/*
 * Single-string holder whose setter returns this, so creating and filling an instance chain in one
 * expression.
 */
package tts.project.zbaz.bean;

public class EventBusBean {
    private String refrush;

    public String getRefrush() {
        return refrush;
    }

    public EventBusBean setRefrush(String refrush) {
        this.refrush = refrush;
        return this;
    }
}
