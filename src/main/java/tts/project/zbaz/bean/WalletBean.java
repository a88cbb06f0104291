/*
 * Holds five strings with plain getters and setters; none is parsed or cross-checked, so each
 * keeps whatever text the setter received.
 */
package tts.project.zbaz.bean;

public class WalletBean {
    private String all_get_money ;   //总收益
    private String all_fire;  //总火苗

    /**
     * lowest_limit, withdraw_dis and bili are independent fields; no method here combines them
     * into a computed result.
     */
    private String lowest_limit; //最低提现额度
    private String withdraw_dis; //提现手续费
    private String bili;   //提现比例

    public String getBili() {
        return bili;
    }

    public void setBili(String bili) {
        this.bili = bili;
    }

    public String getWithdraw_dis() {
        return withdraw_dis;
    }

    public void setWithdraw_dis(String withdraw_dis) {
        this.withdraw_dis = withdraw_dis;
    }

    public String getLowest_limit() {
        return lowest_limit;
    }

    public void setLowest_limit(String lowest_limit) {
        this.lowest_limit = lowest_limit;
    }

    public String getAll_fire() {
        return all_fire;
    }

    public void setAll_fire(String all_fire) {
        this.all_fire = all_fire;
    }

    public String getAll_get_money() {
        return all_get_money;
    }

    public void setAll_get_money(String all_get_money) {
        this.all_get_money = all_get_money;
    }
}
