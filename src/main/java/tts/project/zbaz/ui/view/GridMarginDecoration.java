/*
 * Gives every item the same inset on all four sides, whatever its position.
 */
package tts.project.zbaz.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same margin (px) around every item of a grid, so neighbours are two margins apart.
 */
public class GridMarginDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    public GridMarginDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Outer edges get one margin only: with 8 px, items are 16 px apart but only 8 px from the
        // list's edge.
        outRect.set(margin, margin, margin, margin);
    }
}
