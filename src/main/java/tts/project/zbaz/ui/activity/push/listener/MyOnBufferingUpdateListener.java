/*
 * Logs the player's buffering percentage, 0 to 100, and takes no other action.
 */
package tts.project.zbaz.ui.activity.push.listener;

import android.app.Activity;
import android.util.Log;

import com.pili.pldroid.player.PLOnBufferingUpdateListener;

public class MyOnBufferingUpdateListener implements PLOnBufferingUpdateListener {
    private static final String TAG = "MyOnBufferingUpdateListener";

    private Activity activity;

    public MyOnBufferingUpdateListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param precent 百分 0-100
     */
    @Override
    public void onBufferingUpdate(int precent) {
        Log.i(TAG, "onBufferingUpdate: " + precent);
    }
}
