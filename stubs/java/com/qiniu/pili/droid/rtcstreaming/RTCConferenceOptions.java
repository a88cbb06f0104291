/* Stand-in for the PLDroid RTC conference: conference encoding options; the size follows the level (240, 320, 360, 480, 544, 720 lines) and the ratio */
package com.qiniu.pili.droid.rtcstreaming;

public class RTCConferenceOptions {
    public enum VIDEO_ENCODING_SIZE_RATIO {RATIO_4_3, RATIO_16_9}

    private static final int[] HEIGHTS = {240, 320, 360, 480, 544, 720};

    private VIDEO_ENCODING_SIZE_RATIO ratio = VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9;
    private int level;

    public void setVideoEncodingSizeRatio(VIDEO_ENCODING_SIZE_RATIO ratio) {
        this.ratio = ratio;
    }

    public void setVideoEncodingSizeLevel(int level) {
        this.level = Math.max(0, Math.min(HEIGHTS.length - 1, level));
    }

    /**
     * Bitrate, frame rate and hardware codec settings are ignored here; nothing is encoded.
     */
    public void setVideoBitrateRange(int min, int max) {
    }

    public void setVideoEncodingFps(int fps) {
    }

    public void setHWCodecEnabled(boolean enabled) {
    }

    public int getVideoEncodingHeight() {
        return HEIGHTS[level];
    }

    public int getVideoEncodingWidth() {
        int h = HEIGHTS[level];
        int w = ratio == VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9 ? h * 16 / 9 : h * 4 / 3;
        return (w + 8) / 16 * 16;
    }
}
