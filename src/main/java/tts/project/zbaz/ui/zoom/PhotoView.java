/*
 * Keeps three matrices: base fits the picture into the view, user holds the zoom and pan, and draw
 * is base followed by user and is what the ImageView shows. Pinch and double tap change user
 * through zoomBy, drags move it directly, and every change ends in apply, which pulls the picture
 * back so no empty edge shows. A new drawable resets user, and a new size refits base.
 */
package tts.project.zbaz.ui.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user zooms: pinch to scale (1x to 4x around the fingers), drag to move a zoomed
 * picture, double tap to switch between 1x and 2x. A long press still reaches the long-click
 * listener.
 */
public class PhotoView extends ImageView {
    private static final float MAX = 4f;
    /**
     * user only ever gets equal x and y scales and translations, so its x scale is the zoom.
     */
    private final Matrix base = new Matrix(), user = new Matrix(), draw = new Matrix();
    private final ScaleGestureDetector scaler;
    private final GestureDetector gestures;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly; setImageMatrix only takes effect with the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags move the picture only while zoomed; the threshold is 1.01 rather than 1 to
                // allow for float drift after zooming back out.
                if (getScale() > 1.01f) {
                    user.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Goes back to 1x when zoomed and to 2x otherwise: at scale 3 the factor is 1/3,
                // at scale 1 it is 2. The tapped point stays in place.
                zoomBy((getScale() > 1.01f ? 1f : 2f) / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** The zoom relative to the fitted picture (1 = whole picture showing). */
    public float getScale() {
        float[] v = new float[9];
        user.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float fx, float fy) {
        float s = getScale();
        // The factor is clamped so the new scale stays between 1 and MAX: at scale 3, a pinch of
        // 1.5 becomes 4/3, which gives 4.
        factor = Math.max(1f / s, Math.min(MAX / s, factor));
        user.postScale(factor, factor, fx, fy);
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaler.onTouchEvent(event);
        // Taps and drags are ignored during a pinch, so scaling doesn't also pan.
        if (!scaler.isInProgress()) gestures.onTouchEvent(event);
        // While zoomed or touched with two fingers, the parent (such as a pager) may not take the
        // gesture; at 1x with one finger it can still swipe.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (user == null) return; // called by ImageView's constructor for android:src
        // A new picture always starts unzoomed.
        user.reset();
        fit();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Refits only when the size really changed.
        if (changed) fit();
        return changed;
    }

    /** The picture centred and fitted inside the view. */
    private void fit() {
        Drawable d = getDrawable();
        base.reset();
        // Without a drawable or a size, base stays the identity matrix.
        if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0)
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    /** Keeps a zoomed picture covering the view (no empty edge inside it) and shows it. */
    private void apply() {
        Drawable d = getDrawable();
        draw.set(base);
        draw.postConcat(user);
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            draw.mapRect(r);
            float dx = shift(r.left, r.right, getWidth()), dy = shift(r.top, r.bottom, getHeight());
            if (dx != 0 || dy != 0) {
                // The correction goes into user as well, so it holds for later gestures.
                user.postTranslate(dx, dy);
                draw.postTranslate(dx, dy);
            }
        }
        setImageMatrix(draw);
    }

    private static float shift(float start, float end, int size) {
        // Smaller than the view: centre it, so a 400 px picture starting at 0 in a 600 px view
        // shifts by 100. Larger: close the gap at whichever edge shows one.
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }
}
