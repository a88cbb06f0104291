/*
 * ListPages holds the page counter for a fragment's list. The fragment reads page into its
 * request, sets page back to 1 to reload, and passes each parsed reply to show. The footer
 * callback raises page and runs nextPage only while the rows so far fill every page.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.LayoutInflater;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;

/**
 * A list loaded in pages of 10 under a load-more footer, with a note shown while it is empty; page is
 * the page asked for last, and nextPage asks for it.
 */
class ListPages<T> {
    /**
     * Starts at 1. Only the footer callback raises it, and callers reset it.
     */
    int page = 1;
    private final RecyclerArrayAdapter<T> adapter;
    private final View loadMore;
    private final View empty;

    ListPages(LayoutInflater inflater, RecyclerArrayAdapter<T> adapter, View empty, final Runnable nextPage) {
        this.adapter = adapter;
        this.empty = empty;
        // Inflated with no parent, the footer's layout params come from the adapter when it is
        // attached as the more view.
        loadMore = inflater.inflate(R.layout.load_more, null);
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Another page is asked for only while every page so far came full.
                if (ListPages.this.adapter.getCount() >= page * 10) {
                    page++;
                    nextPage.run();
                } else {
                    loadMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMoreClick() {
            }
        });
    }

    /** Shows the rows of the page asked for; the first page replaces the list. */
    void show(List<? extends T> rows) {
        // Rows are only cleared on page 1, so later pages append.
        if (page == 1) adapter.clear();
        if (rows != null) adapter.addAll(rows);
        adapter.notifyDataSetChanged();
        // A page under 10 rows means there is no more, so the footer hides. A null reply also
        // hides it.
        loadMore.setVisibility(rows != null && rows.size() >= 10 ? View.VISIBLE : View.GONE);
        // The empty note follows the total row count, not the last page.
        empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
