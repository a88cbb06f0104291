/* Stand-in for the PLDroid streamer: the states it reports */
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    PREPARING, READY, CONNECTING, STREAMING, SHUTDOWN, IOERROR, DISCONNECTED, CAMERA_SWITCHED, TORCH_INFO,
    OPEN_CAMERA_FAIL, AUDIO_RECORDING_FAIL
}
