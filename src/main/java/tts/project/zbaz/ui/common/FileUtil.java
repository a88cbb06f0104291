/*
 * Saves a bitmap as a full-quality JPEG in the public Pictures/zbaz folder, named by the current
 * time in milliseconds. It then asks the media scanner to index the file and shows a toast in
 * either outcome. It returns the file, or null when creating the folder or writing the file fails.
 */
package tts.project.zbaz.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtil {
    /** Writes the bitmap as a JPEG into Pictures/zbaz, tells the media scanner, and says where. */
    public static File saveImageToGallery(Context context, Bitmap bmp) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zbaz");
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            if (!dir.exists() && !dir.mkdirs()) throw new java.io.IOException("no dir " + dir);
            // The finally block closes the stream even if compress throws.
            FileOutputStream out = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The scan broadcast makes the picture show up in gallery apps; it is sent only after a
        // successful write.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(context, "已保存到" + file.getParent(), Toast.LENGTH_SHORT).show();
        return file;
    }
}
