/*
 * Groups image entries in two levels. The top level has a count and a list of TimeList groups, and
 * each group holds a time string and its own list of ListBean entries with imgs and user_imgs_id.
 * Reaching one entry takes two list lookups.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class ImgsBean {
    private String count;
    private List<TimeList> list;
    public String getCount() { return count; }
    public List<TimeList> getList() { return list; }
    public static class TimeList {
        private String time;
        private List<ListBean> list;
        public String getTime() { return time; }
        public List<ListBean> getList() { return list; }
        public static class ListBean {
            private String imgs, user_imgs_id;
            public String getImgs() { return imgs; }
            public String getUser_imgs_id() { return user_imgs_id; }
        }
    }
}
