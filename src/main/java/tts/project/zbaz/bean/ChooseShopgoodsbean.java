/*
 * Holds two lists of the same goods type, each element carrying a checked flag beside its strings.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class ChooseShopgoodsbean {
    /**
     * goodsBean and list share the ListBean type, so elements from one can be placed in the other.
     */
    private List<ListBean> goodsBean, list;
    public List<ListBean> getGoodsBean() { return goodsBean; }
    public List<ListBean> getList() { return list; }
    public static class ListBean {
        /**
         * checked is false until setChecked is called; every other field is read-only.
         */
        private boolean checked;
        private String goods_id, goods_img, goods_name, goods_now_price, goods_origin_price;
        public void setChecked(boolean checked) { this.checked = checked; }
        public boolean isChecked() { return checked; }
        public String getGoods_id() { return goods_id; }
        public String getGoods_img() { return goods_img; }
        public String getGoods_name() { return goods_name; }
        public String getGoods_now_price() { return goods_now_price; }
        public String getGoods_origin_price() { return goods_origin_price; }
    }
}
