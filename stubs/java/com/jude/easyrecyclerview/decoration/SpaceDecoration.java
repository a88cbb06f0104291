/* Replacement for EasyRecyclerView: equal spacing between list and grid items */
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int headers = 0, count = state.getItemCount();
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter instanceof RecyclerArrayAdapter) {
            headers = ((RecyclerArrayAdapter<?>) adapter).getHeaderCount();
            count = ((RecyclerArrayAdapter<?>) adapter).getCount();
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean vertical = true;
        int spanCount = 1, spanIndex = 0;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager g = (GridLayoutManager) lm;
            spanCount = g.getSpanCount();
            spanIndex = g.getSpanSizeLookup().getSpanIndex(position, spanCount);
            vertical = g.getOrientation() == RecyclerView.VERTICAL;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager s = (StaggeredGridLayoutManager) lm;
            spanCount = s.getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            vertical = s.getOrientation() == RecyclerView.VERTICAL;
        } else if (lm instanceof LinearLayoutManager) {
            vertical = ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        }
        int index = position - headers;
        if (index < 0 || index >= count) {
            if (paddingHeaderFooter) {
                if (vertical) outRect.set(paddingEdgeSide ? space : 0, 0, paddingEdgeSide ? space : 0, space);
                else outRect.set(0, paddingEdgeSide ? space : 0, space, paddingEdgeSide ? space : 0);
            }
            return;
        }
        // across the columns: the edges get space (or none), the gaps between columns space
        int a, b;
        if (paddingEdgeSide) {
            a = space - spanIndex * space / spanCount;
            b = (spanIndex + 1) * space / spanCount;
        } else {
            a = spanIndex * space / spanCount;
            b = space - (spanIndex + 1) * space / spanCount;
        }
        int first = paddingStart && index < spanCount ? space : 0;
        if (vertical) outRect.set(a, first, b, space);
        else outRect.set(first, a, space, b);
    }
}
