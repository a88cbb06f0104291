/*
 * Looks up the four required views of a NearbyFragment in the given source, casts each into the
 * matching field of the fragment, and returns an unbinder that later sets those same four fields
 * back to null.
 */
package tts.project.zbaz.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class NearbyFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.NearbyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.sfl_refresh, "field 'sfl_refresh'");
    target.sfl_refresh = finder.castView(view, R.id.sfl_refresh, "field 'sfl_refresh'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.look_more, "field 'look_more'");
    target.look_more = finder.castView(view, R.id.look_more, "field 'look_more'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply an unbinder that clears more fields than the four handled
   * here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.NearbyFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call reaches this check and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.sfl_refresh = null;
      target.recyclerView = null;
      target.look_more = null;
      target.rootview = null;
    }
  }
}
