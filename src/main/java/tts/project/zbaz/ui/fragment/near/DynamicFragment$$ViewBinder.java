/*
 * Connects DynamicFragment's recycler, refresh layout and tab strip fields to the views with
 * matching ids in the given source, and clears them again on unbind. bind looks up each required
 * view, casts it to the field's type, and returns an unbinder that holds the fragment. Calling
 * unbind nulls the three fields and drops the reference, and a second call throws
 * IllegalStateException.
 */
package tts.project.zbaz.ui.fragment.near;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class DynamicFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.near.DynamicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from a protected factory, so a subclass can supply its own unbinder to
    // clear extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup requires the id to be present in the source. The quoted text names the field in
    // the failure message, so the layout must contain all three ids.
    view = finder.findRequiredView(source, tts.project.zbaz.R.id.easy_recycler_view, "field 'easyRecyclerView'");
    target.easyRecyclerView = finder.castView(view, tts.project.zbaz.R.id.easy_recycler_view, "field 'easyRecyclerView'");
    view = finder.findRequiredView(source, tts.project.zbaz.R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, tts.project.zbaz.R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, tts.project.zbaz.R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, tts.project.zbaz.R.id.tabLayout, "field 'tabLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.near.DynamicFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes the unbinder single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.easyRecyclerView = null;
      target.swipeRefreshLayout = null;
      target.tabLayout = null;
    }
  }
}
