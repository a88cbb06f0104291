/*
 * Parses a JSON string and returns the text of one top-level key, or an empty string when parsing
 * fails or the key is absent.
 */
package tts.moudle.api.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static String getJsonFromJson(String string, String s) {
        JSONObject json = null;
        String jsss = "";
        try {
            json = new JSONObject(string);
            jsss = json.getString(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsss;
    }
}
