/*
 * Writes a flag to shared settings when the user presses the home key.
 */
package tts.project.zbaz.ui.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tts.project.zbaz.utils.Constant;
import tts.project.zbaz.utils.SPUtils;

/**
 * On the home key (ACTION_CLOSE_SYSTEM_DIALOGS, reason "homekey") marks IS_FROM_HOME11, which the
 * live screens read and reset on their next resume.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The same action fires for other dialog closings too, so the reason extra is checked as
        // well; repeated presses just save 1 again.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && "homekey".equals(intent.getStringExtra("reason")))
            SPUtils.saveInt(context, Constant.IS_FROM_HOME, 1);
    }
}
