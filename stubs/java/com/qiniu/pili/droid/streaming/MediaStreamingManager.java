/* Stand-in for the PLDroid camera, encoder and streamer: no media is captured or sent, but the states come in a device's order (resume: PREPARING, READY; startStreaming: CONNECTING, STREAMING; stop or pause: SHUTDOWN), on the main thread */
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import java.util.Collections;

public class MediaStreamingManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private StreamingStateChangedListener stateListener;
    private StreamingSessionListener sessionListener;
    private StreamStatusCallback statusCallback;
    private StreamingProfile profile;
    private CameraStreamingSetting.CAMERA_FACING_ID facing = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    private boolean cameraOpen, streaming, destroyed;

    private final Runnable status = new Runnable() {
        @Override
        public void run() {
            StreamStatusCallback cb = statusCallback;
            StreamingProfile p = profile;
            if (!isStreaming() || p == null || p.statusIntervalSeconds <= 0) {
                return;
            }
            if (cb != null) {
                cb.notifyStreamStatusChanged(new StreamingProfile.StreamStatus());
            }
            main.postDelayed(this, p.statusIntervalSeconds * 1000L);
        }
    };

    /**
     * The context, frame and preview are ignored here, whereas the library draws the camera
     * preview into them.
     */
    public MediaStreamingManager(Context context, AspectFrameLayout frame, GLSurfaceView preview) {
    }

    public MediaStreamingManager(Context context, AspectFrameLayout frame, GLSurfaceView preview, AVCodecType type) {
    }

    public void setStreamingStateListener(StreamingStateChangedListener l) {
        stateListener = l;
    }

    public void setStreamingSessionListener(StreamingSessionListener l) {
        sessionListener = l;
    }

    public void setStreamStatusCallback(StreamStatusCallback cb) {
        statusCallback = cb;
    }

    public synchronized boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        if (setting != null) {
            facing = setting.facing;
        }
        this.profile = profile;
        return !destroyed;
    }

    public synchronized void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    /**
     * Empty here, whereas the library switches the encoder to the given type.
     */
    public void updateEncodingType(AVCodecType type) {
    }

    private void emit(final StreamingState state) {
        main.post(new Runnable() {
            @Override
            public void run() {
                StreamingStateChangedListener l = stateListener;
                if (l != null) {
                    l.onStateChanged(state, null);
                }
            }
        });
    }

    /** Opens the camera. */
    public synchronized boolean resume() {
        if (destroyed || cameraOpen) {
            return false;
        }
        cameraOpen = true;
        emit(StreamingState.PREPARING);
        main.post(new Runnable() {
            @Override
            public void run() {
                StreamingSessionListener l = sessionListener;
                if (l != null) {
                    // Empty lists here, whereas the library passes the camera's supported preview
                    // sizes and fps ranges.
                    l.onPreviewSizeSelected(Collections.<Camera.Size>emptyList());
                    l.onPreviewFpsSelected(Collections.<int[]>emptyList());
                }
            }
        });
        emit(StreamingState.READY);
        return true;
    }

    /** Stops the stream and closes the camera. */
    public synchronized void pause() {
        stopStreaming();
        cameraOpen = false;
    }

    public synchronized void destroy() {
        pause();
        destroyed = true;
    }

    synchronized boolean isStreaming() {
        return streaming;
    }

    /** Needs the camera open and a profile with a publish URL. */
    public synchronized boolean startStreaming() {
        if (streaming) {
            return true;
        }
        if (!cameraOpen || profile == null || profile.publishUrl == null) {
            return false;
        }
        streaming = true;
        emit(StreamingState.CONNECTING);
        emit(StreamingState.STREAMING);
        if (profile.statusIntervalSeconds > 0) {
            main.postDelayed(status, profile.statusIntervalSeconds * 1000L);
        }
        return true;
    }

    public synchronized boolean stopStreaming() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        main.removeCallbacks(status);
        emit(StreamingState.SHUTDOWN);
        return true;
    }

    public synchronized boolean switchCamera() {
        return switchCamera(facing == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                ? CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT : CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
    }

    public synchronized boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID id) {
        if (!cameraOpen || !CameraStreamingSetting.hasCameraFacing(id)) {
            return false;
        }
        facing = id;
        emit(StreamingState.CAMERA_SWITCHED);
        return true;
    }

    /** The torch is off whenever the camera is open here. */
    public synchronized boolean turnLightOff() {
        return cameraOpen;
    }

    /** The torch turns on whenever the camera is open here. */
    public synchronized boolean turnLightOn() {
        return cameraOpen;
    }
}
