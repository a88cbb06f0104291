/*
 * An AppCompatImageView that, after normal drawing, logs the width and height of its current
 * drawable's bounds. Both shorter constructors chain into the three-argument one, so init runs on
 * every construction path and prepares a 4-pixel stroke Paint.
 */
package tts.project.zbaz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;

public class PalyImage extends AppCompatImageView {
    private Paint mPaint;
    private boolean isPlay = false;

    public PalyImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }
    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }
    public PalyImage(Context context) {
        this(context, null);
    }

    public PalyImage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(4);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getDrawable() returns null when no image is set, so nothing is logged until a drawable is
        // assigned.
        if (getDrawable() == null) {
            return;
        }
        // These are the drawable's bounds, not the view's own size, so they can differ from
        // getWidth and getHeight.
        int w = getDrawable().getBounds().width();
        int h = getDrawable().getBounds().height();
        getDrawingCache();
        Log.i("myImagewh", "w:" + w + " h:"+h);
    }
}
