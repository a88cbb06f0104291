/*
 * Holds a follow list together with a top-level is_remind value; each follow entry carries its own
 * profile fields and its own is_remind string.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class StartToRemindBean {
    private List<FollowListBean> follow_list;
    /**
     * Separate from FollowListBean.is_remind; the two are read independently and nothing here
     * keeps them in step.
     */
    private String is_remind;
    public List<FollowListBean> getFollow_list() { return follow_list; }
    public String getIs_remind() { return is_remind; }
    public static class FollowListBean {
        private String autograph, follow_id, img, is_remind, sex, username;
        public String getAutograph() { return autograph; }
        public String getFollow_id() { return follow_id; }
        public String getImg() { return img; }
        public String getIs_remind() { return is_remind; }
        public String getSex() { return sex; }
        public String getUsername() { return username; }
    }
}
