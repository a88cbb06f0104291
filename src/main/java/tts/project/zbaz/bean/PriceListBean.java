/*
 * Read-only price entry with give, meters, price and price_id, all strings that need parsing for
 * arithmetic.
 */
package tts.project.zbaz.bean;

public class PriceListBean {
    private String give, meters, price, price_id;
    public String getGive() { return give; }
    public String getMeters() { return meters; }
    public String getPrice() { return price; }
    public String getPrice_id() { return price_id; }
}
