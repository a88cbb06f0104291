/*
 * Read-only record of an image, a user_id and watch_nums, all strings.
 */
package tts.project.zbaz.bean;

public class NearbyBean {
    private String img, user_id, watch_nums;
    public String getImg() { return img; }
    public String getUser_id() { return user_id; }
    public String getWatch_nums() { return watch_nums; }
}
