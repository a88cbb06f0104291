/* Replacement for BaseRecyclerViewAdapterHelper 2.x: list adapter binding items to one layout, with header, empty view and load-more footer */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable;
    private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    /**
     * This stub refreshes the whole list, whereas the library notifies only the inserted range,
     * which keeps item animations.
     */
    public void addData(Collection<? extends T> newData) {
        if (newData != null) mData.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * This stub does a full refresh, whereas the library notifies just the single removal.
     */
    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    // ---- header and empty view ----
    private LinearLayout header(Context context) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(context);
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return mHeaderLayout;
    }

    public int addHeaderView(View view) {
        LinearLayout h = header(view.getContext());
        detach(view);
        h.addView(view);
        notifyDataSetChanged();
        return h.getChildCount() - 1;
    }

    /** Puts view as the first header (replacing the one there). */
    public int setHeaderView(View view) {
        LinearLayout h = header(view.getContext());
        if (h.getChildCount() > 0) h.removeViewAt(0);
        detach(view);
        h.addView(view, 0);
        notifyDataSetChanged();
        return 0;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private static void detach(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    // ---- load more ----
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    public void setLoadMoreView(LoadMoreView view) {
        mLoadMoreView = view;
    }

    /** The page has arrived: the footer may ask for the next one when shown again. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) return;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(getLoadMorePosition());
    }

    /** The page failed: the footer shows its retry text, and a tap on it asks again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) return;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMorePosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages: the footer shows its end view (or nothing when gone) and asks no more. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) return;
        mLoadMoreView.setLoadMoreEndGone(gone);
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        notifyDataSetChanged();
    }

    private int getLoadMoreViewCount() {
        if (mLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) return 0;
        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END && mLoadMoreView.isLoadEndMoreGone()) return 0;
        return 1;
    }

    private int getLoadMorePosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    // ---- RecyclerView.Adapter ----
    @Override
    public int getItemCount() {
        // In this stub the header stays above the empty view, whereas the library by default shows
        // the empty view alone unless header-and-empty is switched on.
        if (showsEmpty()) return getHeaderLayoutCount() + 1;
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int h = getHeaderLayoutCount();
        if (position < h) return HEADER_VIEW;
        if (showsEmpty()) return EMPTY_VIEW;
        int p = position - h;
        if (p < mData.size()) return getDefItemViewType(p);
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                detach(mHeaderLayout);
                return createBaseViewHolder(mHeaderLayout);
            case EMPTY_VIEW:
                detach(mEmptyLayout);
                return createBaseViewHolder(mEmptyLayout);
            case LOADING_VIEW: {
                final LoadMoreView lmv = mLoadMoreView;
                View v = lmv.createView(parent);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (lmv.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                            lmv.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                            notifyItemChanged(getLoadMorePosition());
                        }
                    }
                });
                return createBaseViewHolder(v);
            }
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == EMPTY_VIEW) {
            // Only staggered grids get full-span header, empty and footer rows; the library also
            // sets a span size lookup for GridLayoutManager, which this stub does not, so in a
            // grid these rows take a single cell.
            fullSpan(holder);
        } else if (type == LOADING_VIEW) {
            fullSpan(holder);
            mLoadMoreView.convert(holder.itemView);
            if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT && mLoadMoreListener != null) {
                mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
                mLoadMoreView.convert(holder.itemView);
                final RequestLoadMoreListener listener = mLoadMoreListener;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadMoreRequested();
                    }
                });
            }
        } else {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    private static void fullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    /** The footer used when none is set: a spinner while loading, a retry text on failure, an end text. */
    private static final class SimpleLoadMoreView extends LoadMoreView {
        private final int loadingId = View.generateViewId(), failId = View.generateViewId(), endId = View.generateViewId();

        /**
         * This stub has no layout resource and builds the footer in code in createView, whereas
         * the library's default footer inflates a layout.
         */
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        protected int getLoadingViewId() {
            return loadingId;
        }

        @Override
        protected int getLoadFailViewId() {
            return failId;
        }

        @Override
        protected int getLoadEndViewId() {
            return endId;
        }

        @Override
        public View createView(ViewGroup parent) {
            Context c = parent.getContext();
            FrameLayout f = new FrameLayout(c);
            f.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ProgressBar bar = new ProgressBar(c);
            bar.setId(loadingId);
            f.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            f.addView(text(c, failId, "加载失败，请点我重试"));
            f.addView(text(c, endId, "没有更多数据"));
            return f;
        }

        private static TextView text(Context c, int id, String s) {
            TextView t = new TextView(c);
            t.setId(id);
            t.setText(s);
            t.setGravity(Gravity.CENTER);
            t.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return t;
        }
    }
}
