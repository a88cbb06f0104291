/*
 * Holds is_master, master_id, img and grade_img as strings with plain getters and setters.
 */
package tts.project.zbaz.bean;

public class MasterBean {

    /**
     * is_master is text, not a boolean, so tests against it are string comparisons and must handle
     * null when unset.
     */
    private String is_master;
    private String master_id;
    private String img;
    private String grade_img;

    public String getIs_master() {
        return is_master;
    }

    public void setIs_master(String is_master) {
        this.is_master = is_master;
    }

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGrade_img() {
        return grade_img;
    }

    public void setGrade_img(String grade_img) {
        this.grade_img = grade_img;
    }
}
