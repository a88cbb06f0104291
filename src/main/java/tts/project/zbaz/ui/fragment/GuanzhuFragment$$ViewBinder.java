/*
 * Binds the fragment's recycleview1 field to the view with id recycleview1 and returns an unbinder
 * that clears it again. bind looks the view up in source as required, casts it, assigns it, and
 * hands back an InnerUnbinder holding the target.
 */
package tts.project.zbaz.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class GuanzhuFragment$$ViewBinder<T extends GuanzhuFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycleview1, "field 'recycleview1'");
    target.recycleview1 = finder.castView(view, R.id.recycleview1, "field 'recycleview1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GuanzhuFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here instead of
      // touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycleview1 = null;
    }
  }
}
