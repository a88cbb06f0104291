/*
 * Holds a count and a list of past live sessions, each with date, cover image, play number, title
 * and url.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class BackLiveBean {
    /**
     * count is a String, separate from the size of list.
     */
    private String count;
    private List<ListBean> list;
    public String getCount() { return count; }
    public List<ListBean> getList() { return list; }
    public static class ListBean {
        private String date, play_img, play_number, title, url;
        public String getDate() { return date; }
        public String getPlay_img() { return play_img; }
        public String getPlay_number() { return play_number; }
        public String getTitle() { return title; }
        public String getUrl() { return url; }
    }
}
