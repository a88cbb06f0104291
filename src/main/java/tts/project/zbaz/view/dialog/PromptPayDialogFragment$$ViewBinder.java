/*
 * Connects PromptPayDialogFragment's view fields to the views in a given source and routes clicks
 * on its two buttons to onViewClicked. bind looks up each id with findRequiredView, which throws
 * with the field name when the view is absent, and then casts it to the field's type. The returned
 * InnerUnbinder keeps both button views so it can later detach their listeners. unbind may be
 * called once: it nulls every bound field and both click listeners, and a second call throws
 * IllegalStateException.
 */
package tts.project.zbaz.view.dialog;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class PromptPayDialogFragment$$ViewBinder<T extends PromptPayDialogFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description appears only in the error raised when the id is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.bg_line1, "field 'bgLine1'");
    // bgLine1 is declared as a plain View, so no cast is needed.
    target.bgLine1 = view;
    view = finder.findRequiredView(source, R.id.tv_apy_num, "field 'tvApyNum'");
    target.tvApyNum = finder.castView(view, R.id.tv_apy_num, "field 'tvApyNum'");
    view = finder.findRequiredView(source, R.id.tv_renewal, "field 'tvRenewal'");
    target.tvRenewal = finder.castView(view, R.id.tv_renewal, "field 'tvRenewal'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.tv_minutes, "field 'tvMinutes'");
    target.tvMinutes = finder.castView(view, R.id.tv_minutes, "field 'tvMinutes'");
    view = finder.findRequiredView(source, R.id.constraintLayout_time, "field 'constraintLayoutTime'");
    target.constraintLayoutTime = finder.castView(view, R.id.constraintLayout_time, "field 'constraintLayoutTime'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.et_diamond_num, "field 'etDiamondNum'");
    target.etDiamondNum = finder.castView(view, R.id.et_diamond_num, "field 'etDiamondNum'");
    view = finder.findRequiredView(source, R.id.tv_diamond, "field 'tvDiamond'");
    target.tvDiamond = finder.castView(view, R.id.tv_diamond, "field 'tvDiamond'");
    view = finder.findRequiredView(source, R.id.constraintLayout_cost, "field 'constraintLayoutCost'");
    target.constraintLayoutCost = finder.castView(view, R.id.constraintLayout_cost, "field 'constraintLayoutCost'");
    // The description names both the field and the method because this view also carries a click
    // binding.
    view = finder.findRequiredView(source, R.id.bt_immediate_payment, "field 'btImmediatePayment' and method 'onViewClicked'");
    target.btImmediatePayment = finder.castView(view, R.id.bt_immediate_payment, "field 'btImmediatePayment'");
    // Kept on the unbinder so unbind can clear the listener without reading the target's field,
    // which it nulls.
    unbinder.btImmediatePaymentView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_exit_live, "field 'btExitLive' and method 'onViewClicked'");
    target.btExitLive = finder.castView(view, R.id.bt_exit_live, "field 'btExitLive'");
    unbinder.btExitLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PromptPayDialogFragment> implements Unbinder {
    private T target;

    View btImmediatePaymentView;

    View btExitLiveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled only after unbind(target) finishes, which makes a repeated call fail the
     * check above.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.bgLine1 = null;
      target.tvApyNum = null;
      target.tvRenewal = null;
      target.etNum = null;
      target.tvMinutes = null;
      target.constraintLayoutTime = null;
      target.tvPay = null;
      target.etDiamondNum = null;
      target.tvDiamond = null;
      target.constraintLayoutCost = null;
      // Listeners are removed through the stored views, so the buttons no longer call back into
      // the fragment.
      btImmediatePaymentView.setOnClickListener(null);
      target.btImmediatePayment = null;
      btExitLiveView.setOnClickListener(null);
      target.btExitLive = null;
    }
  }
}
