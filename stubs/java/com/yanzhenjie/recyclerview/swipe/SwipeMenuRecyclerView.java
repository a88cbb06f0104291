/* Replacement for SwipeRecyclerView (yanzhenjie): a RecyclerView with swipe-away / drag of rows and per-type swipe menus */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

public class SwipeMenuRecyclerView extends RecyclerView {
    private OnItemMoveListener itemMoveListener;
    private boolean itemSwipeEnabled;
    private SwipeMenuCreator menuCreator;
    private final SparseArray<SwipeMenu[]> menus = new SparseArray<>();

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView rv, ViewHolder holder) {
                // Drag flags are 0, so onMove never runs; the library lets rows be dragged once
                // long-press drag is switched on.
                return makeMovementFlags(0, itemSwipeEnabled ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return itemSwipeEnabled;
            }

            @Override
            public boolean onMove(RecyclerView rv, ViewHolder src, ViewHolder target) {
                return itemMoveListener != null && itemMoveListener.onItemMove(src, target);
            }

            @Override
            public void onSwiped(ViewHolder holder, int direction) {
                if (itemMoveListener != null) itemMoveListener.onItemDismiss(holder);
            }
        }).attachToRecyclerView(this);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(android.view.View view) {
                ViewHolder holder = getChildViewHolder(view);
                // Menus are only built and cached here and none is ever drawn or opened, whereas
                // the library shows them when a row is swiped.
                if (holder != null) getSwipeMenus(holder.getItemViewType());
            }

            @Override
            public void onChildViewDetachedFromWindow(android.view.View view) {
            }
        });
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        itemMoveListener = listener;
    }

    public void setItemViewSwipeEnabled(boolean enabled) {
        itemSwipeEnabled = enabled;
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
        menus.clear();
    }

    /** The left and right menus of a view type, built once by the creator. */
    private SwipeMenu[] getSwipeMenus(int viewType) {
        SwipeMenu[] m = menus.get(viewType);
        if (m == null && menuCreator != null) {
            m = new SwipeMenu[]{new SwipeMenu(), new SwipeMenu()};
            menuCreator.onCreateMenu(m[0], m[1], viewType);
            menus.put(viewType, m);
        }
        return m;
    }
}
