/*
 * Picks one of four constants, first by manufacturer name and then by API level, so callers know
 * which status bar icon mechanism to use.
 */
package tts.project.zbaz.utils;

import android.os.Build;

/**
 * Which way this device lets an app ask for dark status bar icons.
 */
public class RomUtils {
    public static final int MIUI = 1, FLYME = 2, ANDROID_M = 3, NONE = 4;

    public static int getLightStatausBarAvailableRomType() {
        // Lowercasing makes the match ignore case, and a null manufacturer becomes empty text that
        // matches neither name.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("xiaomi")) return MIUI;
        if (maker.contains("meizu")) return FLYME;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return ANDROID_M;
        return NONE;
    }
}
