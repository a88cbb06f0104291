/* Stand-in for the PLDroid RTC conference: a window for one remote member, and where it is mixed into the pushed stream */
package com.qiniu.pili.droid.rtcstreaming;

import android.view.View;

public class RTCVideoWindow {
    final View root;
    final RTCSurfaceView surfaceView;

    public RTCVideoWindow(View root, RTCSurfaceView surfaceView) {
        this.root = root;
        this.surfaceView = surfaceView;
    }

    /**
     * Ignored here; no remote video gets mixed.
     */
    public void setAbsoluteMixOverlayRect(int x, int y, int width, int height) {
    }
}
