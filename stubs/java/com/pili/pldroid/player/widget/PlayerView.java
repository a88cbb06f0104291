/* Stand-in for the PLDroid player: the playback state shared by its video views; no media is decoded, so a stream opens at once (onPrepared), shows its first frame once started (onInfo 3) and never ends by itself; an empty path fails to open (onError -2) */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

abstract class PlayerView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private static final int ERROR_CODE_OPEN_FAILED = -2;
    private PLOnPreparedListener onPrepared;
    private PLOnInfoListener onInfo;
    private PLOnCompletionListener onCompletion;
    private PLOnErrorListener onError;
    private PLOnBufferingUpdateListener onBuffering;
    private PLOnVideoSizeChangedListener onVideoSize;
    private View bufferingIndicator;
    private String path;
    private int generation;
    private boolean prepared, wantPlay, playing, firstFrameShown;

    PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(PLOnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        onInfo = l;
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        onError = l;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener l) {
        onBuffering = l;
    }

    /**
     * Stored but never called here, as no stream has a size; the PLDroid player reports the video
     * size once decoding starts.
     */
    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        onVideoSize = l;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    /**
     * Options, aspect ratio, mirror and media controller are all ignored here, since nothing is
     * drawn; the PLDroid views apply them to playback and display.
     */
    public void setAVOptions(AVOptions options) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setMediaController(MediaController controller) {
    }

    public void setVideoPath(String videoPath) {
        final int gen = ++generation;
        path = videoPath;
        prepared = playing = firstFrameShown = false;
        showBuffering(true);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation) {
                    return;
                }
                if (path == null || path.isEmpty()) {
                    showBuffering(false);
                    if (onError != null) {
                        onError.onError(ERROR_CODE_OPEN_FAILED);
                    }
                    return;
                }
                prepared = true;
                showBuffering(false);
                if (onPrepared != null) {
                    // Always reports 0 as the preparation time here.
                    onPrepared.onPrepared(0);
                }
                if (onBuffering != null) {
                    // Buffering jumps straight to 100 percent here, with no steps between.
                    onBuffering.onBufferingUpdate(100);
                }
                if (wantPlay) {
                    render();
                }
            }
        });
    }

    public void start() {
        wantPlay = true;
        if (prepared) {
            render();
        }
    }

    private void render() {
        playing = true;
        if (!firstFrameShown) {
            firstFrameShown = true;
            final int gen = generation;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (gen == generation && onInfo != null) {
                        onInfo.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    public void pause() {
        wantPlay = playing = false;
    }

    public void stopPlayback() {
        generation++;
        path = null;
        prepared = wantPlay = playing = firstFrameShown = false;
        showBuffering(false);
    }

    public boolean isPlaying() {
        return playing;
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
