/* Replacement for EasyRecyclerView: list adapter with header/footer views, load-more / no-more / error footer and item clicks */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    private static final int TYPE_FOOTER_SLOT = -3;
    private static final int TYPE_ITEM_VIEW_BASE = -1000;
    private static final int MORE = 1, LOADING = 2, NO_MORE = 3;

    protected List<T> mObjects;
    private final Context mContext;
    private boolean mNotifyOnChange = true;
    private final ArrayList<ItemView> headers = new ArrayList<>();
    private final ArrayList<ItemView> footers = new ArrayList<>();
    private final ArrayList<ItemView> typedViews = new ArrayList<>();
    private final ArrayList<Integer> typedIds = new ArrayList<>();
    private int nextTypeId;
    private View moreView, noMoreView;
    private boolean moreSet;
    private OnMoreListener moreListener;
    private OnLoadMoreListener loadMoreListener;
    private int status;
    private OnItemClickListener itemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects == null ? new ArrayList<T>() : new ArrayList<T>(objects);
    }

    public Context getContext() {
        return mContext;
    }

    // ---- data ----
    public void addAll(Collection<? extends T> collection) {
        int n = collection == null ? 0 : collection.size();
        if (n > 0) mObjects.addAll(collection);
        afterAdd(n);
    }

    private void afterAdd(int added) {
        if (moreSet && (status == MORE || status == LOADING)) status = added > 0 ? MORE : NO_MORE;
        // EasyRecyclerView notifies only the inserted range, but this stub calls
        // notifyDataSetChanged, so every row is bound again.
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void remove(int position) {
        mObjects.remove(position);
        // EasyRecyclerView notifies only the removed row with notifyItemRemoved, but this stub
        // redraws the whole list with notifyDataSetChanged.
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        if (moreSet) status = MORE;
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    // ---- headers and footers ----
    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        headers.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---- load more ----
    public void setMore(View view, OnMoreListener listener) {
        moreView = view;
        moreListener = listener;
        startMore();
    }

    public void setMore(int res, OnLoadMoreListener listener) {
        moreView = inflate(res);
        loadMoreListener = listener;
        startMore();
    }

    private void startMore() {
        moreSet = true;
        status = MORE;
        notifyDataSetChanged();
    }

    public void setNoMore(View view) {
        noMoreView = view;
        notifyDataSetChanged();
    }

    private View inflate(int res) {
        return res == 0 ? null : LayoutInflater.from(mContext).inflate(res, new FrameLayout(mContext), false);
    }

    private View slotView() {
        switch (status) {
            case MORE:
            case LOADING:
                return moreView;
            case NO_MORE:
                return noMoreView;
        }
        return null;
    }

    private boolean hasSlot() {
        if (!moreSet || mObjects.isEmpty()) return false;
        return status == MORE || status == LOADING || slotView() != null;
    }

    // ---- clicks ----
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    // ---- grid support ----
    public GridSpanSizeLookup obtainGridSpanSizeLookUp(int maxCount) {
        return new GridSpanSizeLookup(maxCount);
    }

    public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final int maxCount;

        public GridSpanSizeLookup(int maxCount) {
            this.maxCount = maxCount;
        }

        @Override
        public int getSpanSize(int position) {
            return isDataPosition(position) ? 1 : maxCount;
        }
    }

    private boolean isDataPosition(int position) {
        return position >= headers.size() && position < headers.size() + mObjects.size();
    }

    // ---- RecyclerView.Adapter ----
    public int getViewType(int position) {
        return 0;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public final int getItemCount() {
        return headers.size() + mObjects.size() + footers.size() + (hasSlot() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        int h = headers.size(), n = mObjects.size();
        if (position < h) return typeOf(headers.get(position));
        if (position < h + n) return getViewType(position - h);
        int f = position - h - n;
        if (f < footers.size()) return typeOf(footers.get(f));
        return TYPE_FOOTER_SLOT;
    }

    private int typeOf(ItemView view) {
        for (int i = 0; i < typedViews.size(); i++) {
            if (typedViews.get(i) == view) return typedIds.get(i);
        }
        int id = TYPE_ITEM_VIEW_BASE - nextTypeId++;
        typedViews.add(view);
        typedIds.add(id);
        return id;
    }

    private ItemView viewOfType(int type) {
        int i = typedIds.indexOf(type);
        return i < 0 ? null : typedViews.get(i);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER_SLOT) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreListener != null && (status == MORE || status == LOADING)) moreListener.onMoreClick();
                }
            });
            return new BaseViewHolder<Object>(box);
        }
        ItemView itemView = viewOfType(viewType);
        if (itemView != null) {
            View v = itemView.onCreateView(parent);
            if (v == null) v = new View(parent.getContext());
            if (v.getLayoutParams() == null) {
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder<Object>(v);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.owner = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = holder.getAdapterPosition() - headers.size();
                if (itemClickListener != null && p >= 0 && p < mObjects.size()) itemClickListener.onItemClick(p);
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        int h = headers.size(), n = mObjects.size();
        if (position >= h && position < h + n) {
            holder.owner = this;
            holder.boundDataPosition = position - h;
            holder.setData(getItem(position - h));
            return;
        }
        fullSpan(holder.itemView);
        if (holder.getItemViewType() == TYPE_FOOTER_SLOT) {
            bindSlot((FrameLayout) holder.itemView);
            return;
        }
        ItemView itemView = viewOfType(holder.getItemViewType());
        if (itemView != null) itemView.onBindView(holder.itemView);
    }

    private void fullSpan(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    private void bindSlot(FrameLayout box) {
        View v = slotView();
        if (box.getChildCount() == 0 || box.getChildAt(0) != v) {
            box.removeAllViews();
            if (v != null) {
                if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
                box.addView(v);
            }
        }
        if (status == MORE) {
            status = LOADING;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (moreListener != null) moreListener.onMoreShow();
                    if (loadMoreListener != null) loadMoreListener.onLoadMore();
                }
            });
        }
    }
}
