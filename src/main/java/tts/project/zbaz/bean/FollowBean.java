/*
 * Holds a followed user's image, id and name plus a selection flag.
 */
package tts.project.zbaz.bean;

public class FollowBean {
    private String img, user_id, username;
    /**
     * false until setSelect is called; the other fields are read-only.
     */
    private boolean select;
    public String getImg() { return img; }
    public String getUser_id() { return user_id; }
    public String getUsername() { return username; }
    public void setSelect(boolean select) { this.select = select; }
    public boolean isSelect() { return select; }
}
