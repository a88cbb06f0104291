/*
 * Holds contact details and an image string; nothing in the class assigns them, so each getter
 * returns null until they are filled elsewhere.
 */
package tts.project.zbaz.bean;

public class AboutUsBean {
    private String email, imgs, mobile, qq, wechat;
    public String getEmail() { return email; }
    public String getImgs() { return imgs; }
    public String getMobile() { return mobile; }
    public String getQq() { return qq; }
    public String getWechat() { return wechat; }
}
