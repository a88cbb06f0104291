/* Stand-in for the PLDroid streamer: what to push and where (the publish URL) */
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

public class StreamingProfile {
    public enum EncoderRCModes {QUALITY_PRIORITY, BITRATE_PRIORITY}

    public enum ENCODING_ORIENTATION {LAND, PORT}

    public static class AudioProfile {
        /**
         * This and the other nested profile constructors keep none of their arguments, whereas the
         * library uses them to configure encoding.
         */
        public AudioProfile(int sampleRate, int bitrate) {
        }
    }

    public static class VideoProfile {
        public VideoProfile(int fps, int bitrate, int maxKeyFrameInterval) {
        }
    }

    public static class AVProfile {
        public AVProfile(VideoProfile video, AudioProfile audio) {
        }
    }

    public static class StreamStatusConfig {
        final int intervalSeconds;

        public StreamStatusConfig(int intervalSeconds) {
            this.intervalSeconds = intervalSeconds;
        }
    }

    public static class SendingBufferProfile {
        public SendingBufferProfile(float low, float high, float durationLimit, long lowThresholdTimeout) {
        }
    }

    /** Statistics of the pushed stream; nothing is encoded here, so the rates are 0. */
    public static class StreamStatus {
        public int totalAVBitrate;
        public int audioFps;
        public int videoFps;
    }

    String publishUrl;
    int statusIntervalSeconds;

    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        if (url == null || url.trim().isEmpty()) {
            throw new URISyntaxException(String.valueOf(url), "empty publish url");
        }
        URI uri = new URI(url.trim());
        if (uri.getScheme() == null || uri.getHost() == null) {
            throw new URISyntaxException(url, "publish url needs a scheme and a host");
        }
        publishUrl = uri.toString();
        return this;
    }

    /**
     * This setter and the others, except the publish URL and the status config, ignore their
     * arguments, whereas the library configures the encoder and sender with them.
     */
    public StreamingProfile setVideoQuality(int quality) {
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        return this;
    }

    public StreamingProfile setAVProfile(AVProfile profile) {
        return this;
    }

    public StreamingProfile setAdaptiveBitrateEnable(boolean enable) {
        return this;
    }

    public StreamingProfile setFpsControllerEnable(boolean enable) {
        return this;
    }

    public StreamingProfile setStreamStatusConfig(StreamStatusConfig config) {
        statusIntervalSeconds = config == null ? 0 : config.intervalSeconds;
        return this;
    }

    public StreamingProfile setSendingBufferProfile(SendingBufferProfile profile) {
        return this;
    }

    public StreamingProfile setEncodingOrientation(ENCODING_ORIENTATION orientation) {
        return this;
    }
}
