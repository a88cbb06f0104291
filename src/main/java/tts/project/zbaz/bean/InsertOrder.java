/*
 * Builds a write-only order tree. One InsertOrder with address, coupon and member ids holds
 * OrderBeansBean entries, each with a merchant id, a remark and an order type. Each of those holds
 * OrderGoodsBeansBean lines with goods, specification, quantity, seller and live ids. No getters
 * are declared, so values only go in through setters.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class InsertOrder {
    /**
     * coupon_ids is a single String, not a list.
     */
    private String address_id, coupon_ids, member_id;
    private List<OrderBeansBean> orderBeans;
    public void setAddress_id(String address_id) { this.address_id = address_id; }
    public void setCoupon_ids(String coupon_ids) { this.coupon_ids = coupon_ids; }
    public void setOrderBeans(List<OrderBeansBean> orderBeans) { this.orderBeans = orderBeans; }
    public void setMember_id(String member_id) { this.member_id = member_id; }
    public static class OrderBeansBean {
        private String merchants_id, order_remark, order_type;
        private List<OrderGoodsBeansBean> orderGoodsBeans;
        public void setMerchants_id(String merchants_id) { this.merchants_id = merchants_id; }
        public void setOrder_remark(String order_remark) { this.order_remark = order_remark; }
        public void setOrder_type(String order_type) { this.order_type = order_type; }
        public void setOrderGoodsBeans(List<OrderGoodsBeansBean> orderGoodsBeans) { this.orderGoodsBeans = orderGoodsBeans; }
        public static class OrderGoodsBeansBean {
            /**
             * goods_num is a String, so a quantity of 2 is set as "2".
             */
            private String goods_id, specification_id, goods_num, seller, live_id;
            public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
            public void setSpecification_id(String specification_id) { this.specification_id = specification_id; }
            public void setGoods_num(String goods_num) { this.goods_num = goods_num; }
            public void setSeller(String seller) { this.seller = seller; }
            public void setLive_id(String live_id) { this.live_id = live_id; }
        }
    }
}
