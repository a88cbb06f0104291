/*
 * Carries pay_number and amount as strings; amount is never parsed here, so numeric handling falls
 * to whoever reads it.
 */
package tts.project.zbaz.bean;

public class CreateOrderBean {

    private String pay_number;
    private String amount;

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
}
