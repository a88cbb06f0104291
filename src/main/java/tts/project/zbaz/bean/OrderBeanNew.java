/*
 * Describes one order in detail. It holds a nested ReceiveAddressBean for the address, a set of
 * order, payment, logistics and time strings, and an orderBeans list of OrderBeansBean goods
 * lines. Everything is read-only, so nothing in this class can change an order once it is filled.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class OrderBeanNew {
    /**
     * address is a ReceiveAddressBean, which is Serializable, but OrderBeanNew itself is not, so
     * only the address part can be serialized on its own.
     */
    private ReceiveAddressBean address;
    /**
     * Prices, coupon value and postage are Strings, so a total such as order_actual_price plus
     * postage_price needs both parsed first, and any of them can be null if absent.
     */
    private String contact_mobile, coupon_value, create_time, logistics_no, logistics_pinyin, merchants_img, merchants_name, order_actual_price, order_merchants_id, order_no, order_remark, order_state, pay_no, pay_time, pay_way, postage_price, receive_time, refund_id, send_time, settlement_state;
    private List<OrderBeansBean> orderBeans;
    public ReceiveAddressBean getAddress() { return address; }
    public String getContact_mobile() { return contact_mobile; }
    public String getCoupon_value() { return coupon_value; }
    public String getCreate_time() { return create_time; }
    public String getLogistics_no() { return logistics_no; }
    public String getLogistics_pinyin() { return logistics_pinyin; }
    public String getMerchants_img() { return merchants_img; }
    public String getMerchants_name() { return merchants_name; }
    public String getOrder_actual_price() { return order_actual_price; }
    public String getOrder_merchants_id() { return order_merchants_id; }
    public String getOrder_no() { return order_no; }
    public String getOrder_remark() { return order_remark; }
    public String getOrder_state() { return order_state; }
    public String getPay_no() { return pay_no; }
    public String getPay_time() { return pay_time; }
    public String getPay_way() { return pay_way; }
    public String getPostage_price() { return postage_price; }
    public String getReceive_time() { return receive_time; }
    public String getRefund_id() { return refund_id; }
    public String getSend_time() { return send_time; }
    public String getSettlement_state() { return settlement_state; }
    public List<OrderBeansBean> getOrderBeans() { return orderBeans; }
    public static class OrderBeansBean {
        /**
         * has_refund is a String, not a boolean, so its value is compared as text.
         */
        private String goods_id, goods_img, goods_name, goods_num, has_refund, order_goods_id, specification_img, specification_names, specification_price;
        public String getGoods_id() { return goods_id; }
        public String getGoods_img() { return goods_img; }
        public String getGoods_name() { return goods_name; }
        public String getGoods_num() { return goods_num; }
        public String getHas_refund() { return has_refund; }
        public String getOrder_goods_id() { return order_goods_id; }
        public String getSpecification_img() { return specification_img; }
        public String getSpecification_names() { return specification_names; }
        public String getSpecification_price() { return specification_price; }
    }
}
