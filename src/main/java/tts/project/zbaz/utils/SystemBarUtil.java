/*
 * Looks up the platform's navigation_bar_height dimension by name and converts it to pixels for
 * the current display.
 */
package tts.project.zbaz.utils;

import android.content.Context;
import android.content.res.Resources;

public class SystemBarUtil {
    /** The navigation bar height in pixels, 0 when the system names none. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
