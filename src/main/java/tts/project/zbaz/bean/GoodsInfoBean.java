/*
 * Parcelable details of one product: seven strings, an int collect flag, and a list of
 * specification groups. Each group holds a value string and a list of SpecificationBeansBean
 * options with an id and a value. At every level the Parcel constructor reads exactly what
 * writeToParcel writes, in the same order, and nested lists are rebuilt through the CREATOR of the
 * element type.
 */
package tts.project.zbaz.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class GoodsInfoBean implements Parcelable {
    private String goods_id, goods_img, goods_name, goods_now_price, goods_stock, is_stop, merchants_id;
    /**
     * The only int field, written with writeInt and read with readInt; it must keep the same
     * position, after the seven strings and before the list, in both methods.
     */
    private int is_collect;
    private List<GoodsSpecificationBeansBean> goodsSpecificationBeans;
    public String getGoods_id() { return goods_id; }
    public String getGoods_img() { return goods_img; }
    public String getGoods_name() { return goods_name; }
    public String getGoods_now_price() { return goods_now_price; }
    public String getGoods_stock() { return goods_stock; }
    public String getIs_stop() { return is_stop; }
    public String getMerchants_id() { return merchants_id; }
    public int getIs_collect() { return is_collect; }
    public List<GoodsSpecificationBeansBean> getGoodsSpecificationBeans() { return goodsSpecificationBeans; }
    public GoodsInfoBean() {}
    /**
     * Reads seven strings, then the int, then the list. Reading the int one place earlier, before
     * merchants_id, would misread that field, the int and everything after them.
     */
    protected GoodsInfoBean(Parcel in) { goods_id = in.readString(); goods_img = in.readString(); goods_name = in.readString(); goods_now_price = in.readString(); goods_stock = in.readString(); is_stop = in.readString(); merchants_id = in.readString(); is_collect = in.readInt(); goodsSpecificationBeans = in.createTypedArrayList(GoodsSpecificationBeansBean.CREATOR); }
    /**
     * Must mirror the constructor's order exactly; change both methods together.
     */
    @Override public void writeToParcel(Parcel d, int f) { d.writeString(goods_id); d.writeString(goods_img); d.writeString(goods_name); d.writeString(goods_now_price); d.writeString(goods_stock); d.writeString(is_stop); d.writeString(merchants_id); d.writeInt(is_collect); d.writeTypedList(goodsSpecificationBeans); }
    @Override public int describeContents() { return 0; }
    /**
     * Static CREATOR that Android uses to rebuild the object; newArray gives an array of nulls of
     * the requested size.
     */
    public static final Creator<GoodsInfoBean> CREATOR = new Creator<GoodsInfoBean>() {
        @Override public GoodsInfoBean createFromParcel(Parcel in) { return new GoodsInfoBean(in); }
        @Override public GoodsInfoBean[] newArray(int size) { return new GoodsInfoBean[size]; }
    };
    /**
     * One specification group: a value string followed by its option list, parcelled in that
     * order.
     */
    public static class GoodsSpecificationBeansBean implements Parcelable {
        private String specification_value;
        private List<SpecificationBeansBean> specificationBeans;
        public String getSpecification_value() { return specification_value; }
        public List<SpecificationBeansBean> getSpecificationBeans() { return specificationBeans; }
        public GoodsSpecificationBeansBean() {}
        /**
         * The option list is rebuilt through SpecificationBeansBean.CREATOR, matching
         * writeTypedList below; a null list stays null.
         */
        protected GoodsSpecificationBeansBean(Parcel in) { specification_value = in.readString(); specificationBeans = in.createTypedArrayList(SpecificationBeansBean.CREATOR); }
        @Override public void writeToParcel(Parcel d, int f) { d.writeString(specification_value); d.writeTypedList(specificationBeans); }
        @Override public int describeContents() { return 0; }
        public static final Creator<GoodsSpecificationBeansBean> CREATOR = new Creator<GoodsSpecificationBeansBean>() {
            @Override public GoodsSpecificationBeansBean createFromParcel(Parcel in) { return new GoodsSpecificationBeansBean(in); }
            @Override public GoodsSpecificationBeansBean[] newArray(int size) { return new GoodsSpecificationBeansBean[size]; }
        };
        /**
         * One option: id then value, read and written in that order.
         */
        public static class SpecificationBeansBean implements Parcelable {
            private String specification_id, specification_value;
            public String getSpecification_id() { return specification_id; }
            public String getSpecification_value() { return specification_value; }
            public SpecificationBeansBean() {}
            protected SpecificationBeansBean(Parcel in) { specification_id = in.readString(); specification_value = in.readString(); }
            @Override public void writeToParcel(Parcel d, int f) { d.writeString(specification_id); d.writeString(specification_value); }
            @Override public int describeContents() { return 0; }
            public static final Creator<SpecificationBeansBean> CREATOR = new Creator<SpecificationBeansBean>() {
                @Override public SpecificationBeansBean createFromParcel(Parcel in) { return new SpecificationBeansBean(in); }
                @Override public SpecificationBeansBean[] newArray(int size) { return new SpecificationBeansBean[size]; }
            };
        }
    }
}
