/*
 * Holds a list of followed shops, each with member id, image, name and monthly sales as strings.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class Attentionshopbean {
    /**
     * Null until filled elsewhere, since the class never creates it.
     */
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }
    public static class ListBean {
        private String member_id, merchants_img, merchants_name, month_sales;
        public String getMember_id() { return member_id; }
        public String getMerchants_img() { return merchants_img; }
        public String getMerchants_name() { return merchants_name; }
        public String getMonth_sales() { return month_sales; }
    }
}
