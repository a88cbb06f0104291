/*
 * Read-only merchant application record with apply and pay state strings, a contact name and
 * mobile, a merchant name and address, a deposit string and several image strings. apply_state and
 * pay_state are plain Strings, so callers compare them by value with equals, and either may be
 * null if never filled.
 */
package tts.project.zbaz.bean;

public class MaterialBean {
    private String apply_state, business_img, contact_mobile, contact_name, deposit, legal_face_img, legal_hand_img, legal_img, legal_opposite_img, merchants_address, merchants_name, pay_state;
    public String getApply_state() { return apply_state; }
    public String getBusiness_img() { return business_img; }
    public String getContact_mobile() { return contact_mobile; }
    public String getContact_name() { return contact_name; }
    public String getDeposit() { return deposit; }
    public String getLegal_face_img() { return legal_face_img; }
    public String getLegal_hand_img() { return legal_hand_img; }
    public String getLegal_img() { return legal_img; }
    public String getLegal_opposite_img() { return legal_opposite_img; }
    public String getMerchants_address() { return merchants_address; }
    public String getMerchants_name() { return merchants_name; }
    public String getPay_state() { return pay_state; }
}
