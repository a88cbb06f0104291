/*
 * The outer class declares no members and only namespaces ListBean, a read-only record of member
 * id, merchant image and merchant name.
 */
package tts.project.zbaz.bean;

public class Merchants {
    public static class ListBean {
        private String member_id, merchants_img, merchants_name;
        public String getMember_id() { return member_id; }
        public String getMerchants_img() { return merchants_img; }
        public String getMerchants_name() { return merchants_name; }
    }
}
