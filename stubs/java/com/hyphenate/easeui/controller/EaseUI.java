/* Replacement for EaseUI's controller: keeps the stack of chat activities in the foreground (pushed on resume, popped on pause). */
package com.hyphenate.easeui.controller;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private final List<Activity> activities = new ArrayList<>();

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public void pushActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) activities.add(0, activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }
}
