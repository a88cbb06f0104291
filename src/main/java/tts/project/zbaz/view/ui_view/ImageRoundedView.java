/*
 * Image view that masks its corners: after the image is drawn, each corner outside a quarter
 * circle of the given radius is painted in a configurable color, which defaults to transparent.
 * Radii come from XML attributes in pixels, either per corner or as one shared value. onDraw
 * paints corner squares into an offscreen layer, erases quarter discs from them, and then
 * composites the layer over the image.
 */
package tts.project.zbaz.view.ui_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import tts.project.zbaz.R;

/**
 * 图片圆角控件
 */

public class ImageRoundedView extends AppCompatImageView {

    private int color;
    private int topLeftRound = 0;
    private int topRightRound = 0;
    private int bottomLeftRound = 0;
    private int bottomRightRound = 0;
    private Paint paint;

    private Context context;

    public ImageRoundedView(Context context) {
        this(context, null);
    }

    public ImageRoundedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageRoundedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageRoundedView);
            // Index 0 is the mask color; leaving it unset falls back to R.color.transparent.
            color = typedArray.getColor(0, ActivityCompat.getColor(context, R.color.transparent));
            topLeftRound = typedArray.getInteger(2, 0);
            topRightRound = typedArray.getInteger(3, 0);
            bottomLeftRound = typedArray.getInteger(4, 0);
            bottomRightRound = typedArray.getInteger(5, 0);
            // The all-corners value at index 1, when set, overwrites the four per-corner values read
            // above.
            if (typedArray.hasValue(1)) {
                topLeftRound = topRightRound = bottomLeftRound = bottomRightRound = typedArray.getInteger(1, 0);
            }
        }
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = canvas.getWidth();
        int h = canvas.getHeight();

        // Drawing into a separate layer means the CLEAR arcs below erase only the corner squares,
        // not the image already drawn beneath.
        int sc = canvas.saveLayer(0, 0, w, h, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        //左上角
        Rect rec = new Rect(0, 0, topLeftRound, topLeftRound);
        // A radius of 0 gives an empty rect, so that corner is left untouched.
        canvas.drawRect(rec, paint);
        //右上
        Rect rec2 = new Rect(w - topRightRound, 0, w, topRightRound);
        canvas.drawRect(rec2, paint);
        //左下角
        Rect rec3 = new Rect(0, h - bottomLeftRound, bottomLeftRound, h);
        canvas.drawRect(rec3, paint);
        //右下角
        Rect rec4 = new Rect(w - bottomRightRound, h - bottomRightRound, w, h);
        canvas.drawRect(rec4, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Example with topLeftRound 20: the oval spans 0..40 and is centred at (20, 20), and the
        // 90-degree pie starting at 180 covers exactly the quarter disc inside the 20x20 square,
        // leaving only the outer corner sliver painted.
        RectF rf = new RectF(0, 0, topLeftRound * 2, topLeftRound * 2);
        canvas.drawArc(rf, 180, 90, true, paint); // lt

        rf = new RectF(w - topRightRound * 2, 0, w, topRightRound * 2);
        canvas.drawArc(rf, 270, 90, true, paint); // rt

        rf = new RectF(0, h - bottomLeftRound * 2, bottomLeftRound * 2, h);
        canvas.drawArc(rf, 90, 90, true, paint); // lb

        rf = new RectF(w - bottomRightRound * 2, h - bottomRightRound * 2, w, h);
        canvas.drawArc(rf, 0, 90, true, paint); // rb

        canvas.restoreToCount(sc);
        // Resetting the mode makes the next onDraw's corner squares draw normally instead of
        // clearing.
        paint.setXfermode(null);
    }
}
