/*
 * Holds app-wide static state: a count that starts at 9 and a list of activities.
 */
package tts.project.zbaz.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
    public static int num = 9; // 选择图片的数量
    public static List<Activity> activityList = new ArrayList<Activity>();
 }
