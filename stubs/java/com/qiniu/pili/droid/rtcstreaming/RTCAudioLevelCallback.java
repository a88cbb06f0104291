/* Stand-in for the PLDroid RTC conference: audio levels of the conference members */
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCAudioLevelCallback {
    void onAudioLevelChanged(String userId, int level);
}
