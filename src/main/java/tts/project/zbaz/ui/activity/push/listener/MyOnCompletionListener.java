/*
 * Player completion listener: logs the event and notifies the activity if it is a
 * DynamicDetailsActivity.
 */
package tts.project.zbaz.ui.activity.push.listener;

import android.app.Activity;
import android.util.Log;

import com.pili.pldroid.player.PLOnCompletionListener;

import tts.project.zbaz.ui.activity.DynamicDetailsActivity;

/**
 * desc: 监听器:播放完成
 */

public class MyOnCompletionListener implements PLOnCompletionListener {
    private static final String TAG = "MyOnCompletionListener";
    private Activity activity;

    public MyOnCompletionListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * 当播放完成时触发此事件
     */
    @Override
    public void onCompletion() {
        Log.i(TAG, "完成 !");
        // The call is posted to the UI thread so that the activity's completion handling runs
        // there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any other activity type ignores completion.
                if(activity instanceof DynamicDetailsActivity){
                    ((DynamicDetailsActivity) activity).palyCompletion();
                }
            }
        });
    }
}
