/*
 * Keeps every activity added through addActivity on one static stack, so any one of them can be
 * finished or all of them at once when the app exits. Finishing removes the activity from the
 * stack, and finishAllActivity empties it.
 */
package tts.project.zbaz;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

    /**
     * Static, so every caller of getAppManager works on the same stack.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    /** 单一实例 */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** 添加Activity到堆栈 */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** 结束指定的Activity */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skips activities already finishing so finish is not called on them twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 结束所有Activity */
    public void finishAllActivity() {
        // Loops over a copy, so any removal from the stack during the loop cannot disturb the
        // iteration; the stack is cleared once the loop ends.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /** 退出应用程序 */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
