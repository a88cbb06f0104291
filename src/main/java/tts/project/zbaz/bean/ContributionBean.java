/*
 * Holds a total and a list of contributors, each with count, grade, images, sex, their own total,
 * id and name.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class ContributionBean {
    /**
     * The overall total, separate from the total in each ListBean.
     */
    private String total;
    private List<ListBean> list;
    public String getTotal() { return total; }
    public List<ListBean> getList() { return list; }
    public static class ListBean {
        private String count, grade, img, sex, total, user_id, username, grade_img;
        public String getCount() { return count; }
        public String getGrade() { return grade; }
        public String getImg() { return img; }
        public String getSex() { return sex; }
        public String getTotal() { return total; }
        /**
         * setTotal changes only the total of one entry; the outer total stays as it was.
         */
        public void setTotal(String total) { this.total = total; }
        public String getUser_id() { return user_id; }
        public String getUsername() { return username; }
        public String getGrade_img() { return grade_img; }
    }
}
