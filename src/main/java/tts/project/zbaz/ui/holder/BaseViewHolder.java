/*
 * Binds one item to a RecyclerView row: setData stores the item, then calls the subclass's
 * refreshView, which reads it back through getData. A click listener is set on the row only when
 * one is passed.
 */
package tts.project.zbaz.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import tts.project.zbaz.ui.listener.OnItemClickRecyclerListener;

/**
 * A list row bound to one item: setData stores it and calls refreshView; a tap on the row goes to
 * the listener with the row's position.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context mContext;
    private T data;

    public BaseViewHolder(Context mContext, final OnItemClickRecyclerListener listener, View itemView) {
        super(itemView);
        this.mContext = mContext;
        if (listener != null) itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it can be -1 (NO_POSITION) while the row is
                // leaving the list; listeners must check it before using it as an index.
                listener.onItemClick(v, getAdapterPosition());
            }
        });
    }

    public void setData(T data) {
        this.data = data;
        refreshView();
    }

    public T getData() {
        return data;
    }

    public abstract void refreshView();
}
