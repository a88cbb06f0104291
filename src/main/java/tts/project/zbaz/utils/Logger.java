/*
 * Writes error-level logs under one fixed tag when the constant flag allows it.
 */
package tts.project.zbaz.utils;

import android.util.Log;

public class Logger {
    private static final boolean isShowLog = true;

    public static void e(String msg) {
        // Appending an empty string turns a null msg into the text "null" before it is logged.
        if (isShowLog)
            Log.e("tag", msg + "");

    }
}
