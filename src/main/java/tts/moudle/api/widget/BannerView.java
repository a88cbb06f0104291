/*
 * Auto-advances the pages with one self-reposting runnable that runs only while the view is
 * attached to a window.
 */
package tts.moudle.api.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** A ViewPager of banners (setAdapter with a PagerAdapter) that turns to the next page every few seconds. */
public class BannerView extends ViewPager {
    private static final long PERIOD_MS = 4000;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // The last page wraps round to 0. With 0 or 1 pages nothing turns, but the timer keeps
            // reposting.
            if (adapter != null && adapter.getCount() > 1) setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            postDelayed(this, PERIOD_MS);
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any pending tick is removed first, so repeated attaches never queue two timers.
        removeCallbacks(next);
        // The four-second wait starts over on every attach.
        postDelayed(next, PERIOD_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before the detach means no tick runs on a detached view.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
