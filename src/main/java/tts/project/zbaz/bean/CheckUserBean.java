/*
 * Holds is_shield, is_banned and is_management as strings, each with a plain getter and setter.
 */
package tts.project.zbaz.bean;

public class CheckUserBean {

    /**
     * Kept as text, so comparisons are string comparisons and the value is null until set.
     */
    private String is_shield;
    private String is_banned;
    private String is_management;

    public String getIs_shield() {
        return is_shield;
    }

    public void setIs_shield(String is_shield) {
        this.is_shield = is_shield;
    }

    public String getIs_banned() {
        return is_banned;
    }

    public void setIs_banned(String is_banned) {
        this.is_banned = is_banned;
    }

    public String getIs_management() {
        return is_management;
    }

    public void setIs_management(String is_management) {
        this.is_management = is_management;
    }
}
