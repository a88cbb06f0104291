/*
 * Connects SalebenfitsFragment to its layout through Butter Knife. bind looks up each required
 * view by id, stores six of them in the fragment's fields and attaches debounced click listeners
 * to three that all forward to onViewClicked. The views that carry listeners are also kept on the
 * returned InnerUnbinder, which later detaches those listeners and nulls the fields, so bind runs
 * once per inflated view and unbind once after it.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class SalebenfitsFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.market.SalebenfitsFragment> implements ViewBinder<T> {
  /** Creates a unbinder for the target. Override for custom implementations. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * source is the inflated root; each quoted description names the field or method in the error
   * raised when a required id is absent from the layout.
   */
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // ivLeft is both a field and a click target, so the view is also remembered here for unbind to
    // clear its listener.
    unbinder.ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view = finder.findRequiredView(source, R.id.left_money, "field 'left_money'");
    target.left_money = finder.castView(view, R.id.left_money, "field 'left_money'");
    view = finder.findRequiredView(source, R.id.tixianing, "field 'tixianing'");
    target.tixianing = finder.castView(view, R.id.tixianing, "field 'tixianing'");
    view = finder.findRequiredView(source, R.id.yitixian, "field 'yitixian'");
    target.yitixian = finder.castView(view, R.id.yitixian, "field 'yitixian'");
    view = finder.findRequiredView(source, R.id.jiesuan, "field 'jiesuan'");
    target.jiesuan = finder.castView(view, R.id.jiesuan, "field 'jiesuan'");
    // tixian and beanfits_record are not fields on the fragment; only the unbinder keeps them, so
    // their listeners can be cleared later.
    view = finder.findRequiredView(source, R.id.tixian, "method 'onViewClicked'");
    unbinder.tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.beanfits_record, "method 'onViewClicked'");
    unbinder.beanfitsRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /** The unbinder for the bindings of SalebenfitsFragment. Override {@link #createUnbinder} to provide a different implementation. */
  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.market.SalebenfitsFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View tixianView;

    View beanfitsRecordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the hook makes this unbinder single-use.
      target = null;
    }

    /**
     * Listeners are removed through the views saved during bind, and the bound fields are set to
     * null so the fragment no longer holds the old view tree.
     */
    protected void unbind(T target) {
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      target.all = null;
      target.left_money = null;
      target.tixianing = null;
      target.yitixian = null;
      target.jiesuan = null;
      tixianView.setOnClickListener(null);
      beanfitsRecordView.setOnClickListener(null);
    }
  }
}
