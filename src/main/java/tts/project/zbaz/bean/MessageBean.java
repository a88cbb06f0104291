/*
 * Holds one gift message with a gift id, image, name and price, a sender id, image, name and
 * grade, plus an int count and a long time. gift_id, giftprice and grade are write-only in this
 * class.
 */
package tts.project.zbaz.bean;

public class MessageBean {
    /**
     * count and time are primitives, so they start at 0 and 0L until set, unlike the String
     * fields, which start null.
     */
    private int count;
    private long time;
    private String gift_id, giftimg, giftname, giftprice, grade, userid, userimg, username;
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public void setGift_id(String gift_id) { this.gift_id = gift_id; }
    public String getGiftimg() { return giftimg; }
    public void setGiftimg(String giftimg) { this.giftimg = giftimg; }
    public String getGiftname() { return giftname; }
    public void setGiftname(String giftname) { this.giftname = giftname; }
    public void setGiftprice(String giftprice) { this.giftprice = giftprice; }
    public void setGrade(String grade) { this.grade = grade; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getUserimg() { return userimg; }
    public void setUserimg(String userimg) { this.userimg = userimg; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
}
