/* Stand-in for the PLDroid short-video transcoder: nothing is re-encoded here, the source file is copied to the destination and handed to the save listener */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.File;

public class PLShortVideoTranscoder {
    private final String src;
    private final String dst;

    public PLShortVideoTranscoder(Context context, String src, String dst) {
        this.src = src;
        this.dst = dst;
    }

    /**
     * Width, height, bitrate and reverse are ignored; the real transcoder encodes the output to
     * them.
     */
    public boolean transcode(int width, int height, int bitrate, boolean reverse, PLVideoSaveListener listener) {
        if (src == null || dst == null) {
            SaveFile.report(listener, SaveFile.ERROR_NO_VIDEO, null);
            return false;
        }
        SaveFile.write(new File(src), new File(dst), listener);
        return true;
    }
}
