/*
 * Checks that DataCleanManager reports the app's internal and external cache folders as one size
 * string, and that clearing removes their files.
 */
package tts.project.zbaz.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCleanManagerTest {
    /**
     * Makes the folder if needed, then fills a new file with the given count of zero bytes.
     */
    private static File write(File dir, String name, int bytes) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[bytes]);
        out.close();
        return f;
    }

    @Test
    public void sizeCountsBothCachesAndClearingEmptiesThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing first keeps files left by earlier runs out of the "0K" check.
        DataCleanManager.clearAllCache(context);
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
        File small = write(new File(context.getCacheDir(), "glide"), "a", 3 * 1024);
        assertEquals("3KB", DataCleanManager.getTotalCacheSize(context));
        // 1536 KiB minus the 3 KiB already written brings the total to 1536 KiB, which reads 1.5MB
        // only if both folders are summed. Note that an empty cache reads 0K, while 3 KiB reads
        // 3KB.
        write(context.getExternalCacheDir(), "b", 1536 * 1024 - 3 * 1024);
        assertEquals("1.5MB", DataCleanManager.getTotalCacheSize(context));
        DataCleanManager.clearAllCache(context);
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
        assertFalse(small.exists());
    }
}
