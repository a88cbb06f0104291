/* Stand-in for the Ping++ billing service: the payment screen; it pays nothing and returns the result (pay_result, error_msg, extra_msg) to the caller at once */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        // A blank charge fails; otherwise the test result returns, and no payment channel opens.
        String result = charge == null || charge.trim().isEmpty() ? "fail" : Pingpp.result();
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("error_msg", "success".equals(result) ? "" : "fail".equals(result) ? "invalid_charge" : "user_cancelled");
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
