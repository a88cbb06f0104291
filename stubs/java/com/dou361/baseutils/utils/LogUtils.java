/* Replacement for dou361 baseutils: debug logging under a chosen tag. */
package com.dou361.baseutils.utils;

import android.util.Log;

public class LogUtils {
    private final String tag;

    private LogUtils(String tag) {
        this.tag = tag;
    }

    public static LogUtils logTagName(String tag) {
        return new LogUtils(tag);
    }

    public void log(String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
