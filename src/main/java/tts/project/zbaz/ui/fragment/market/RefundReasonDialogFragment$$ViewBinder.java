/*
 * Connects a RefundReasonDialogFragment's title, close icon, reason list and confirm button to
 * views found by id in the given source, and sends clicks on the close and ok views to the
 * fragment's onViewClicked. bind returns an InnerUnbinder that keeps the two clickable views so
 * their listeners can be removed later. Each unbinder can be used once; after the first unbind a
 * second call throws.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class RefundReasonDialogFragment$$ViewBinder<T extends RefundReasonDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    unbinder.closeView = view;
    // Clicks go through DebouncingOnClickListener, which drops repeated taps that arrive in quick
    // succession before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    unbinder.okView = view;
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

  protected static class InnerUnbinder<T extends RefundReasonDialogFragment> implements Unbinder {
    private T target;

    View closeView;

    View okView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target afterwards marks this unbinder as spent, so a second unbind fails here
      // instead of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      closeView.setOnClickListener(null);
      target.close = null;
      target.recyclerView = null;
      okView.setOnClickListener(null);
      target.ok = null;
    }
  }
}
