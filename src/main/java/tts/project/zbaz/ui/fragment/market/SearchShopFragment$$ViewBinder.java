/*
 * Binds the search fragment's two sort labels and its result list to views in the inflated layout,
 * and routes taps on both labels to the fragment's onViewClicked. bind runs once per view
 * hierarchy. The returned unbinder keeps the two clicked views so that unbind can detach their
 * listeners and then null the three fields. A second unbind call throws.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class SearchShopFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.market.SearchShopFragment > implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description when the id is absent from the layout, so
    // binding stops here if zh is missing.
    view = finder.findRequiredView(source, R.id.zh, "field 'zh' and method 'onViewClicked'");
    target.zh = finder.castView(view, R.id.zh, "field 'zh'");
    // Kept so unbind can still reach this view to remove its listener after target.zh has been set
    // to null.
    unbinder.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xl, "field 'xl' and method 'onViewClicked'");
    target.xl = finder.castView(view, R.id.xl, "field 'xl'");
    unbinder.view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is a field binding only, with no listener; row taps are handled by the fragment's
    // adapter.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.market.SearchShopFragment > implements Unbinder {
    private T target;

    View view2;

    View view1;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2.setOnClickListener(null);
      target.zh = null;

      view1.setOnClickListener(null);
      target.xl = null;

      target.recyclerView = null;
    }
  }
}
