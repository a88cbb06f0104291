/* Stand-in for the PLDroid RTC conference: the states it reports */
package com.qiniu.pili.droid.rtcstreaming;

public enum RTCConferenceState {
    CONNECTING, CONNECTED, RECONNECTING, VIDEO_PUBLISH_SUCCESS, VIDEO_PUBLISH_FAILED, AUDIO_PUBLISH_SUCCESS,
    AUDIO_PUBLISH_FAILED, USER_JOINED_AGAIN
}
