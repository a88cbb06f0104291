/*
 * Read-only record of autograph, fans, get_money, image and username strings; fans and get_money
 * need parsing before any arithmetic.
 */
package tts.project.zbaz.bean;

public class MaiShouBean {
    private String autograph, fans, get_money, img, username;
    public String getAutograph() { return autograph; }
    public String getFans() { return fans; }
    public String getGet_money() { return get_money; }
    public String getImg() { return img; }
    public String getUsername() { return username; }
}
