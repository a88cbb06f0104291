/*
 * Player error listener: logs each error code, leaves code -3 (IO) marked as unhandled, and shows
 * a fixed format-error toast for every other code.
 */
package tts.project.zbaz.ui.activity.push.listener;

import android.app.Activity;
import android.util.Log;

import com.pili.pldroid.player.PLOnErrorListener;

import tts.project.zbaz.utils.ToastUtils;

/**
 * desc: 监听器:播放错误
 */

public class MyOnErrorListener implements PLOnErrorListener {
    private static final String TAG = "MyOnCompletionListener";
    private Activity activity;

    public MyOnErrorListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * 播放错误监听事件
     *
     * @param errorCode 对应错误代码
     * @return 错误代码是否已处理
     */
    @Override
    public boolean onError(int errorCode) {
        Log.e(TAG, "Error happened, errorCode = " + errorCode);
        switch (errorCode) {
            // Returning false reports the error as not handled, so the player keeps its own
            // handling for this code.
            case -3:
                // IO 错误：只记录日志，不作处理
                Log.e(TAG, "IO Error!");
                return false;
            default:
                // 其它错误提示用户
                final String errorTip = "unknown error !";
                Log.e(TAG, errorTip);
                if (errorTip != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The toast text is the same for every code other than -3; the code
                            // itself appears only in the log.
                            ToastUtils.show(activity.getApplicationContext(), "视频格式错误");
                        }
                    });
                }
                break;

        }
        // 返回 true 表示错误已经被处理
        return true;
    }

}
