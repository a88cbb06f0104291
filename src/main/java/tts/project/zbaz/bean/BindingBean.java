/*
 * Holds the four string flags is_phone, is_openid, is_qq_openid and is_weibo, each read and
 * written through a plain getter and setter without checks.
 */
package tts.project.zbaz.bean;

public class BindingBean {

    /**
     * Flags are Strings rather than booleans, so any test on them is a text comparison and must
     * allow for null when unset.
     */
    private String is_phone;
    private String is_openid;
    private String is_qq_openid;
    private String is_weibo;

    public String getIs_phone() {
        return is_phone;
    }

    public void setIs_phone(String is_phone) {
        this.is_phone = is_phone;
    }

    public String getIs_openid() {
        return is_openid;
    }

    public void setIs_openid(String is_openid) {
        this.is_openid = is_openid;
    }

    public String getIs_qq_openid() {
        return is_qq_openid;
    }

    public void setIs_qq_openid(String is_qq_openid) {
        this.is_qq_openid = is_qq_openid;
    }

    public String getIs_weibo() {
        return is_weibo;
    }

    public void setIs_weibo(String is_weibo) {
        this.is_weibo = is_weibo;
    }
}
