/*
 * Wraps a list of merchant entries, each carrying live-room, follower and sales fields as plain
 * strings.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class ShoppingBean {
    private List<MerchantsListBean> merchants_list;
    public List<MerchantsListBean> getMerchants_list() { return merchants_list; }
    /**
     * A static nested type, so entries can be built without an outer ShoppingBean instance; it has
     * only getters, so entries are read-only once built.
     */
    public static class MerchantsListBean {
        /**
         * fans_count and total_sales are strings, so any arithmetic or sorting on them needs a
         * parse first and must cope with null or non-numeric text.
         */
        private String fans_count, live_id, member_id, merchants_content, merchants_img, merchants_name, play_address, room_id, title, total_sales;
        public String getFans_count() { return fans_count; }
        public String getLive_id() { return live_id; }
        public String getMember_id() { return member_id; }
        public String getMerchants_content() { return merchants_content; }
        public String getMerchants_img() { return merchants_img; }
        public String getMerchants_name() { return merchants_name; }
        public String getPlay_address() { return play_address; }
        public String getRoom_id() { return room_id; }
        public String getTitle() { return title; }
        public String getTotal_sales() { return total_sales; }
    }
}
