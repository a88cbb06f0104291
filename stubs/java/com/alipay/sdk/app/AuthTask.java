/* Stand-in for the Alipay SDK sign-in: there is no Alipay app here, so every authorisation ends cancelled (resultStatus 6001); it never grants one. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.cancelled();
    }
}
