/*
 * Holds one gift: id, image, two state strings, name and price, plus a selection flag.
 */
package tts.project.zbaz.bean;

public class GiftBeans {
    private String gift_id, img, is_running, is_special, name, price;
    /**
     * Read through ischecked() rather than an is-prefixed getter; it is false until setIschecked
     * is called.
     */
    private boolean ischecked;
    public boolean ischecked() { return ischecked; }
    public String getGift_id() { return gift_id; }
    public String getImg() { return img; }
    public String getIs_running() { return is_running; }
    public String getIs_special() { return is_special; }
    public String getName() { return name; }
    public String getPrice() { return price; }
    public void setIschecked(boolean ischecked) { this.ischecked = ischecked; }
}
