/*
 * Holds one user's profile page: profile text, counters, money, follow and live flags, plus an
 * optional nested live session. Every value is a string, and both types are Serializable so the
 * object can be stored or passed whole. LiveOverActivity reads username, img and is_follow from it
 * to draw the finished-live screen.
 */
package tts.project.zbaz.bean;

import java.io.Serializable;

public class UserCenterBean implements Serializable {
    /**
     * Counters such as follow, live_count, give_count and money stay strings; compare or add them
     * only after parsing, and expect null for any field never filled.
     */
    private String address, apply_state, area, autograph, birth_day, city, company, duty, follow, follow_to, get_money, give_count, grade, grade_img, header_img, hx_username, id, img, imgs_count, is_authen, is_follow, is_live, live_count, money, name, phone, qq_openid, sex, signature, token, type, user_id, username, wx_openid;
    /**
     * Null when no live session was filled; callers of getLive must check before reading its
     * fields.
     */
    private LiveBean live;
    public String getAddress() { return address; }
    public String getApply_state() { return apply_state; }
    public String getArea() { return area; }
    public String getAutograph() { return autograph; }
    public String getBirth_day() { return birth_day; }
    public String getCity() { return city; }
    public String getCompany() { return company; }
    public String getDuty() { return duty; }
    public String getFollow() { return follow; }
    public String getFollow_to() { return follow_to; }
    public String getGet_money() { return get_money; }
    public String getGive_count() { return give_count; }
    public String getGrade() { return grade; }
    public String getGrade_img() { return grade_img; }
    public String getHeader_img() { return header_img; }
    public String getHx_username() { return hx_username; }
    public String getId() { return id; }
    public String getImg() { return img; }
    public String getImgs_count() { return imgs_count; }
    public String getIs_authen() { return is_authen; }
    /**
     * LiveOverActivity reads "1" here as not following and every other value, null included, as
     * following.
     */
    public String getIs_follow() { return is_follow; }
    public String getIs_live() { return is_live; }
    public String getLive_count() { return live_count; }
    public String getMoney() { return money; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getQq_openid() { return qq_openid; }
    public String getSex() { return sex; }
    public String getSignature() { return signature; }
    public String getToken() { return token; }
    public String getType() { return type; }
    public String getUser_id() { return user_id; }
    public String getUsername() { return username; }
    public String getWx_openid() { return wx_openid; }
    public LiveBean getLive() { return live; }
    /**
     * Must itself be Serializable because it is a field of the outer Serializable class; otherwise
     * serializing a UserCenterBean that holds a live value would throw NotSerializableException.
     */
    public static class LiveBean implements Serializable {
        /**
         * Repeats several outer fields (user_id, username, img, money, is_follow); the copies are
         * separate values and nothing keeps them equal.
         */
        private String live_id, user_id, url, intime, room_id, img, sex, username, id, hx_username, grade, province, city, money, get_money, is_follow;
        public String getLive_id() { return live_id; }
        public String getUser_id() { return user_id; }
        public String getUrl() { return url; }
        public String getIntime() { return intime; }
        public String getRoom_id() { return room_id; }
        public String getImg() { return img; }
        public String getSex() { return sex; }
        public String getUsername() { return username; }
        public String getId() { return id; }
        public String getHx_username() { return hx_username; }
        public String getGrade() { return grade; }
        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getMoney() { return money; }
        public String getGet_money() { return get_money; }
        public String getIs_follow() { return is_follow; }
    }
}
