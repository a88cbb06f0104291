/* Stand-in for the PLDroid short-video recorder: writes a result file off the main thread and reports to the save listener on it */
package com.qiniu.pili.droid.shortvideo;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class SaveFile {
    static final int ERROR_NO_VIDEO = -1;
    static final int ERROR_IO = -3;

    private SaveFile() {
    }

    /** Writes dst as a copy of src, or as an empty file when src is null. */
    static void write(final File src, final File dst, final PLVideoSaveListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int error = 0;
                try {
                    File dir = dst.getAbsoluteFile().getParentFile();
                    if (dir != null) {
                        dir.mkdirs();
                    }
                    try (OutputStream out = new FileOutputStream(dst)) {
                        if (src != null) {
                            try (InputStream in = new FileInputStream(src)) {
                                byte[] buf = new byte[8192];
                                for (int n; (n = in.read(buf)) > 0; ) {
                                    out.write(buf, 0, n);
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    error = src != null && !src.isFile() ? ERROR_NO_VIDEO : ERROR_IO;
                }
                report(listener, error, dst.getPath());
            }
        }, "pl-save").start();
    }

    static void report(final PLVideoSaveListener listener, final int error, final String path) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    listener.onSaveVideoFailed(error);
                } else {
                    // Progress is reported once, at 1, whereas the SDK reports it in steps while
                    // it encodes.
                    listener.onProgressUpdate(1f);
                    listener.onSaveVideoSuccess(path);
                }
            }
        });
    }
}
