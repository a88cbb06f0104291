/* Replacement for SwipeRecyclerView (yanzhenjie): one button of a swipe menu */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

public class SwipeMenuItem {
    private final Context context;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }
}
