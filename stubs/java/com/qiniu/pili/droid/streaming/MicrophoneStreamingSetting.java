/* Stand-in for the PLDroid streamer: microphone settings (none are used) */
package com.qiniu.pili.droid.streaming;

public class MicrophoneStreamingSetting {
}
