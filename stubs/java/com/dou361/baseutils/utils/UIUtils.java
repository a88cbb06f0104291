/* Replacement for dou361 baseutils: the application context and resources, and centred short toasts (shown on the main thread). */
package com.dou361.baseutils.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class UIUtils {
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static void showToastCenterShort(final String text) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast t = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
