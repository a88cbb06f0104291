/*
 * Holds goods_id, mark, comment_desc and img as strings with plain getters and setters.
 */
package tts.project.zbaz.bean;

public class GoodsCommentsBean {

    private String goods_id;
    private String mark;
    private String comment_desc;
    /**
     * img is one String kept as given; no parsing or validation happens here.
     */
    private String img;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getComment_desc() {
        return comment_desc;
    }

    public void setComment_desc(String comment_desc) {
        this.comment_desc = comment_desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
