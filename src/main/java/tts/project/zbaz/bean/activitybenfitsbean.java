/*
 * Holds four strings, all, get_money, tx_end and ready_end, with plain accessors; no method sums
 * or checks them, so all is not computed from the other three here.
 */
package tts.project.zbaz.bean;

public class activitybenfitsbean {
    private String all;
    private String get_money;
    private String tx_end ;
    private String ready_end ;

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getGet_money() {
        return get_money;
    }

    public void setGet_money(String get_money) {
        this.get_money = get_money;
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
