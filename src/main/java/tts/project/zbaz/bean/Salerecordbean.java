/*
 * Read-only sale line with goods name, image and quantity, order number, specification price,
 * time, title, type and a field named all. Each is a String, so quantities and prices need parsing
 * before they are summed.
 */
package tts.project.zbaz.bean;

public class Salerecordbean {
    private String all, goods_img, goods_name, goods_num, order_no, specification_price, time, title, type;
    public String getAll() { return all; }
    public String getGoods_img() { return goods_img; }
    public String getGoods_name() { return goods_name; }
    public String getGoods_num() { return goods_num; }
    public String getOrder_no() { return order_no; }
    public String getSpecification_price() { return specification_price; }
    public String getTime() { return time; }
    public String getTitle() { return title; }
    public String getType() { return type; }
}
