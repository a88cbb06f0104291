/* Replacement for BaseRecyclerViewAdapterHelper 2.x: item taps on a quick-adapter list (touch listener) */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
