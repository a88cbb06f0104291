/*
 * Logs each player info code and its extra value and does nothing else.
 */
package tts.project.zbaz.ui.activity.push.listener;

import android.app.Activity;
import android.util.Log;

import com.pili.pldroid.player.PLOnInfoListener;

public class MyOnInfoListener implements PLOnInfoListener {

    private static final String TAG = "MyOnInfoListener";

    private Activity activity;

    public MyOnInfoListener(Activity activity) {
        this.activity = activity;
    }

    /**
     *
     * @param code 信息码，含义请参考{@link com.pili.pldroid.player.PLOnInfoListener}
     * @param extra 额外信息，不同的信息码有不同的额外信息
     */
    @Override
    public void onInfo(int code, int extra) {
        // The meaning of extra depends on code, so both are logged as they come.
        Log.i(TAG, "OnInfo, what = " + code + ", extra = " + extra);
    }
}
