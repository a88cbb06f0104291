/*
 * Prepares a picture in two steps: ratio decodes it at reduced size, then storeImage writes the
 * result as JPEG at quality 85. Passing ratio's null result to storeImage turns an unreadable
 * picture into FileNotFoundException.
 */
package tts.moudle.api.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shrinks a picked picture before upload and writes it out as JPEG. */
public class ImageFactory {

    /** Decodes imgPath scaled down to fit in maxW x maxH (never up); null if it can't be read. */
    public Bitmap ratio(String imgPath, float maxW, float maxH) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the picture's size, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) return null;
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= maxW && opts.outHeight / (sample * 2) >= maxH) sample *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bm = BitmapFactory.decodeFile(imgPath, opts);
        if (bm == null) return null;
        // Continuing the example, the decoded 2000x1500 gives scale = min(0.5, 0.667) = 0.5, which
        // becomes 1000x750.
        float scale = Math.min(maxW / bm.getWidth(), maxH / bm.getHeight());
        if (scale >= 1f) return bm;
        Bitmap out = Bitmap.createScaledBitmap(bm, Math.max(1, Math.round(bm.getWidth() * scale)),
                Math.max(1, Math.round(bm.getHeight() * scale)), true);
        // The intermediate bitmap is freed only when createScaledBitmap returned a new one, never
        // the one being returned.
        if (out != bm) bm.recycle();
        return out;
    }

    /** Writes bitmap to outPath as JPEG; a null bitmap (nothing read) counts as no file. */
    public void storeImage(Bitmap bitmap, String outPath) throws FileNotFoundException {
        if (bitmap == null) throw new FileNotFoundException("no picture for " + outPath);
        FileOutputStream out = new FileOutputStream(outPath);
        try {
            // The boolean that compress returns is not checked.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
