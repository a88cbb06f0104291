/*
 * Holds five strings, sum_end, sum_wait, seller_money, tx_end and ready_end, with plain getters
 * and setters and no parsing.
 */
package tts.project.zbaz.bean;

public class salebenfitsbean {
    private String sum_end;
    private String sum_wait;
    private String seller_money;
    /**
     * tx_end and ready_end share their names with activitybenfitsbean, but the two classes have no
     * common type, so code handling both must read each separately.
     */
    private String tx_end ;
    private String ready_end ;

    public String getSum_end() {
        return sum_end;
    }

    public void setSum_end(String sum_end) {
        this.sum_end = sum_end;
    }

    public String getSum_wait() {
        return sum_wait;
    }

    public void setSum_wait(String sum_wait) {
        this.sum_wait = sum_wait;
    }

    public String getSeller_money() {
        return seller_money;
    }

    public void setSeller_money(String seller_money) {
        this.seller_money = seller_money;
    }

    public String getTx_end() {
        return tx_end;
    }

    public void setTx_end(String tx_end) {
        this.tx_end = tx_end;
    }

    public String getReady_end() {
        return ready_end;
    }

    public void setReady_end(String ready_end) {
        this.ready_end = ready_end;
    }
}
