/*
 * Connects WithdrawFragment's views to its fields and its click handler through Butter Knife's
 * Finder. bind looks up the three EditText fields and the two clickable views, and fails with a
 * message naming the field or method if one is missing. It returns an InnerUnbinder that keeps the
 * clickable views so that unbind can detach them.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class WithdrawFragment$$ViewBinder<T extends WithdrawFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.alias_account, "field 'alias_account'");
    target.alias_account = finder.castView(view, R.id.alias_account, "field 'alias_account'");
    view = finder.findRequiredView(source, R.id.alias_name, "field 'alias_name'");
    target.alias_name = finder.castView(view, R.id.alias_name, "field 'alias_name'");
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    unbinder.ivLeftView = view;
    // The debouncing listener suppresses rapid repeat clicks. Both views route to the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tixian, "method 'onViewClicked'");
    unbinder.tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WithdrawFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View tixianView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the field references and removes both click listeners, so the views no longer call
     * into the fragment.
     */
    protected void unbind(T target) {
      target.money = null;
      target.alias_account = null;
      target.alias_name = null;

      ivLeftView.setOnClickListener(null);

      tixianView.setOnClickListener(null);

    }
  }
}
