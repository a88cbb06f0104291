/*
 * Wires MarketFragment's views to its fields once the layout exists. bind looks up the title and
 * list views as required views and casts them into the fragment's fields. The search and right
 * views get debounced click listeners that both call onViewClicked. The returned InnerUnbinder
 * keeps those two views so unbind can later null the fields and drop the listeners; it works once
 * and throws on a second call.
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

public class MarketFragment$$ViewBinder<T extends MarketFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.easyRecyclerView, "field 'easyRecyclerView'");
    target.easyRecyclerView = finder.castView(view, R.id.easyRecyclerView, "field 'easyRecyclerView'");
    view = finder.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    // Kept because unbind must clear this view's listener, and the fragment has no field holding
    // this view.
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right, "method 'onViewClicked'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MarketFragment> implements Unbinder {
    private T target;

    View searchView;

    View rightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target marks the bindings as released, so the check above turns a repeated unbind
      // into an IllegalStateException.
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.easyRecyclerView = null;
      searchView.setOnClickListener(null);
      rightView.setOnClickListener(null);
    }
  }
}
