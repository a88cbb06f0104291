/*
 * Copies resultStatus, result and memo out of an Alipay payment result map. A null map leaves all
 * three null, and a missing key leaves its field null.
 */
package tts.project.zbaz.ui.alipay;

import java.util.Map;

/**
 * The map an Alipay payment returns: resultStatus ("9000" paid), result, memo.
 */
public class PayResult {
    private String resultStatus, result, memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
