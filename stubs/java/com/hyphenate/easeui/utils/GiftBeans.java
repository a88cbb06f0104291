/* Replacement for EaseUI's gift bean: one gift of the gift grid (Gson names: name, price, img, is_running) and whether it is selected. */
package com.hyphenate.easeui.utils;

public class GiftBeans {
    private String name, price, img, is_running;
    private boolean ischecked;

    public String getName() { return name; }
    public String getPrice() { return price; }
    public String getImg() { return img; }
    public String getIs_running() { return is_running; }
    public boolean ischecked() { return ischecked; }
    public void setIschecked(boolean ischecked) { this.ischecked = ischecked; }
}
