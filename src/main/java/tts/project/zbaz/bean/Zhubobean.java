/*
 * Holds an anchor's name, image, province and fan count, plus a follow flag.
 */
package tts.project.zbaz.bean;

public class Zhubobean {
    private String fans, img, province, username;
    /**
     * An int unlike the other fields, so an absent value reads as 0 rather than null.
     */
    private int follow;
    public String getFans() { return fans; }
    public String getImg() { return img; }
    public String getProvince() { return province; }
    public String getUsername() { return username; }
    public int getFollow() { return follow; }
}
