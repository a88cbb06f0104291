/*
 * Holds one ranking row: count, images, follow state, user id and name.
 */
package tts.project.zbaz.bean;

public class ChartsBean {
    private String count, grade_img, img, is_follow, user_id, username;
    public String getCount() { return count; }
    public String getGrade_img() { return grade_img; }
    public String getImg() { return img; }
    public String getIs_follow() { return is_follow; }
    /**
     * is_follow is the only settable field, so the follow state can be changed on the held row.
     */
    public void setIs_follow(String is_follow) { this.is_follow = is_follow; }
    public String getUser_id() { return user_id; }
    public String getUsername() { return username; }
}
