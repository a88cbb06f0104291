/*
 * Two-field string holder, is_follow and is_lignt_up, with plain accessors; values are null until
 * set and are never checked here.
 */
package tts.project.zbaz.bean;

public class LiveRoomBean {

    private String is_follow;
    private String is_lignt_up;

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_lignt_up() {
        return is_lignt_up;
    }

    public void setIs_lignt_up(String is_lignt_up) {
        this.is_lignt_up = is_lignt_up;
    }
}
