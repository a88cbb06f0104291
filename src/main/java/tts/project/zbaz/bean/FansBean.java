/*
 * Holds a fan's image, name and user id.
 */
package tts.project.zbaz.bean;

public class FansBean {
    private String img, name, user_id;
    public String getImg() { return img; }
    public String getName() { return name; }
    public String getUser_id() { return user_id; }
}
