/*
 * Connects Activitybenfitsrecordfragment's list and title views to its fields and sends ivLeft
 * clicks to onViewClicked, then undoes both. bind casts recycleview into goodsRv and title into
 * title. It keeps the ivLeft view only on the unbinder, because that view has a listener but no
 * field. unbind may run once, and a second call throws.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import tts.project.zbaz.R;

public class Activitybenfitsrecordfragment$$ViewBinder<T extends Activitybenfitsrecordfragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The layout id recycleview is bound to the field goodsRv, so the id and the field name
    // differ.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'goodsRv'");
    target.goodsRv = finder.castView(view, R.id.recycleview, "field 'goodsRv'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    unbinder.view2131755321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends Activitybenfitsrecordfragment> implements Unbinder {
    private T target;

    View view2131755321;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first call, which makes any repeated unbind fail fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.goodsRv = null;
      target.title = null;
      // Removing the listener stops the ivLeft view from holding the fragment once the bindings
      // are cleared.
      view2131755321.setOnClickListener(null);
    }
  }
}
