/*
 * Carries an order summary between screens as a Parcelable: totals as strings, a coupon list, and
 * a list of merchants that each hold their goods. At each of the three levels writeToParcel writes
 * the strings first and the typed lists after them, and the Parcel constructor reads them back in
 * exactly that order. Nested lists are rebuilt through the CREATOR of their element type. Only
 * GoodsBean has setters, for live_id and seller, so those two fields can be changed after the
 * object is built.
 */
package tts.project.zbaz.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ConfirmOrderBean implements Parcelable {
    private String amount, num, postage_price;
    private List<CouponBean> coupon;
    private List<ListBean> list;
    public String getAmount() { return amount; }
    public String getNum() { return num; }
    public String getPostage_price() { return postage_price; }
    public List<CouponBean> getCoupon() { return coupon; }
    public List<ListBean> getList() { return list; }
    /**
     * Plain constructor for instances built outside a Parcel; every field starts as null.
     */
    public ConfirmOrderBean() {}
    /**
     * Reads in the order writeToParcel writes: amount, num, postage_price, coupons, then
     * merchants. Swapping two string reads would, e.g., put the value of num into amount, and a
     * list read in the wrong place would misparse everything after it.
     */
    protected ConfirmOrderBean(Parcel in) { amount = in.readString(); num = in.readString(); postage_price = in.readString(); coupon = in.createTypedArrayList(CouponBean.CREATOR); list = in.createTypedArrayList(ListBean.CREATOR); }
    /**
     * The flags argument is not used. A null list is written as a length of -1 and read back as
     * null, so a missing list stays missing after the round trip.
     */
    @Override public void writeToParcel(Parcel d, int f) { d.writeString(amount); d.writeString(num); d.writeString(postage_price); d.writeTypedList(coupon); d.writeTypedList(list); }
    /**
     * 0 tells Android the contents hold no file descriptors.
     */
    @Override public int describeContents() { return 0; }
    /**
     * Android looks up this static CREATOR to rebuild the object from a Parcel; newArray gives an
     * array of the requested size filled with nulls.
     */
    public static final Creator<ConfirmOrderBean> CREATOR = new Creator<ConfirmOrderBean>() {
        @Override public ConfirmOrderBean createFromParcel(Parcel in) { return new ConfirmOrderBean(in); }
        @Override public ConfirmOrderBean[] newArray(int size) { return new ConfirmOrderBean[size]; }
    };
    /**
     * One coupon, with id, title and value strings written and read in that order.
     */
    public static class CouponBean implements Parcelable {
        private String id, title, value;
        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getValue() { return value; }
        public CouponBean() {}
        protected CouponBean(Parcel in) { id = in.readString(); title = in.readString(); value = in.readString(); }
        @Override public void writeToParcel(Parcel d, int f) { d.writeString(id); d.writeString(title); d.writeString(value); }
        @Override public int describeContents() { return 0; }
        public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
            @Override public CouponBean createFromParcel(Parcel in) { return new CouponBean(in); }
            @Override public CouponBean[] newArray(int size) { return new CouponBean[size]; }
        };
    }
    /**
     * One merchant: three strings, then the goods list, parcelled in that order.
     */
    public static class ListBean implements Parcelable {
        private String merchants_id, merchants_img, merchants_name;
        private List<GoodsBean> goods;
        public String getMerchants_id() { return merchants_id; }
        public String getMerchants_img() { return merchants_img; }
        public String getMerchants_name() { return merchants_name; }
        public List<GoodsBean> getGoods() { return goods; }
        public ListBean() {}
        /**
         * createTypedArrayList rebuilds each element through GoodsBean.CREATOR, matching
         * writeTypedList in writeToParcel below.
         */
        protected ListBean(Parcel in) { merchants_id = in.readString(); merchants_img = in.readString(); merchants_name = in.readString(); goods = in.createTypedArrayList(GoodsBean.CREATOR); }
        @Override public void writeToParcel(Parcel d, int f) { d.writeString(merchants_id); d.writeString(merchants_img); d.writeString(merchants_name); d.writeTypedList(goods); }
        @Override public int describeContents() { return 0; }
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override public ListBean createFromParcel(Parcel in) { return new ListBean(in); }
            @Override public ListBean[] newArray(int size) { return new ListBean[size]; }
        };
        /**
         * One line of goods as nine strings, parcelled in the order they are declared.
         */
        public static class GoodsBean implements Parcelable {
            private String goods_id, goods_img, goods_name, goods_now_price, goods_num, live_id, seller, specification_id, specification_names;
            public String getGoods_id() { return goods_id; }
            public String getGoods_img() { return goods_img; }
            public String getGoods_name() { return goods_name; }
            public String getGoods_now_price() { return goods_now_price; }
            public String getGoods_num() { return goods_num; }
            public String getLive_id() { return live_id; }
            /**
             * live_id and seller are the only settable fields; both are written to the Parcel, so
             * values set here survive a round trip.
             */
            public void setLive_id(String live_id) { this.live_id = live_id; }
            public String getSeller() { return seller; }
            public void setSeller(String seller) { this.seller = seller; }
            public String getSpecification_id() { return specification_id; }
            public String getSpecification_names() { return specification_names; }
            public GoodsBean() {}
            /**
             * Nine reads in the same order as the nine writes below, e.g. live_id is sixth in
             * both, right after goods_num; a new field must go at the same position in both
             * methods.
             */
            protected GoodsBean(Parcel in) { goods_id = in.readString(); goods_img = in.readString(); goods_name = in.readString(); goods_now_price = in.readString(); goods_num = in.readString(); live_id = in.readString(); seller = in.readString(); specification_id = in.readString(); specification_names = in.readString(); }
            @Override public void writeToParcel(Parcel d, int f) { d.writeString(goods_id); d.writeString(goods_img); d.writeString(goods_name); d.writeString(goods_now_price); d.writeString(goods_num); d.writeString(live_id); d.writeString(seller); d.writeString(specification_id); d.writeString(specification_names); }
            @Override public int describeContents() { return 0; }
            public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                @Override public GoodsBean createFromParcel(Parcel in) { return new GoodsBean(in); }
                @Override public GoodsBean[] newArray(int size) { return new GoodsBean[size]; }
            };
        }
    }
}
