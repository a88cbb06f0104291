/*
 * Read-only record of an autograph, an image and a username, all strings.
 */
package tts.project.zbaz.bean;

public class ManagerListBean {
    private String autograph, img, username;
    public String getAutograph() { return autograph; }
    public String getImg() { return img; }
    public String getUsername() { return username; }
}
