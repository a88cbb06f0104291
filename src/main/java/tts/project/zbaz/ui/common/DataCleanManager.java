/*
 * Measures and empties the app's internal and external cache directories. getFolderSize walks a
 * tree recursively and sums file lengths, and getFormatSize turns the byte total into text.
 * deleteContents recursively removes everything inside a directory but leaves the directory itself
 * in place.
 */
package tts.project.zbaz.ui.common;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache (internal and external cache dirs): its size as text, and clearing it.
 */
public class DataCleanManager {
    public static String getTotalCacheSize(Context context) throws Exception {
        // A null external cache directory, for example when external storage is absent, counts as
        // zero bytes.
        return getFormatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Children are deleted first because File.delete fails on a directory that is not
            // empty.
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) for (File f : files) size += getFolderSize(f);
        return size;
    }

    /** 0K, 12.5KB, 3.2MB, 1.05GB ... */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) return "0K";
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        // Example: 5,452,595 bytes is 5324.8 KB; one division gives 5.2 MB. The loop never goes
        // past TB.
        while (kb >= 1024 && i < units.length - 1) {
            kb /= 1024;
            i++;
        }
        // Rounds half up to two decimals and strips trailing zeros, so 1.50 prints as 1.5KB and
        // 2.00 as 2KB.
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[i];
    }
}
