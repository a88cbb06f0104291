/* Stand-in for the PLDroid short-video recorder: no media is captured, but sections are timed and the events come in a device's order (resume: onReady; beginSection: onRecordStarted; endSection: onRecordStopped, onSectionIncreased; at the limit also onRecordCompleted), on the main thread; concatSections writes an empty video file to the set path */
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class PLShortVideoRecorder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private PLRecordStateListener listener;
    private PLCameraSetting camera = new PLCameraSetting();
    private PLRecordSetting record = new PLRecordSetting();
    private boolean prepared, ready, recording, destroyed;
    private long sectionStart, total;
    private int sections;

    private final Runnable limit = new Runnable() {
        @Override
        public void run() {
            synchronized (PLShortVideoRecorder.this) {
                if (recording) {
                    stopSection();
                }
            }
        }
    };

    private interface Event {
        void fire(PLRecordStateListener l);
    }

    private void event(final Event e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                PLRecordStateListener l = listener;
                if (l != null) {
                    e.fire(l);
                }
            }
        });
    }

    public void setRecordStateListener(PLRecordStateListener l) {
        listener = l;
    }

    public void setFocusListener(PLFocusListener l) {
    }

    /**
     * Only the camera and record settings are kept here; the preview, microphone, encoder and
     * beauty settings are ignored, while the PLDroid recorder uses them to open the camera and
     * encoders.
     */
    public synchronized void prepare(GLSurfaceView preview, PLCameraSetting camera, PLMicrophoneSetting microphone,
                                     PLVideoEncodeSetting video, PLAudioEncodeSetting audio, PLFaceBeautySetting beauty,
                                     PLRecordSetting record) {
        if (camera != null) {
            this.camera = camera;
        }
        if (record != null) {
            this.record = record;
        }
        prepared = true;
    }

    /** Opens the camera. */
    public synchronized void resume() {
        if (!prepared || destroyed || ready) {
            return;
        }
        ready = true;
        event(new Event() {
            @Override
            public void fire(PLRecordStateListener l) {
                l.onReady();
            }
        });
    }

    /** Ends a running section and closes the camera. */
    public synchronized void pause() {
        if (recording) {
            stopSection();
        }
        ready = false;
    }

    public synchronized void destroy() {
        pause();
        destroyed = true;
    }

    /**
     * Only the stored facing flips here; no camera is reopened and no event is sent.
     */
    public synchronized void switchCamera() {
        camera.facing = camera.facing == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                ? PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK : PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
    }

    public synchronized boolean beginSection() {
        if (!ready || recording || total >= record.maxRecordDuration) {
            return false;
        }
        recording = true;
        sectionStart = SystemClock.elapsedRealtime();
        event(new Event() {
            @Override
            public void fire(PLRecordStateListener l) {
                l.onRecordStarted();
            }
        });
        main.postDelayed(limit, record.maxRecordDuration - total);
        return true;
    }

    public synchronized boolean endSection() {
        if (!recording) {
            return false;
        }
        stopSection();
        return true;
    }

    private void stopSection() {
        main.removeCallbacks(limit);
        recording = false;
        final long inc = Math.min(SystemClock.elapsedRealtime() - sectionStart, record.maxRecordDuration - total);
        total += inc;
        final long sum = total;
        final int count = ++sections;
        final boolean full = total >= record.maxRecordDuration;
        event(new Event() {
            @Override
            public void fire(PLRecordStateListener l) {
                l.onRecordStopped();
                l.onSectionIncreased(inc, sum, count);
                if (full) {
                    l.onRecordCompleted();
                }
            }
        });
    }

    /** Joins the recorded sections into the set video file. */
    public synchronized void concatSections(PLVideoSaveListener saveListener) {
        String path = record.videoFilepath != null ? record.videoFilepath
                : record.videoCacheDir != null ? new File(record.videoCacheDir, "record.mp4").getPath() : null;
        if (sections == 0 || path == null) {
            SaveFile.report(saveListener, SaveFile.ERROR_NO_VIDEO, null);
            return;
        }
        SaveFile.write(null, new File(path), saveListener);
    }
}
