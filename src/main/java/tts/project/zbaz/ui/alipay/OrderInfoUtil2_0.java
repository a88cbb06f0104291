/*
 * Produces the fixed parameter set for an Alipay account-authorization request and turns any such
 * map into a sorted, URL-encoded query string. The map from buildAuthInfoMap can be passed
 * straight to buildOrderParam.
 */
package tts.project.zbaz.ui.alipay;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the parameters of an Alipay account authorization; the server adds app id and signature.
 */
public class OrderInfoUtil2_0 {
    public static Map<String, String> buildAuthInfoMap(String targetId) {
        // A TreeMap already keeps the keys in alphabetical order.
        Map<String, String> map = new TreeMap<>();
        map.put("apiname", "com.alipay.account.auth");
        map.put("method", "alipay.open.auth.sdk.code.get");
        map.put("app_name", "mc");
        map.put("biz_type", "openservice");
        map.put("product_id", "APP_FAST_LOGIN");
        map.put("scope", "kuaijie");
        map.put("auth_type", "AUTHACCOUNT");
        map.put("sign_type", "RSA2");
        // targetId is the only value the caller supplies; buildOrderParam turns a null here into
        // an empty value.
        map.put("target_id", targetId);
        return map;
    }

    /** "k1=v1&k2=v2" with keys sorted and values URL-encoded. */
    public static String buildOrderParam(Map<String, String> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Sorting makes the output independent of the map type, so the same parameters always
        // produce the same string.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) sb.append('&');
            // Null values become empty: {a=null, b="x y"} gives a=&b=x+y.
            String v = map.get(key) == null ? "" : map.get(key);
            try {
                v = URLEncoder.encode(v, "UTF-8");
            } catch (Exception ignored) {
            }
            // Only values are encoded; keys are appended as they are.
            sb.append(key).append('=').append(v);
        }
        return sb.toString();
    }
}
