/* Stand-in for the Umeng social service: the activity WeChat returns a sign-in or share result to; no WeChat app is here, so it just closes */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
