/*
 * Stores the signed-in user's profile plus chat and session credentials; LoginActivity parses it
 * from the login response and saves it, and other screens read uid and token from it to sign their
 * requests.
 */
package tts.project.zbaz.bean;

import java.io.Serializable;

/**
 * Serializable lets the whole object be stored or passed as one value; every field is a String, so
 * nothing more is needed for that.
 */
public class UserBean implements Serializable {
    /**
     * autograph, birth_day, province and city have setters but no getters, so values written to
     * them can be read back only through reflection or serialization of the whole object.
     */
    private String alias, autograph, grade, hx_password, hx_username, id, img, sex, token, type, url, user_id, username, birth_day, province, city;
    public String getAlias() { return alias; }
    public void setAutograph(String autograph) { this.autograph = autograph; }
    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    /**
     * Paired with hx_username in LoginActivity's chat sign-in.
     */
    public String getHx_password() { return hx_password; }
    public String getHx_username() { return hx_username; }
    public String getId() { return id; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getToken() { return token; }
    public String getType() { return type; }
    public String getUrl() { return url; }
    public String getUser_id() { return user_id; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public void setBirth_day(String birth_day) { this.birth_day = birth_day; }
    public void setProvince(String province) { this.province = province; }
    public void setCity(String city) { this.city = city; }
}
