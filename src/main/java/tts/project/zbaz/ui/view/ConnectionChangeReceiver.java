package tts.project.zbaz.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import tts.project.zbaz.ui.common.Utils;

/**
 * Registered for CONNECTIVITY_ACTION while streaming; tells the anchor when the network is lost.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Utils.isNetworkAvailable(context))
            Toast.makeText(context, "网络连接已断开", Toast.LENGTH_SHORT).show();
    }
}
