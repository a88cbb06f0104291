/*
 * Holds a list of coupons, each with start and end times, merchant, status, title and value as
 * strings.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class CouponBean {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }
    public static class ListBean {
        /**
         * Times, status and value are all Strings, so any comparison or arithmetic needs parsing
         * first.
         */
        private String end_time, merchants_name, start_time, status, title, value;
        public String getEnd_time() { return end_time; }
        public String getMerchants_name() { return merchants_name; }
        public String getStart_time() { return start_time; }
        public String getStatus() { return status; }
        public String getTitle() { return title; }
        public String getValue() { return value; }
    }
}
