/*
 * Models a cart in three levels. A valid_data list holds ValidDataBean merchant groups, each with
 * a merchant image and name and a goods list. Each GoodsBean line carries ids, names, images, the
 * current price, a quantity and specification names.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class ShopCartBean {
    private List<ValidDataBean> valid_data;
    public List<ValidDataBean> getValid_data() { return valid_data; }
    public static class ValidDataBean {
        private String merchants_img, merchants_name;
        private List<GoodsBean> goods;
        public String getMerchants_img() { return merchants_img; }
        public String getMerchants_name() { return merchants_name; }
        public List<GoodsBean> getGoods() { return goods; }
        public static class GoodsBean {
            private String a_id, car_id, goods_id, goods_img, goods_name, goods_now_price, goods_num, live_img, live_name, specification_names;
            public String getA_id() { return a_id; }
            public String getCar_id() { return car_id; }
            public String getGoods_id() { return goods_id; }
            public String getGoods_img() { return goods_img; }
            public String getGoods_name() { return goods_name; }
            public String getGoods_now_price() { return goods_now_price; }
            public String getGoods_num() { return goods_num; }
            /**
             * goods_num is the only writable field in the cart tree. A quantity change is made on
             * the local line object, for example "1" becoming "2" after parsing and formatting,
             * while everything else stays as filled.
             */
            public void setGoods_num(String goods_num) { this.goods_num = goods_num; }
            public String getLive_img() { return live_img; }
            public String getLive_name() { return live_name; }
            public String getSpecification_names() { return specification_names; }
        }
    }
}
