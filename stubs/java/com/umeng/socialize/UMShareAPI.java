/* Stand-in for the Umeng social service: third-party sign-in answers with a profile for the platform; the user id is the setting umeng.uid (system property), else a fixed test id from the platform name */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The activity is ignored and no platform app opens; the listener completes on the main thread
     * without any user step.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    /**
     * Empty here, whereas the library hands the platform app's result on to the waiting listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void signIn(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, action, profile(platform));
            }
        });
    }

    private static Map<String, String> profile(SHARE_MEDIA platform) {
        String tag = platform == null ? "none" : platform.name().toLowerCase(Locale.US);
        String uid = System.getProperty("umeng.uid", "test_" + tag + "_uid");
        Map<String, String> m = new HashMap<>();
        m.put("uid", uid);
        m.put("openid", uid);
        if (platform == SHARE_MEDIA.WEIXIN) {
            m.put("unionid", uid);
        }
        m.put("name", System.getProperty("umeng.name", "test_" + tag + "_user"));
        m.put("iconurl", System.getProperty("umeng.iconurl", ""));
        return m;
    }
}
