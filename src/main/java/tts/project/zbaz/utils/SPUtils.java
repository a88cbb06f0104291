/*
 * Wraps one private SharedPreferences file with typed save and read helpers. Lists of strings go
 * through Gson as JSON text. Arbitrary objects carry their class name, so getObj1 can rebuild them
 * without the caller naming the type. Every write uses apply, which updates the in-memory values
 * at once and writes to disk later.
 */
package tts.project.zbaz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * App preferences in one file. Objects are kept as "class name\nGson text" and read back as that class.
 */
public class SPUtils {
    private static final String NAME = "zbaz_sp";

    private static SharedPreferences sp(Context context) {
        // The application context keeps no activity alive, and every helper reaches the same file
        // through it.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** "" when the key was never saved. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // Gives 0 when the key was never saved, so a stored 0 and a missing key look the same.
        return sp(context).getInt(key, 0);
    }

    public static void saveLable(Context context, String key, List<String> labels) {
        saveString(context, key, new Gson().toJson(labels));
    }

    /** null when nothing was saved. */
    public static List<String> getLable(Context context, String key) {
        String s = sp(context).getString(key, null);
        return s == null ? null : new Gson().<List<String>>fromJson(s, new TypeToken<List<String>>() {
        }.getType());
    }

    /** Saving null removes the object. */
    public static void saveObJ1(Context context, String key, Object obj) {
        if (obj == null) sp(context).edit().remove(key).apply();
        else saveString(context, key, obj.getClass().getName() + "\n" + new Gson().toJson(obj));
    }

    /** The saved object, or null when none was saved or it can no longer be read. */
    public static Object getObj1(Context context, String key) {
        String s = sp(context).getString(key, null);
        // Text with no newline lacks the class-name prefix, so there is no type to rebuild.
        if (s == null || s.indexOf('\n') < 0) return null;
        try {
            int i = s.indexOf('\n');
            // The class name is everything before the first newline and the JSON is everything
            // after it; a class that can no longer be loaded throws and ends in the catch as null.
            return new Gson().fromJson(s.substring(i + 1), Class.forName(s.substring(0, i)));
        } catch (Exception e) {
            return null;
        }
    }
}
