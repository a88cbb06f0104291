/*
 * Copies the three top-level fields of an Alipay authorization result, then splits the result
 * string on '&' and '=' to pick out auth_code, result_code and alipay_open_id. A null map leaves
 * every field null, and a null result leaves the parsed fields null.
 */
package tts.project.zbaz.ui.alipay;

import java.util.Map;

/**
 * The map an Alipay authorization returns: resultStatus, result ("k=v&k=v"), memo.
 */
public class AuthResult {
    private String resultStatus, result, memo, resultCode, alipayOpenId;
    public String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) return;
        // Example: result auth_code="ab"&result_code="200" with removeBrackets set gives authCode
        // ab and resultCode 200. Pairs without '=' are skipped, and unknown keys are ignored.
        for (String pair : result.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            // Splitting at the first '=' keeps any later '=' inside the value.
            String key = pair.substring(0, i), value = pair.substring(i + 1);
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
                value = value.substring(1, value.length() - 1);
            if (key.equals("auth_code")) authCode = value;
            else if (key.equals("result_code")) resultCode = value;
            else if (key.equals("alipay_open_id")) alipayOpenId = value;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
