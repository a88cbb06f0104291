/*
 * Holds a parsed video list reply. Every field is text, and only the watch count can be changed
 * after parsing, through its setter.
 */
package tts.project.zbaz.ui.fragment.market;

import java.util.List;

public class VideoBean {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }
    public static class ListBean {
        private String video_id, title, video_img, url, date, watch_nums;
        public String getVideo_id() { return video_id; }
        public String getTitle() { return title; }
        public String getVideo_img() { return video_img; }
        public String getUrl() { return url; }
        public String getDate() { return date; }
        public String getWatch_nums() { return watch_nums; }
        public void setWatch_nums(String watch_nums) { this.watch_nums = watch_nums; }
    }
}
