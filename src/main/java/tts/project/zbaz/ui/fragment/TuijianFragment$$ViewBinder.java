/*
 * Connects TuijianFragment's sfl_refresh and recyclerView fields to views found in the given
 * source, and returns an Unbinder that sets both fields back to null.
 */
package tts.project.zbaz.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class TuijianFragment$$ViewBinder<T extends TuijianFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView requires each id to be present in source and throws if it is not; the
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.sfl_refresh, "field 'sfl_refresh'");
    target.sfl_refresh = finder.castView(view, R.id.sfl_refresh, "field 'sfl_refresh'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TuijianFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is refused: target is cleared after the first call, so a second call finds
      // it null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.sfl_refresh = null;
      target.recyclerView = null;
    }
  }
}
