/* Stand-in for the PLDroid RTC conference: the view a remote member's video is drawn in (a plain SurfaceView) */
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class RTCSurfaceView extends SurfaceView {
    public RTCSurfaceView(Context context) {
        super(context);
    }

    public RTCSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
