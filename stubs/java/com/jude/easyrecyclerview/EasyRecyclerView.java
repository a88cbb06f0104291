/* Replacement for EasyRecyclerView: a RecyclerView in pull-to-refresh with progress, empty and error views */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipe;
    private final RecyclerView recycler;
    private final FrameLayout progressBox, emptyBox;
    private View emptyView;
    private RecyclerView.Adapter<?> adapter;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes go only to the frame. EasyRecyclerView reads its progress, empty and error
     * layouts and padding from them. This stub instead builds a plain ProgressBar and takes the
     * empty view from nested children.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        swipe = new SwipeRefreshLayout(context);
        swipe.setEnabled(false);
        recycler = new RecyclerView(context);
        recycler.setClipToPadding(false);
        swipe.addView(recycler, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBox = box();
        emptyBox = box();
        ProgressBar bar = new ProgressBar(context);
        progressBox.addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    private FrameLayout box() {
        FrameLayout f = new FrameLayout(getContext());
        f.setVisibility(GONE);
        addView(f, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return f;
    }

    /** Views a layout nests in the list form its empty view (the library's layout_empty). */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() <= 3) return;
        FrameLayout f = new FrameLayout(getContext());
        while (getChildCount() > 3) {
            View v = getChildAt(3);
            removeViewAt(3);
            f.addView(v);
        }
        setEmptyView(f);
    }

    private static void put(FrameLayout box, View v) {
        box.removeAllViews();
        if (v == null) return;
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        box.addView(v);
    }

    // ---- list ----
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        recycler.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        showRecycler();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        recycler.addOnItemTouchListener(listener);
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    // ---- refresh ----
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipe.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(int... colorRes) {
        swipe.setColorSchemeResources(colorRes);
    }

    // ---- state views ----
    public void setEmptyView(View view) {
        emptyView = view;
        put(emptyBox, view);
    }

    private void show(View which) {
        swipe.setRefreshing(false);
        swipe.setVisibility(which == swipe ? VISIBLE : GONE);
        progressBox.setVisibility(which == progressBox ? VISIBLE : GONE);
        emptyBox.setVisibility(which == emptyBox ? VISIBLE : GONE);
    }

    public void showRecycler() {
        show(swipe);
    }

    public void showProgress() {
        show(progressBox);
    }

    public void showEmpty() {
        show(emptyBox);
    }

    /** After a data change: the empty view when nothing is left to show (if one is set), else the list. */
    private void update() {
        int count;
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter<?> a = (RecyclerArrayAdapter<?>) adapter;
            count = a.getCount() + a.getHeaderCount();
        } else {
            count = adapter == null ? 0 : adapter.getItemCount();
        }
        if (count == 0 && emptyView != null) showEmpty();
        else showRecycler();
    }
}
