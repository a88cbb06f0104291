/*
 * Holds two lists of goods summaries, each entry with id, image, name, current price and total
 * sales as strings.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class TopGoodsBean {
    /**
     * goodsBean and list share an element type but are independent fields; either may be null
     * while the other is filled.
     */
    private List<GoodsBeanBean> goodsBean, list;
    public List<GoodsBeanBean> getGoodsBean() { return goodsBean; }
    public List<GoodsBeanBean> getList() { return list; }
    public static class GoodsBeanBean {
        private String goods_id, goods_img, goods_name, goods_now_price, total_sales;
        public String getGoods_id() { return goods_id; }
        public String getGoods_img() { return goods_img; }
        public String getGoods_name() { return goods_name; }
        public String getGoods_now_price() { return goods_now_price; }
        public String getTotal_sales() { return total_sales; }
    }
}
