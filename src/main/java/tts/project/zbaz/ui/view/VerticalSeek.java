/*
 * Makes the stock SeekBar work sideways. Measuring and sizing swap width and height, so the bar
 * lays itself out as if it were horizontal; drawing rotates the canvas upright; and touches are
 * turned into progress by hand.
 */
package tts.project.zbaz.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: the bottom is 0 and the top is max.
 */
public class VerticalSeek extends SeekBar {
    public VerticalSeek(Context context) {
        super(context);
    }

    public VerticalSeek(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the specs swapped, then the result swapped back, so a tall view gives the
        // bar a long track.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // After the -90 degree rotation the track would lie above the view; shifting by the height
        // brings it back in.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int h = getHeight() - getPaddingTop() - getPaddingBottom();
                // The distance from the bottom of the track, clamped to 0..h. For example, a
                // height of 220 with 10 px padding gives h 200; a touch at y 60 gives 150, so a
                // max of 100 yields progress 75.
                float y = Math.max(0, Math.min(h, getHeight() - getPaddingBottom() - event.getY()));
                setProgress(h <= 0 ? 0 : Math.round(getMax() * y / h));
                // Runs the swapped size logic again so the thumb is placed for the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return false;
    }
}
