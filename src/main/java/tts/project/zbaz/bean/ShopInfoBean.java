/*
 * Read-only merchant profile with company and merchant names, contact mobile, location strings,
 * merchant and business images, a live id, a member id, hx_account, a follow flag, a creation
 * time, monthly sales and three star fields.
 */
package tts.project.zbaz.bean;

public class ShopInfoBean {
    /**
     * is_follow and the three merchants_star values are Strings, so a rating such as "4.5" must be
     * parsed before any numeric use, and each is null if never filled.
     */
    private String business_img, company_name, contact_mobile, create_time, hx_account, is_follow, live_id, member_id, merchants_city, merchants_content, merchants_country, merchants_img, merchants_name, merchants_province, merchants_star1, merchants_star2, merchants_star3, month_sales;
    public String getBusiness_img() { return business_img; }
    public String getCompany_name() { return company_name; }
    public String getContact_mobile() { return contact_mobile; }
    public String getCreate_time() { return create_time; }
    public String getHx_account() { return hx_account; }
    public String getIs_follow() { return is_follow; }
    public String getLive_id() { return live_id; }
    public String getMember_id() { return member_id; }
    public String getMerchants_city() { return merchants_city; }
    public String getMerchants_content() { return merchants_content; }
    public String getMerchants_country() { return merchants_country; }
    public String getMerchants_img() { return merchants_img; }
    public String getMerchants_name() { return merchants_name; }
    public String getMerchants_province() { return merchants_province; }
    public String getMerchants_star1() { return merchants_star1; }
    public String getMerchants_star2() { return merchants_star2; }
    public String getMerchants_star3() { return merchants_star3; }
    public String getMonth_sales() { return month_sales; }
}
