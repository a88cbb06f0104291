/*
 * Holds the option tables that the recorder settings are chosen from by index.
 */
package tts.project.zbaz.ui.activity.push.utils;

import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;

/**
 * The choices the recorder is set from, smallest first; the record screen picks them by index.
 */
public class RecordSettings {
    /**
     * values() returns the constants in declaration order, so an index always maps to the same
     * option.
     */
    public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO[] PREVIEW_SIZE_RATIO_ARRAY = PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.values();
    public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL[] PREVIEW_SIZE_LEVEL_ARRAY = PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.values();
    public static final PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL[] ENCODING_SIZE_LEVEL_ARRAY = PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.values();
    /** bits per second */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000};
    /**
     * Channel counts: 1 is mono and 2 is stereo.
     */
    public static final int[] AUDIO_CHANNEL_NUM_ARRAY = {1, 2};
}
