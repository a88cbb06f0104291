/* Stand-in for the Alipay SDK payment: there is no Alipay app here, so every payment ends unpaid (resultStatus 6001, cancelled by the user); it never reports success. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return cancelled();
    }

    static Map<String, String> cancelled() {
        Map<String, String> m = new HashMap<>();
        m.put("resultStatus", "6001");
        m.put("result", "");
        m.put("memo", "用户中途取消");
        return m;
    }
}
