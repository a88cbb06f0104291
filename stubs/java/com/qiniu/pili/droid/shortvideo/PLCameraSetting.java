/* Stand-in for the PLDroid short-video recorder: camera settings; the device here has a back and a front camera */
package com.qiniu.pili.droid.shortvideo;

public class PLCameraSetting {
    public enum CAMERA_FACING_ID {CAMERA_FACING_BACK, CAMERA_FACING_FRONT, CAMERA_FACING_3RD}

    public enum CAMERA_PREVIEW_SIZE_RATIO {RATIO_4_3, RATIO_16_9}

    public enum CAMERA_PREVIEW_SIZE_LEVEL {
        PREVIEW_SIZE_LEVEL_120P, PREVIEW_SIZE_LEVEL_240P, PREVIEW_SIZE_LEVEL_360P, PREVIEW_SIZE_LEVEL_480P,
        PREVIEW_SIZE_LEVEL_720P, PREVIEW_SIZE_LEVEL_960P, PREVIEW_SIZE_LEVEL_1080P, PREVIEW_SIZE_LEVEL_1200P
    }

    CAMERA_FACING_ID facing = CAMERA_FACING_ID.CAMERA_FACING_BACK;

    /**
     * Fixed here: back and front always exist, the third never; preview ratio and level below are
     * ignored.
     */
    public static boolean hasCameraFacing(CAMERA_FACING_ID id) {
        return id != CAMERA_FACING_ID.CAMERA_FACING_3RD;
    }

    public PLCameraSetting setCameraId(CAMERA_FACING_ID id) {
        facing = id;
        return this;
    }

    public PLCameraSetting setCameraPreviewSizeRatio(CAMERA_PREVIEW_SIZE_RATIO ratio) {
        return this;
    }

    public PLCameraSetting setCameraPreviewSizeLevel(CAMERA_PREVIEW_SIZE_LEVEL level) {
        return this;
    }
}
