/* Replacement for BaseRecyclerViewAdapterHelper 2.x: adapter with one layout per item view type */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.List;

/**
 * This stub takes item types only from an overridden getDefItemViewType (0 otherwise), whereas the
 * library reads each item's MultiItemEntity type.
 */
public abstract class BaseMultiItemQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType, mLayoutResId));
    }
}
