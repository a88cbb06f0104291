/*
 * Keeps the last toast in a static field so each call cancels it before showing the next; the
 * application context keeps no activity alive.
 */
package tts.project.zbaz.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One short toast at a time: a new text replaces the one still showing.
 */
public class ToastUtils {
    private static Toast toast;

    public static void show(Context context, CharSequence text) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
