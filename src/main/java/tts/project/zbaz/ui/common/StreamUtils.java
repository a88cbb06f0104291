/*
 * Passes the network check on to Utils and stores the co-host link flag as a string in the private
 * "stream" preferences file.
 */
package tts.project.zbaz.ui.common;

import android.content.Context;

public class StreamUtils {
    public static boolean isNetworkAvailable(Context context) {
        return Utils.isNetworkAvailable(context);
    }

    /** Remembers whether a co-host link ("lianmai") is on, "true" or "false". */
    public static void saveLianmai(String value, Context context) {
        context.getSharedPreferences("stream", Context.MODE_PRIVATE).edit().putString("lianmai", value).apply();
    }
}
