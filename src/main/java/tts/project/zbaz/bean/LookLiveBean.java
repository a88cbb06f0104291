/*
 * Carries a live entry's ids, play address, image, title, username, room and the qiniu_room_name
 * and qiniu_token strings between Android components as a Parcelable. Only live_id and user_id
 * have getters; the other fields are set here and read back only through the parcel.
 */
package tts.project.zbaz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LookLiveBean implements Parcelable {
    private String live_id, user_id, play_address, play_img, title, username, room_id, img, qiniu_room_name, qiniu_token;
    public String getLive_id() { return live_id; }
    public void setLive_id(String live_id) { this.live_id = live_id; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public void setPlay_address(String play_address) { this.play_address = play_address; }
    public void setPlay_img(String play_img) { this.play_img = play_img; }
    public void setTitle(String title) { this.title = title; }
    public void setUsername(String username) { this.username = username; }
    public void setRoom_id(String room_id) { this.room_id = room_id; }
    public void setImg(String img) { this.img = img; }
    public void setQiniu_room_name(String qiniu_room_name) { this.qiniu_room_name = qiniu_room_name; }
    public void setQiniu_token(String qiniu_token) { this.qiniu_token = qiniu_token; }
    public LookLiveBean() {}
    /**
     * Reads the ten strings in exactly the order writeToParcel writes them. A Parcel keeps no
     * field names, so a new field must go at the same position in both methods, or every later
     * value lands in the wrong field.
     */
    protected LookLiveBean(Parcel in) { live_id = in.readString(); user_id = in.readString(); play_address = in.readString(); play_img = in.readString(); title = in.readString(); username = in.readString(); room_id = in.readString(); img = in.readString(); qiniu_room_name = in.readString(); qiniu_token = in.readString(); }
    @Override public void writeToParcel(Parcel d, int f) { d.writeString(live_id); d.writeString(user_id); d.writeString(play_address); d.writeString(play_img); d.writeString(title); d.writeString(username); d.writeString(room_id); d.writeString(img); d.writeString(qiniu_room_name); d.writeString(qiniu_token); }
    @Override public int describeContents() { return 0; }
    /**
     * Android creates instances from a parcel through this static CREATOR; newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator<LookLiveBean> CREATOR = new Creator<LookLiveBean>() {
        @Override public LookLiveBean createFromParcel(Parcel in) { return new LookLiveBean(in); }
        @Override public LookLiveBean[] newArray(int size) { return new LookLiveBean[size]; }
    };
}
