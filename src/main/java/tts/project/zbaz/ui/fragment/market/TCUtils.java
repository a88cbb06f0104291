/*
 * Checks a trimmed phone number against one fixed 11-digit pattern; null fails.
 */
package tts.project.zbaz.ui.fragment.market;

public class TCUtils {
    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isPhoneNumValid(String phone) {
        return phone != null && phone.trim().matches("1[3-9]\\d{9}");
    }
}
