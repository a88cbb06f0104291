/*
 * Read-only wrapper for one reason_name string, null until filled.
 */
package tts.project.zbaz.bean;

public class OrderRefundReasonBean {
    private String reason_name;
    public String getReason_name() { return reason_name; }
}
