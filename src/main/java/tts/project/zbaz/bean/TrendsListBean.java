/*
 * Holds one feed entry: author, media, text, type, count and like fields, all as strings.
 */
package tts.project.zbaz.bean;

public class TrendsListBean {
    private String a_id, count, goods_id, header_img, id, img, play_time, summary, tag, title, type, url, username, zan;
    public String getA_id() { return a_id; }
    public String getCount() { return count; }
    public String getGoods_id() { return goods_id; }
    public String getHeader_img() { return header_img; }
    public String getId() { return id; }
    public String getImg() { return img; }
    public String getPlay_time() { return play_time; }
    public String getSummary() { return summary; }
    public String getTag() { return tag; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getUrl() { return url; }
    public String getUsername() { return username; }
    public String getZan() { return zan; }
    /**
     * The only setter, so the like value can be replaced in place after the entry is built without
     * rebuilding the whole entry; it stays a string.
     */
    public void setZan(String zan) { this.zan = zan; }
}
