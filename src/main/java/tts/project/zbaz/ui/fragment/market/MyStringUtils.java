/*
 * String helpers for the market screens: one masks configured keywords with asterisks, and the
 * other turns a seconds timestamp into formatted text.
 */
package tts.project.zbaz.ui.fragment.market;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyStringUtils {
    public static String replaceKeywords(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        } else {
            String[] keywords = tts.project.zbaz.utils.SpSingleInstance.getSpSingleInstance().keyWords;
            // Each keyword found is replaced by asterisks of the same length; for example, "abc"
            // turns "xabcx" into "x***x". Later keywords are matched against the already masked
            // text.
            for (String keyword : keywords) {
                if (msg.contains(keyword)) {
                    StringBuffer xin = new StringBuffer();
                    for (int i = 0; i < keyword.length(); i++) {
                        xin.append("*");
                    }
                    msg = msg.replace(keyword, xin.toString());
                }
            }
        }
        return msg;
    }

    //格式化秒为普通的可以看懂的时间  seconds 秒，format 格式化字符串 , 输出字符串或空串
    public static String formatTime(String seconds, String format) {
        String s;
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            s = "";
        } else {
            if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Appending "000" turns seconds into milliseconds as text; for example, "1" becomes
            // 1000 ms. Non-numeric input throws NumberFormatException, and the default time zone
            // is used.
            s = sdf.format(new Date(Long.valueOf(seconds + "000")));
        }
        return s;
    }

    public static String formatTime(String seconds) {
        return formatTime(seconds, null);
    }
}
