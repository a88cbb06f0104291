/*
 * A static factory turns the text into epoch milliseconds once and keeps the pattern for display;
 * toStringPeriod then sorts the age against the current clock. -1 marks text that could not be
 * read.
 */
package tts.project.zbaz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A point in time read from server text (a date in the given pattern, or Unix seconds or
 * milliseconds), shown as how long ago it was.
 */
public class TimeUitl {
    private final long millis;
    private final String pattern;

    private TimeUitl(long millis, String pattern) {
        this.millis = millis;
        this.pattern = pattern;
    }

    public static TimeUitl newInstall(String time, String pattern) {
        long t = -1;
        if (time != null) {
            String s = time.trim();
            try {
                if (s.matches("\\d+")) {
                    t = Long.parseLong(s);
                    // Values below 1e11 are taken as seconds, so 1500000000 becomes 1500000000000
                    // ms, while a 13-digit value is kept as milliseconds.
                    if (t < 100000000000L) t *= 1000;
                } else {
                    t = new SimpleDateFormat(pattern, Locale.CHINA).parse(s).getTime();
                }
            } catch (Exception e) {
                // Any parse failure, including a null or mismatched pattern, leaves -1 and so an
                // empty period text.
                t = -1;
            }
        }
        return new TimeUitl(t, pattern);
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", or the date itself when a month or more ago. */
    public String toStringPeriod() {
        if (millis < 0) return "";
        // Example: 7200 seconds ago gives "2小时前"; a future time gives a negative count and so
        // "刚刚".
        long s = (System.currentTimeMillis() - millis) / 1000;
        if (s < 60) return "刚刚";
        if (s < 3600) return s / 60 + "分钟前";
        if (s < 86400) return s / 3600 + "小时前";
        if (s < 30 * 86400L) return s / 86400 + "天前";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
