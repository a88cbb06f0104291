/*
 * Fixed paths under external storage for short-video files; recording, transcoding and the
 * captured frame each reuse one file name, so a new file replaces the last one.
 */
package tts.project.zbaz.ui.activity.push.utils;

import android.os.Environment;

/**
 * Where short videos are recorded, transcoded and their cover frame saved.
 */
public class Config {
    public static final String VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory() + "/zbaz/ShortVideo/";
    public static final String RECORD_FILE_PATH = VIDEO_STORAGE_DIR + "record.mp4";
    public static final String RECORD_FILE_PATH2 = VIDEO_STORAGE_DIR + "transcoded.mp4";
    public static final String CAPTURED_FRAME_FILE_PATH = VIDEO_STORAGE_DIR + "captured_frame.png";
}
