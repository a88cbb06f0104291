/*
 * Holds one viewed item's image, name and current price.
 */
package tts.project.zbaz.bean;

public class GoodsHistoryBean {
    private String goods_img, goods_name, goods_now_price;
    public String getGoods_img() { return goods_img; }
    public String getGoods_name() { return goods_name; }
    public String getGoods_now_price() { return goods_now_price; }
}
