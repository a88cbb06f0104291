/* Stand-in for the PLDroid RTC conference: result of a frame capture */
package com.qiniu.pili.droid.rtcstreaming;

import android.graphics.Bitmap;

public interface RTCFrameCapturedCallback {
    void onFrameCaptureSuccess(Bitmap bitmap);

    void onFrameCaptureFailed(int errorCode);
}
