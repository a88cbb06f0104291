/*
 * Provides small static text checks: emptiness, and a mobile-number pattern.
 */
package tts.moudle.api.utils;

import java.util.regex.Pattern;

public class TextUtils {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** A mainland mobile number: 11 digits, 1 then 3-9. */
    public static boolean isMobileNO(String s) {
        // Surrounding spaces are ignored. matches needs the whole trimmed text to fit, so a
        // 12-digit string fails.
        return s != null && MOBILE.matcher(s.trim()).matches();
    }
}
