/*
 * Holds one merchant's contact and display fields as strings; with no setters or constructor, the
 * fields stay null unless something fills them by reflection.
 */
package tts.project.zbaz.bean;

public class Shopbean {
    private String contact_mobile, contact_name, merchants_id, merchants_img, merchants_name;
    public String getContact_mobile() { return contact_mobile; }
    public String getContact_name() { return contact_name; }
    public String getMerchants_id() { return merchants_id; }
    public String getMerchants_img() { return merchants_img; }
    public String getMerchants_name() { return merchants_name; }
}
