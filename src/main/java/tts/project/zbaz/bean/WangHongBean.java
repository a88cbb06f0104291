/*
 * Serializable record of eighteen String fields plus one int, state, each exposed through a plain
 * getter and setter with no validation or derived values. Nothing links related fields such as the
 * several ids or the two addresses, so each must be set on its own.
 */
package tts.project.zbaz.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before the change can no longer be read
 * back.
 */
public class WangHongBean implements Serializable {

    /**
     * ID is separate from room_id, live_id and qiniu_room_id; the class does not keep these ids
     * consistent with each other.
     */
    private String ID;
    private String name;
    private String room_id;
    /**
     * nums and money are text, so any arithmetic on them needs parsing by the caller, which must
     * also handle null.
     */
    private String nums;
    private String time;
    private String money;
    private String is_wheat;
    private String live_id;
    private String qiniu_token;
    private String qiniu_room_id;
    /**
     * start_time and time are independent strings; neither is parsed nor derived from the other.
     */
    private String start_time;
    /**
     * state is the only primitive field: it defaults to 0 rather than null when never set, so 0
     * cannot be told apart from an unset value.
     */
    private int state;
    private String qiniu_room_name;
    /**
     * play_address and push_flow_address are separate strings; nothing here derives one from the
     * other.
     */
    private String play_address;
    private String push_flow_address;
    private String activity_id;
    private String url;
    private String grade_img;
    private String qrcode_path;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getIs_wheat() {
        return is_wheat;
    }

    public void setIs_wheat(String is_wheat) {
        this.is_wheat = is_wheat;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getGrade_img() {
        return grade_img;
    }

    public void setGrade_img(String grade_img) {
        this.grade_img = grade_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getPush_flow_address() {
        return push_flow_address;
    }

    public void setPush_flow_address(String push_flow_address) {
        this.push_flow_address = push_flow_address;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlay_address() {
        return play_address;
    }

    public void setPlay_address(String play_address) {
        this.play_address = play_address;
    }

    public String getQrcode_path() {
        return qrcode_path;
    }

    public void setQrcode_path(String qrcode_path) {
        this.qrcode_path = qrcode_path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getQiniu_room_id() {
        return qiniu_room_id;
    }

    public void setQiniu_room_id(String qiniu_room_id) {
        this.qiniu_room_id = qiniu_room_id;
    }

    public String getQiniu_room_name() {
        return qiniu_room_name;
    }

    public void setQiniu_room_name(String qiniu_room_name) {
        this.qiniu_room_name = qiniu_room_name;
    }

    public String getQiniu_token() {
        return qiniu_token;
    }

    public void setQiniu_token(String qiniu_token) {
        this.qiniu_token = qiniu_token;
    }
}
