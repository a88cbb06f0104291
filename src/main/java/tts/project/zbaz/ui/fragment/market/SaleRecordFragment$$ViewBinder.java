/*
 * Connects a SaleRecordFragment's sales list and title to views found by id, and sends clicks on
 * the back icon to onViewClicked. The back icon has no field of its own, so only the unbinder
 * keeps it, in order to clear its listener on unbind. An unbinder can be used once; a second
 * unbind throws.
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

public class SaleRecordFragment$$ViewBinder<T extends SaleRecordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycleview, "field 'goodsRv'");
    target.goodsRv = finder.castView(view, R.id.recycleview, "field 'goodsRv'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The message names only the method because no field receives this view.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    unbinder.ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SaleRecordFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only ivLeftView had a listener, so it is the only view whose listener is cleared; the two
     * fields are just nulled.
     */
    protected void unbind(T target) {
      target.goodsRv = null;
      target.title = null;
      ivLeftView.setOnClickListener(null);
    }
  }
}
