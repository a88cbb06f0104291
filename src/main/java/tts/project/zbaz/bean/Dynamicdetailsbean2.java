/*
 * Holds the details of one post: counts, images, image height, collect and like states, author,
 * summary, tag, title and user id.
 */
package tts.project.zbaz.bean;

public class Dynamicdetailsbean2 {
    /**
     * img_height is a String like every other field here, so layout code has to parse it.
     */
    private String comments, img, img_height, imgs, is_collect, is_zan, name, summary, tag, title, user_id;
    public String getComments() { return comments; }
    public String getImg() { return img; }
    public String getImg_height() { return img_height; }
    public String getImgs() { return imgs; }
    public String getIs_collect() { return is_collect; }
    /**
     * is_collect and is_zan are the only settable fields, so collect and like states can be
     * changed on the held object.
     */
    public void setIs_collect(String is_collect) { this.is_collect = is_collect; }
    public String getIs_zan() { return is_zan; }
    public void setIs_zan(String is_zan) { this.is_zan = is_zan; }
    public String getName() { return name; }
    public String getSummary() { return summary; }
    public String getTag() { return tag; }
    public String getTitle() { return title; }
    public String getUser_id() { return user_id; }
}
