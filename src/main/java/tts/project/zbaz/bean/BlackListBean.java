/*
 * Holds one blocked user entry, with images, time, sex, shield id and name as strings.
 */
package tts.project.zbaz.bean;

public class BlackListBean {
    private String grade_img, img, intime, sex, shield_id, username;
    public String getGrade_img() { return grade_img; }
    public String getImg() { return img; }
    public String getIntime() { return intime; }
    public String getSex() { return sex; }
    public String getShield_id() { return shield_id; }
    public String getUsername() { return username; }
}
