/*
 * Holds one followed user, with signature, grade, images, sex, id and name as strings.
 */
package tts.project.zbaz.bean;

public class AttentionBean {
    private String autograph, grade, grade_img, img, is_follow, sex, user_id, username;
    public String getAutograph() { return autograph; }
    public String getGrade() { return grade; }
    public String getGrade_img() { return grade_img; }
    public String getImg() { return img; }
    public String getIs_follow() { return is_follow; }
    /**
     * The only setter, so the follow state is the one field that can be changed on a held object.
     */
    public void setIs_follow(String is_follow) { this.is_follow = is_follow; }
    public String getSex() { return sex; }
    public String getUser_id() { return user_id; }
    public String getUsername() { return username; }
}
