/*
 * Logs each new video width and height the player reports and does nothing else.
 */
package tts.project.zbaz.ui.activity.push.listener;

import android.app.Activity;
import android.util.Log;

import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class MyOnVideoSizeChangedListener implements PLOnVideoSizeChangedListener {
    private static final String TAG = "MyOnVideoSizeChangedListener";

    private Activity activity;

    public MyOnVideoSizeChangedListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param width  视频宽度
     * @param height 视频高度
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
    }
}
