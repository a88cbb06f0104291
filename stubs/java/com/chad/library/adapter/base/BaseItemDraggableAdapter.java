/* Replacement for BaseRecyclerViewAdapterHelper 2.x: the quick adapter as used for drag/swipe lists */
package com.chad.library.adapter.base;

import java.util.List;

/**
 * This stub has no drag or swipe support, unlike the library's class with its item-touch
 * callbacks.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
