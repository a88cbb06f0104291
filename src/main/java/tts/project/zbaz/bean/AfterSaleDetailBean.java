/*
 * Wraps ListBean, which holds one refund record: goods, merchant, reason, amounts, images, state
 * and times. The outer class has no fields of its own.
 */
package tts.project.zbaz.bean;

public class AfterSaleDetailBean {
    /**
     * Static nested, so it can be created without an AfterSaleDetailBean instance.
     */
    public static class ListBean {
        /**
         * Counts, prices and times are all Strings, so callers parse any numbers themselves;
         * nothing here assigns them, so each getter returns null until they are filled elsewhere.
         */
        private String create_time, goods_img, goods_name, merchants_img, merchants_name, reason_name, refund_count, refund_desc, refund_img, refund_no, refund_price, refund_reason, refund_state, refund_time, refund_up_time, specification_names, specification_price, update_time;
        public String getCreate_time() { return create_time; }
        public String getGoods_img() { return goods_img; }
        public String getGoods_name() { return goods_name; }
        public String getMerchants_img() { return merchants_img; }
        public String getMerchants_name() { return merchants_name; }
        public String getReason_name() { return reason_name; }
        public String getRefund_count() { return refund_count; }
        public String getRefund_desc() { return refund_desc; }
        public String getRefund_img() { return refund_img; }
        public String getRefund_no() { return refund_no; }
        public String getRefund_price() { return refund_price; }
        public String getRefund_reason() { return refund_reason; }
        public String getRefund_state() { return refund_state; }
        public String getRefund_time() { return refund_time; }
        public String getRefund_up_time() { return refund_up_time; }
        public String getSpecification_names() { return specification_names; }
        public String getSpecification_price() { return specification_price; }
        public String getUpdate_time() { return update_time; }
    }
}
