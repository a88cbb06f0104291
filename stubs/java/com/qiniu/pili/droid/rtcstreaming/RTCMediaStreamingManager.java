/* Stand-in for the PLDroid RTC conference and streamer: camera capture and pushing behave as MediaStreamingManager's (states in a device's order, no media); joining a conference succeeds, and no other member ever joins it */
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.WatermarkSetting;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RTCMediaStreamingManager {
    private static final int ERROR_INVALID_PARAMETER = -1;
    private static final int ERROR_ALREADY_IN_CONFERENCE = -2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final MediaStreamingManager streamer;
    private final List<RTCVideoWindow> remoteWindows = new ArrayList<>();
    private RTCConferenceStateChangedListener conferenceListener;
    private RTCConferenceOptions options = new RTCConferenceOptions();
    private boolean capturing, inConference;

    public static void init(Context context, int serverRegion) {
    }

    public static void deinit() {
    }

    public RTCMediaStreamingManager(Context context, AspectFrameLayout frame, GLSurfaceView preview, AVCodecType type) {
        streamer = new MediaStreamingManager(context, frame, preview, type);
    }

    public void setConferenceStateListener(RTCConferenceStateChangedListener l) {
        conferenceListener = l;
    }

    /**
     * These three listeners are dropped here, so no remote window, user or audio level event ever
     * comes.
     */
    public void setRemoteWindowEventListener(RTCRemoteWindowEventListener l) {
    }

    public void setUserEventListener(RTCUserEventListener l) {
    }

    public void setAudioLevelCallback(RTCAudioLevelCallback cb) {
    }

    public void setDebugLoggingEnabled(boolean enabled) {
    }

    public void setAudioLevelMonitorEnabled(boolean enabled) {
    }

    public void setConferenceOptions(RTCConferenceOptions options) {
        if (options != null) {
            this.options = options;
        }
    }

    public synchronized void addRemoteWindow(RTCVideoWindow window) {
        remoteWindows.add(window);
    }

    public void setStreamingStateListener(StreamingStateChangedListener l) {
        streamer.setStreamingStateListener(l);
    }

    public void setStreamingSessionListener(StreamingSessionListener l) {
        streamer.setStreamingSessionListener(l);
    }

    public void setStreamStatusCallback(StreamStatusCallback cb) {
        streamer.setStreamStatusCallback(cb);
    }

    /**
     * The microphone setting is ignored here, and so is the watermark below, as no audio or
     * picture is captured.
     */
    public boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting microphone) {
        return streamer.prepare(camera, null);
    }

    public boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting microphone,
                           WatermarkSetting watermark, StreamingProfile profile) {
        return streamer.prepare(camera, profile);
    }

    public void setStreamingProfile(StreamingProfile profile) {
        streamer.setStreamingProfile(profile);
    }

    public synchronized boolean startCapture() {
        capturing = streamer.resume() || capturing;
        return capturing;
    }

    public synchronized void stopCapture() {
        streamer.pause();
        capturing = false;
    }

    public boolean startStreaming() {
        return streamer.startStreaming();
    }

    public boolean stopStreaming() {
        return streamer.stopStreaming();
    }

    public synchronized void destroy() {
        inConference = false;
        capturing = false;
        streamer.destroy();
    }

    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID id) {
        return streamer.switchCamera(id);
    }

    /**
     * No mirroring is done here; the result only reports whether capture is running.
     */
    public synchronized boolean setPreviewMirror(boolean mirror) {
        return capturing;
    }

    public synchronized boolean setEncodingMirror(boolean mirror) {
        return capturing;
    }

    /**
     * Muting and unmuting do nothing here, as no audio is captured or sent.
     */
    public void mute(RTCAudioSource source) {
    }

    public void unMute(RTCAudioSource source) {
    }

    /** Whether the other members are muted; there are none here. */
    public boolean isSpeakerMuted() {
        return false;
    }

    public int getParticipantsCount() {
        return 0;
    }

    /** Kicks out the member shown in the window whose view has this id; no member is ever shown. */
    public boolean kickoutUser(int viewId) {
        return false;
    }

    private void conferenceState(final RTCConferenceState state) {
        main.post(new Runnable() {
            @Override
            public void run() {
                RTCConferenceStateChangedListener l = conferenceListener;
                if (l != null) {
                    l.onConferenceStateChanged(state, 0);
                }
            }
        });
    }

    public synchronized void startConference(String roomId, String roomName, String roomToken, final RTCStartConferenceCallback cb) {
        final int error = roomName == null || roomName.isEmpty() || roomToken == null || roomToken.isEmpty()
                ? ERROR_INVALID_PARAMETER : inConference ? ERROR_ALREADY_IN_CONFERENCE : 0;
        if (error == 0) {
            inConference = true;
            conferenceState(RTCConferenceState.CONNECTING);
            conferenceState(RTCConferenceState.CONNECTED);
        }
        if (cb != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (error == 0) {
                        cb.onStartConferenceSuccess();
                    } else {
                        cb.onStartConferenceFailed(error);
                    }
                }
            });
        }
        if (error == 0) {
            if (capturing) {
                conferenceState(RTCConferenceState.VIDEO_PUBLISH_SUCCESS);
            }
            conferenceState(RTCConferenceState.AUDIO_PUBLISH_SUCCESS);
        }
    }

    public synchronized boolean stopConference() {
        boolean was = inConference;
        inConference = false;
        return was;
    }

    /** The camera gives no picture here, so a captured frame is blank, at the conference encoding size. */
    public synchronized void captureFrame(final RTCFrameCapturedCallback cb) {
        final boolean ok = capturing;
        final int w = options.getVideoEncodingWidth();
        final int h = options.getVideoEncodingHeight();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    cb.onFrameCaptureSuccess(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
                } else {
                    cb.onFrameCaptureFailed(-1);
                }
            }
        });
    }
}
