/*
 * Holds one recorded live entry with ids, address, date, times, play address and image, play
 * number, qiniu_room_name, qiniu_token, room id, title, url and watch count. It implements
 * Serializable so it can be handed around whole. Only date, play_address, play_img, title and url
 * have setters, so those are the only fields callers can replace.
 */
package tts.project.zbaz.bean;

import java.io.Serializable;

public class RecordBean implements Serializable {
    /**
     * watch_nums and play_number are Strings, so counts need parsing, and any field never filled
     * stays null.
     */
    private String a_id, address, date, intime, lebel, live_id, live_store_id, play_address, play_img, play_number, qiniu_room_name, qiniu_token, room_id, title, url, user_id, watch_nums;
    public String getA_id() { return a_id; }
    public String getAddress() { return address; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getIntime() { return intime; }
    public String getLebel() { return lebel; }
    public String getLive_id() { return live_id; }
    public String getLive_store_id() { return live_store_id; }
    public String getPlay_address() { return play_address; }
    public void setPlay_address(String play_address) { this.play_address = play_address; }
    public String getPlay_img() { return play_img; }
    public void setPlay_img(String play_img) { this.play_img = play_img; }
    public String getPlay_number() { return play_number; }
    public String getQiniu_room_name() { return qiniu_room_name; }
    public String getQiniu_token() { return qiniu_token; }
    public String getRoom_id() { return room_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getUser_id() { return user_id; }
    public String getWatch_nums() { return watch_nums; }
}
