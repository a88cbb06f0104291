/*
 * Read-only pair of order_id and order_no strings, with no setters.
 */
package tts.project.zbaz.bean;

public class OkOrder {
    private String order_id, order_no;
    public String getOrder_id() { return order_id; }
    public String getOrder_no() { return order_no; }
}
