/* Stand-in for the PLDroid RTC conference: audio sources that can be muted */
package com.qiniu.pili.droid.rtcstreaming;

public enum RTCAudioSource {
    MIC
}
