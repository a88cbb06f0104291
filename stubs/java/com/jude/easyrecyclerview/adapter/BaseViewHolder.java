/* Replacement for EasyRecyclerView: a list row holder that inflates its layout and shows one item */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    RecyclerArrayAdapter<?> owner;
    int boundDataPosition = -1;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    public void setData(M data) {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** Position of the shown item in the adapter's data (header rows not counted). */
    public int getDataPosition() {
        int p = getAdapterPosition();
        if (p == RecyclerView.NO_POSITION || owner == null) return boundDataPosition;
        return p - owner.getHeaderCount();
    }
}
