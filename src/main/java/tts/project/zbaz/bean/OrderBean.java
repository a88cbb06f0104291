/*
 * The outer class has no members and only namespaces ListBean. Each ListBean is one merchant's
 * order with merchant image and name, actual price, state and totalNum. It holds an orderBeans
 * list of OrderBeansBean goods lines, each with a name, image, quantity, specification names,
 * specification image and price. All values are read-only strings.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class OrderBean {
    public static class ListBean {
        /**
         * totalNum and the prices are Strings, so summing them needs parsing first.
         */
        private String merchants_img, merchants_name, order_actual_price, order_merchants_id, order_state, totalNum;
        private List<OrderBeansBean> orderBeans;
        public String getMerchants_img() { return merchants_img; }
        public String getMerchants_name() { return merchants_name; }
        public String getOrder_actual_price() { return order_actual_price; }
        public String getOrder_merchants_id() { return order_merchants_id; }
        public String getOrder_state() { return order_state; }
        public String getTotalNum() { return totalNum; }
        public List<OrderBeansBean> getOrderBeans() { return orderBeans; }
        public static class OrderBeansBean {
            private String goods_img, goods_name, goods_num, specification_img, specification_names, specification_price;
            public String getGoods_img() { return goods_img; }
            public String getGoods_name() { return goods_name; }
            public String getGoods_num() { return goods_num; }
            public String getSpecification_img() { return specification_img; }
            public String getSpecification_names() { return specification_names; }
            public String getSpecification_price() { return specification_price; }
        }
    }
}
