package tts.project.zbaz.ui.listener;

import android.view.View;

/**
 * Click callback for RecyclerView items, which have no built-in item click.
 */
public interface OnItemClickRecyclerListener {
    /**
     * Listener for the item click
     * @param v item view
     * @param position position of the item
     */
    void onItemClick(View v, int position);
}
