/*
 * Parcelable holder for a single class_name string.
 */
package tts.project.zbaz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopClassBean implements Parcelable {
    private String class_name;
    public String getClass_name() { return class_name; }
    public ShopClassBean() {}
    /**
     * This constructor and writeToParcel must stay in step: one string is written and one is read.
     * A new field must be written and read at the same position in both.
     */
    protected ShopClassBean(Parcel in) { class_name = in.readString(); }
    @Override public void writeToParcel(Parcel d, int f) { d.writeString(class_name); }
    @Override public int describeContents() { return 0; }
    public static final Creator<ShopClassBean> CREATOR = new Creator<ShopClassBean>() {
        @Override public ShopClassBean createFromParcel(Parcel in) { return new ShopClassBean(in); }
        @Override public ShopClassBean[] newArray(int size) { return new ShopClassBean[size]; }
    };
}
