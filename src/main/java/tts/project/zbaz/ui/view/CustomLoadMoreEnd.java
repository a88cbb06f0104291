/*
 * Builds its footer in code instead of from a layout, so getLayoutId returns 0 and createView is
 * overridden. The three state views share one FrameLayout. The ids handed to the base class are
 * the same ids set on those views, which lets the base class find the view for each state.
 */
package tts.project.zbaz.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Load-more footer for the room's side-scrolling audience row: a small spinner while loading,
 * "重试" after a failure (tap to retry), and nothing once the end is reached.
 */
public class CustomLoadMoreEnd extends LoadMoreView {
    /**
     * Generated once per instance, so these ids don't clash with resource ids.
     */
    private final int loadingId = View.generateViewId(), failId = View.generateViewId(), endId = View.generateViewId();

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return failId;
    }

    @Override
    protected int getLoadEndViewId() {
        return endId;
    }

    @Override
    public View createView(ViewGroup parent) {
        Context c = parent.getContext();
        // 36 dp, used for the footer height and for the spinner's width and height.
        int size = (int) (36 * c.getResources().getDisplayMetrics().density);
        FrameLayout footer = new FrameLayout(c);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size));
        ProgressBar loading = new ProgressBar(c);
        loading.setId(loadingId);
        footer.addView(loading, new FrameLayout.LayoutParams(size, size));
        TextView fail = new TextView(c);
        fail.setId(failId);
        fail.setText("重试");
        fail.setTextColor(Color.WHITE);
        footer.addView(fail);
        View end = new View(c);
        end.setId(endId);
        // A 0 by 0 view, so the end state shows nothing but still has a view to switch to.
        footer.addView(end, new FrameLayout.LayoutParams(0, 0));
        return footer;
    }
}
