/*
 * Holds twelve string fields, among them ids, amount, total_number, zfbname, zfbnumber, intime,
 * uptime and date, each with a plain getter and setter and no parsing, validation or derived
 * values.
 */
package tts.project.zbaz.bean;

public class WithdrawalBean {

    /**
     * type and withdraw_type are separate fields; nothing here ties one to the other, so each must
     * be set on its own.
     */
    private String type;
    private String withdraw_record_id;
    private String user_id;
    private String pay_number;
    /**
     * amount and total_number are both text; no method relates or sums them, so any numeric check
     * belongs to the caller, which must also handle null.
     */
    private String amount;
    private String zfbname;
    private String zfbnumber;
    private String total_number;
    private String withdraw_type;
    private String intime;
    private String uptime;
    /**
     * date sits beside intime and uptime and is not derived from either, so one record can carry
     * all three with unrelated values.
     */
    private String date;

    public String getWithdraw_record_id() {
        return withdraw_record_id;
    }

    public void setWithdraw_record_id(String withdraw_record_id) {
        this.withdraw_record_id = withdraw_record_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPay_number() {
        return pay_number;
    }

    public void setPay_number(String pay_number) {
        this.pay_number = pay_number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotal_number() {
        return total_number;
    }

    public void setTotal_number(String total_number) {
        this.total_number = total_number;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWithdraw_type() {
        return withdraw_type;
    }

    public void setWithdraw_type(String withdraw_type) {
        this.withdraw_type = withdraw_type;
    }

    public String getZfbnumber() {
        return zfbnumber;
    }

    public void setZfbnumber(String zfbnumber) {
        this.zfbnumber = zfbnumber;
    }

    public String getZfbname() {
        return zfbname;
    }

    public void setZfbname(String zfbname) {
        this.zfbname = zfbname;
    }
}
