/*
 * Draws a round record button and reports touches to a listener: a press calls start, and a
 * release or cancel calls stop. Touches do not change the view's own state; the listener must call
 * start and stop on the view. onDraw then paints the centre dot and a progress ring, and the ring
 * keeps redrawing itself until the maximum duration has passed.
 */
package tts.project.zbaz.ui.activity.push.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The round record button: hold it to record (listener start), let go to stop (listener stop).
 * While recording a ring fills up over the maximum duration.
 */
public class ProgressView extends View {
    public interface onStatsListener {
        void start();

        void stop();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private onStatsListener listener;
    /**
     * Milliseconds the ring takes to fill; 10000 unless it is set.
     */
    private int maxDuration = 10000;
    /**
     * Uptime when recording began, or -1 while idle.
     */
    private long startedAt = -1;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxRecordDuration(int millis) {
        maxDuration = millis;
    }

    public void setOnStatsListener(onStatsListener listener) {
        this.listener = listener;
    }

    /** Starts filling the ring. */
    public void start() {
        // Uptime is used so that changes to the wall clock do not move the ring.
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Empties the ring. */
    public void stop() {
        startedAt = -1;
        invalidate();
    }

    private boolean isRecording() {
        return startedAt >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.start();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.stop();
                return true;
        }
        // Every touch is consumed, so the later events of a press keep arriving here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes scale with the view: at 120 px square, the stroke is 10, the outer radius 60, the
        // centre dot radius 45, and the ring is drawn 5 px inside the edge.
        float stroke = getWidth() / 12f, r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isRecording() ? Color.parseColor("#FF4040") : Color.WHITE);
        canvas.drawCircle(cx, cy, r - stroke * 1.5f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#80FFFFFF"));
        ring.set(cx - r + stroke / 2, cy - r + stroke / 2, cx + r - stroke / 2, cy + r - stroke / 2);
        canvas.drawArc(ring, 0, 360, false, paint);
        if (isRecording()) {
            // Fraction of the maximum that has elapsed, capped at 1; after 2500 ms of 10000 it is
            // 0.25, drawn as a 90-degree arc clockwise from the top.
            float done = Math.min(1f, (SystemClock.uptimeMillis() - startedAt) / (float) maxDuration);
            paint.setColor(Color.parseColor("#FF4040"));
            canvas.drawArc(ring, -90, 360 * done, false, paint);
            // New frames are requested only until the ring is full.
            if (done < 1f) postInvalidateOnAnimation();
        }
    }
}
