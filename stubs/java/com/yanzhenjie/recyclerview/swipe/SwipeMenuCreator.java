/* Replacement for SwipeRecyclerView (yanzhenjie): fills the left and right swipe menus of a view type */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
