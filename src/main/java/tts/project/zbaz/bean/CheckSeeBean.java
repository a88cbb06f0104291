/*
 * Plain holder for the two strings see_status and try_see, with unchecked getters and setters;
 * unset fields read as null.
 */
package tts.project.zbaz.bean;

public class CheckSeeBean {

    private String see_status;
    private String try_see;

    public String getSee_status() {
        return see_status;
    }

    public void setSee_status(String see_status) {
        this.see_status = see_status;
    }

    public String getTry_see() {
        return try_see;
    }

    public void setTry_see(String try_see) {
        this.try_see = try_see;
    }
}
