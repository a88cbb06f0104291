/*
 * Wraps the grid's layout pass in a catch for IndexOutOfBoundsException, which RecyclerView can
 * throw when the adapter data changed out of step with its notices; the trace is printed and the
 * exception goes no further.
 */
package tts.project.zbaz.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A GridLayoutManager that survives a layout pass racing a data change (the list is laid out
 * again on the next pass instead of crashing).
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
