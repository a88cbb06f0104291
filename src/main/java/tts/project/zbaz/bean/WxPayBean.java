/*
 * Holds the parameters of a WeChat Pay app payment request: app and partner ids, prepay id, nonce,
 * timestamp, package and signature, all read-only strings.
 */
package tts.project.zbaz.bean;

import com.google.gson.annotations.SerializedName;

public class WxPayBean {
    private String appid, noncestr, partnerid, prepayid, sign, timestamp;
    @SerializedName("package") private String packageX;
    public String getPackageX() { return packageX; }
    public String getAppid() { return appid; }
    public String getNoncestr() { return noncestr; }
    public String getPartnerid() { return partnerid; }
    public String getPrepayid() { return prepayid; }
    public String getSign() { return sign; }
    public String getTimestamp() { return timestamp; }
}
