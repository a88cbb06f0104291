/*
 * Holds one address with name, mobile, country, province, city, detail, zip code and a default
 * flag. It implements Serializable so it can be passed whole, for example as an Android Intent
 * extra. Every field except address_id has a setter, so a copy can be edited locally while its id
 * stays as filled.
 */
package tts.project.zbaz.bean;

import java.io.Serializable;

public class ReceiveAddressBean implements Serializable {
    /**
     * is_default is a String rather than a boolean, so it is checked by comparing text. Because no
     * serialVersionUID is declared, changing these fields changes the computed serialization ID.
     */
    private String address_city, address_country, address_detailed, address_id, address_mobile, address_name, address_province, address_zip_code, is_default;
    public String getAddress_city() { return address_city; }
    public void setAddress_city(String address_city) { this.address_city = address_city; }
    public String getAddress_country() { return address_country; }
    public void setAddress_country(String address_country) { this.address_country = address_country; }
    public String getAddress_detailed() { return address_detailed; }
    public void setAddress_detailed(String address_detailed) { this.address_detailed = address_detailed; }
    public String getAddress_id() { return address_id; }
    public String getAddress_mobile() { return address_mobile; }
    public void setAddress_mobile(String address_mobile) { this.address_mobile = address_mobile; }
    public String getAddress_name() { return address_name; }
    public void setAddress_name(String address_name) { this.address_name = address_name; }
    public String getAddress_province() { return address_province; }
    public void setAddress_province(String address_province) { this.address_province = address_province; }
    public String getAddress_zip_code() { return address_zip_code; }
    public void setAddress_zip_code(String address_zip_code) { this.address_zip_code = address_zip_code; }
    public String getIs_default() { return is_default; }
    public void setIs_default(String is_default) { this.is_default = is_default; }
}
