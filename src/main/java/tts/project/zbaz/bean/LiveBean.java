/*
 * Holds one live record with ids, user profile fields, a play address, a url, counts and location
 * strings. It implements Serializable so a whole record can be serialized. No field is transient,
 * so every one of them travels with the object. Some fields are read-only, others have setters,
 * and intime, sex, province and city are write-only here.
 */
package tts.project.zbaz.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing
 * members changes that ID, and a copy serialized earlier then fails to read back.
 */
public class LiveBean implements Serializable {
    /**
     * Every value is a String, counts and money included, so numbers must be parsed and any field
     * can be null when never set.
     */
    private String a_id, address, count, detail, get_money, grade, header_img, hx_username, id, img, is_collect, is_del, live_id, money, play_address, play_time, room_id, shi, title, type, url, user_id, username, zan, intime, sex, province, city;
    public String getA_id() { return a_id; }
    public void setA_id(String a_id) { this.a_id = a_id; }
    public String getAddress() { return address; }
    public String getCount() { return count; }
    public String getDetail() { return detail; }
    public String getGet_money() { return get_money; }
    public void setGet_money(String get_money) { this.get_money = get_money; }
    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    public String getHeader_img() { return header_img; }
    public String getHx_username() { return hx_username; }
    public void setHx_username(String hx_username) { this.hx_username = hx_username; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getIs_collect() { return is_collect; }
    public void setIs_collect(String is_collect) { this.is_collect = is_collect; }
    public String getIs_del() { return is_del; }
    public String getLive_id() { return live_id; }
    public void setLive_id(String live_id) { this.live_id = live_id; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getPlay_address() { return play_address; }
    public String getPlay_time() { return play_time; }
    public String getRoom_id() { return room_id; }
    public void setRoom_id(String room_id) { this.room_id = room_id; }
    public String getShi() { return shi; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getZan() { return zan; }
    public void setIntime(String intime) { this.intime = intime; }
    public void setSex(String sex) { this.sex = sex; }
    public void setProvince(String province) { this.province = province; }
    public void setCity(String city) { this.city = city; }
}
