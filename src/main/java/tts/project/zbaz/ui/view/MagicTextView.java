/*
 * Draws the text twice: first as a translucent black outline, then filled in the real colour on
 * top.
 */
package tts.project.zbaz.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text with a dark outline, readable over video (the gift count "x3").
 */
public class MagicTextView extends TextView {
    /**
     * True only during the outline pass, so invalidate ignores the colour changes made while
     * drawing.
     */
    private boolean stroking;

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The real colour is saved first, because setTextColor below replaces it for the outline
        // pass.
        int color = getCurrentTextColor();
        Paint paint = getPaint();
        stroking = true;
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp wide, which is 6 px at density 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density / 2);
        setTextColor(Color.parseColor("#80000000"));
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(color);
        stroking = false;
        super.onDraw(canvas);
    }

    /** setTextColor asks for a redraw; not while drawing the outline pass. */
    @Override
    public void invalidate() {
        if (!stroking) super.invalidate();
    }
}
