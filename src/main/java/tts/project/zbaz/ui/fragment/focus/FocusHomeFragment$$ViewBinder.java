/*
 * Binds the five view fields of FocusHomeFragment from its inflated layout and clears them again
 * later. bind looks up each view by resource id through the Finder, casts it to the field's type
 * and stores it on the fragment. It then returns an InnerUnbinder that holds the fragment. Calling
 * unbind on that object nulls the same five fields and drops its reference to the fragment, so it
 * can be used once only.
 */
package tts.project.zbaz.ui.fragment.focus;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class FocusHomeFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.focus.FocusHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made through an overridable factory, so a subclass binder can return one
    // that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field in that error, so a layout change surfaces here on bind rather than later as
    // a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tv_follow'");
    target.tv_follow = finder.castView(view, R.id.tv_follow, "field 'tv_follow'");
    view = finder.findRequiredView(source, R.id.tv_no_content, "field 'tv_no_content'");
    target.tv_no_content = finder.castView(view, R.id.tv_no_content, "field 'tv_no_content'");
    view = finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    target.easyRecyclerView = finder.castView(view, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.focus.FocusHomeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call stops here instead of
      // clearing fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears exactly the fields that bind assigned, which lets the fragment's views be
     * collected once its view is destroyed.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tv_follow = null;
      target.tv_no_content = null;
      target.easyRecyclerView = null;
      target.swipeRefreshLayout = null;
    }
  }
}
