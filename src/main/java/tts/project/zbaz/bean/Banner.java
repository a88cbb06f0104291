/*
 * Holds one banner: image, type, jump target and title strings.
 */
package tts.project.zbaz.bean;

public class Banner {
    private String b_img, b_type, jump, title;
    public String getB_img() { return b_img; }
    public String getB_type() { return b_type; }
    public String getJump() { return jump; }
    public String getTitle() { return title; }
}
