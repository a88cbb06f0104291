/*
 * Binds the view with id recyclerView to TopGoodsFragment's easyRecyclerView field and returns an
 * unbinder that clears it again. bind() creates the unbinder first, then looks up and casts the
 * required view. unbind() works once and throws if called again after the target is cleared.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class TopGoodsFragment$$ViewBinder<T extends TopGoodsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A layout with no recyclerView makes this lookup fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'easyRecyclerView'");
    target.easyRecyclerView = finder.castView(view, R.id.recyclerView, "field 'easyRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TopGoodsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Called once from unbind() before the target is released; overriding it lets subclasses clear
     * more fields.
     */
    protected void unbind(T target) {
      target.easyRecyclerView = null;
    }
  }
}
