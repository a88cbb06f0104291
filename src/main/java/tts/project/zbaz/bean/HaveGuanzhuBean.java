/*
 * Holds two lists of nested records. ListBean entries carry ids, images, a title, a type, a
 * username and counts. TuijianBean entries carry a city, an image and a username. Every value,
 * counts included, is a String, so callers must parse numbers and allow for null when a field was
 * never filled.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class HaveGuanzhuBean {
    private List<ListBean> list;
    private List<TuijianBean> tuijian;
    public List<ListBean> getList() { return list; }
    public List<TuijianBean> getTuijian() { return tuijian; }
    /**
     * ListBean is also the element type of MyCollectionBean's list, so a field change here alters
     * both.
     */
    public static class ListBean {
        private String a_id, count, header_img, img, title, type, username, zan;
        public String getA_id() { return a_id; }
        public String getCount() { return count; }
        public String getHeader_img() { return header_img; }
        public String getImg() { return img; }
        public String getTitle() { return title; }
        public String getType() { return type; }
        public String getUsername() { return username; }
        public String getZan() { return zan; }
    }
    public static class TuijianBean {
        private String city, img, username, is_follow;
        public String getCity() { return city; }
        public String getImg() { return img; }
        public String getUsername() { return username; }
        /**
         * TuijianBean can only set is_follow; it declares no getter for it.
         */
        public void setIs_follow(String is_follow) { this.is_follow = is_follow; }
    }
}
