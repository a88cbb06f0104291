/*
 * Reports whether an active network is connected. A missing connectivity service or no active
 * network counts as offline. The live-streaming check always passes.
 */
package tts.project.zbaz.ui.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Playing live streams needs nothing beyond a network here. */
    public static boolean isLiveStreamingAvailable() {
        return true;
    }
}
