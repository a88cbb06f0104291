/* Stand-in for the PLDroid streamer: watermark settings (none are used) */
package com.qiniu.pili.droid.streaming;

public class WatermarkSetting {
}
