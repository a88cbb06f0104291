/*
 * Wraps a count string and a list of ListBean user records. Each record carries profile fields
 * such as name, city, sex, grade, fan and follow counts, and money values. Only ListBean
 * implements Serializable, so a single record can be serialized on its own but the outer wrapper
 * cannot. Most fields are read-only, while a subset has setters so a record can be built or
 * patched locally.
 */
package tts.project.zbaz.bean;

import java.io.Serializable;
import java.util.List;

public class HeadImageBean {
    private String count;
    private List<ListBean> list;
    public String getCount() { return count; }
    public List<ListBean> getList() { return list; }
    public static class ListBean implements Serializable {
        /**
         * All of these are Strings, counts and money included, so callers convert them and treat
         * null as unset.
         */
        private String autograph, city, fans_count, follow_count, get_money, give_count, grade, grade_img, hx_username, id, img, is_follow, money, name, sex, type, user_id, user_id2, username;
        /**
         * As a primitive boolean this is false unless setIs_from_live is called, and it has no
         * getter in this class.
         */
        private boolean is_from_live;
        public String getAutograph() { return autograph; }
        public String getCity() { return city; }
        public String getFans_count() { return fans_count; }
        public String getFollow_count() { return follow_count; }
        public String getGet_money() { return get_money; }
        public void setGet_money(String get_money) { this.get_money = get_money; }
        public String getGive_count() { return give_count; }
        public String getGrade() { return grade; }
        public void setGrade(String grade) { this.grade = grade; }
        public String getGrade_img() { return grade_img; }
        public String getHx_username() { return hx_username; }
        public void setHx_username(String hx_username) { this.hx_username = hx_username; }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getIs_follow() { return is_follow; }
        public void setIs_follow(String is_follow) { this.is_follow = is_follow; }
        /**
         * money can be written but has no getter here.
         */
        public void setMoney(String money) { this.money = money; }
        public String getName() { return name; }
        public String getSex() { return sex; }
        public String getType() { return type; }
        public String getUser_id() { return user_id; }
        public void setUser_id(String user_id) { this.user_id = user_id; }
        public String getUser_id2() { return user_id2; }
        public void setUser_id2(String user_id2) { this.user_id2 = user_id2; }
        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }
        public void setIs_from_live(boolean is_from_live) { this.is_from_live = is_from_live; }
    }
}
