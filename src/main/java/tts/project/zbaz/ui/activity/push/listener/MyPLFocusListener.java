/*
 * Logs each manual and automatic focus event of the short-video camera under one tag, with the
 * result flag for manual focus, and takes no other action.
 */
package tts.project.zbaz.ui.activity.push.listener;

import android.util.Log;

import com.qiniu.pili.droid.shortvideo.PLFocusListener;

/**
 * desc: 监听器:对焦
 */
public class MyPLFocusListener implements PLFocusListener {
    private static final String TAG = "VOID";

    @Override
    public void onManualFocusStart(boolean result) {
        Log.d(TAG, "手动对焦开始 " + result);
    }

    @Override
    public void onManualFocusStop(boolean result) {
        Log.d(TAG, "手动对焦结束 " + result);
    }

    @Override
    public void onManualFocusCancel() {
        Log.d(TAG, "手动对焦取消");
    }

    @Override
    public void onAutoFocusStart() {
        Log.d(TAG, "自动对焦开始");
    }

    @Override
    public void onAutoFocusStop() {
        Log.d(TAG, "自动对焦结束");
    }
}
