/*
 * Builds a picker as a vertical LinearLayout whose children are rebuilt from the adapter on every
 * change rather than scrolled. current is the only position state. rebuild lays out visibleItems
 * rows with current in the middle and fills places beyond either end with empty rows. Touch drags
 * become whole-row steps through setCurrentItem, which clamps the index and notifies listeners.
 */
package tts.moudle.api.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.widget.wheel.adapter.WheelViewAdapter;

/**
 * A vertical picker: shows visibleItems rows of its adapter centred on the current item; dragging
 * by one row's height moves the current item by one and tells the changing listeners.
 */
public class WheelView extends LinearLayout {
    private WheelViewAdapter adapter;
    /**
     * Starts at 0. With no adapter the count is 0, and the clamps give max(0, min(x, -1)) = 0.
     */
    private int current;
    private int visibleItems = 5;
    private float lastY;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows adapter; the current item stays, kept inside the new item range, without telling listeners. */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        adapter = viewAdapter;
        // Keeps the old index where possible: current 7 with a new 5-item adapter becomes 4.
        current = Math.max(0, Math.min(current, count() - 1));
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return current;
    }

    /** Moves to index (kept inside the item range) and tells the listeners when it changed. */
    public void setCurrentItem(int index) {
        index = Math.max(0, Math.min(index, count() - 1));
        if (index == current) return;
        int old = current;
        current = index;
        rebuild();
        // Listeners are called on a copy, so one may add listeners during its callback.
        for (OnWheelChangedListener l : new ArrayList<>(listeners)) l.onChanged(this, old, current);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        for (int position = 0; position < visibleItems; position++) {
            // With 5 visible rows and current 0 the indexes run from -2 to 2, so the first two
            // rows are empty. With an even count such as 4, current sits one row below the middle.
            int index = current - visibleItems / 2 + position;
            // Every view was removed above, so no old view is offered for reuse.
            View row = index < 0 || index >= count() ? adapter.getEmptyItem(null, this)
                    : index == current ? adapter.getSelectItem(index, position) : adapter.getItem(index, position, null, this);
            // A null row becomes a blank View, so there are always visibleItems children.
            addView(row != null ? row : new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every touch keeps the rows from consuming drags; the wheel handles them all
        // itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        // A row's height is the view's height split evenly; it is 0 before layout or with no
        // visible rows.
        float row = visibleItems > 0 ? getHeight() / (float) visibleItems : 0;
        // A press, or a view with no size yet, only sets the anchor.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || row <= 0) {
            lastY = y;
            return true;
        }
        // The anchor moves by whole rows, so the remainder carries over: with 100-pixel rows a
        // 250-pixel drag down steps back twice and keeps 50. At either end the clamp stops the
        // index while the anchor still moves.
        while (y - lastY >= row) {
            lastY += row;
            setCurrentItem(current - 1);
        }
        while (lastY - y >= row) {
            lastY -= row;
            setCurrentItem(current + 1);
        }
        return true;
    }
}
