/*
 * Binds the views of a ConfirmOrderFragment layout into the fragment's fields with ButterKnife and
 * routes five of them to its onViewClicked handler. bind looks up each view by id in the source,
 * casts it into the matching field and keeps the clickable views in an InnerUnbinder. That
 * unbinder later nulls the fields and removes the listeners. bind has to run before the fragment
 * touches any bound field, and unbind may run only once per bind.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class ConfirmOrderFragment$$ViewBinder<T extends ConfirmOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'easyRecyclerView'");
    target.easyRecyclerView = finder.castView(view, R.id.goods_list, "field 'easyRecyclerView'");
    view = finder.findRequiredView(source, R.id.parentView, "field 'parentView'");
    target.parentView = finder.castView(view, R.id.parentView, "field 'parentView'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tv_goods_num'");
    target.tv_goods_num = finder.castView(view, R.id.tv_goods_num, "field 'tv_goods_num'");
    view = finder.findRequiredView(source, R.id.tv_small_price, "field 'tv_small_price'");
    target.tv_small_price = finder.castView(view, R.id.tv_small_price, "field 'tv_small_price'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'tv_coupon_price'");
    target.tv_coupon_price = finder.castView(view, R.id.tv_coupon_price, "field 'tv_coupon_price'");
    // tv_invoice is both a bound field and a click target, so its description names both and an
    // error says which binding needed it.
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tv_invoice' and method 'onViewClicked'");
    target.tv_invoice = finder.castView(view, R.id.tv_invoice, "field 'tv_invoice'");
    // The view is kept on the unbinder so its listener can be cleared there; the ivLeft,
    // address_view, tv_ok and coupon title views have no fragment field, so this is their only
    // reference.
    unbinder.tvInvoiceView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so one tap
    // forwards a single call. Every listener here calls the same onViewClicked, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_leave_message, "field 'et_leave_message'");
    target.et_leave_message = finder.castView(view, R.id.et_leave_message, "field 'et_leave_message'");
    view = finder.findRequiredView(source, R.id.tv_send_price_tittle, "field 'tvSendPriceTittle'");
    target.tvSendPriceTittle = finder.castView(view, R.id.tv_send_price_tittle, "field 'tvSendPriceTittle'");
    view = finder.findRequiredView(source, R.id.tv_send_price, "field 'tvSendPrice'");
    target.tvSendPrice = finder.castView(view, R.id.tv_send_price, "field 'tvSendPrice'");
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    unbinder.ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_view, "method 'onViewClicked'");
    unbinder.addressViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    unbinder.tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupon_price_tittle, "method 'onViewClicked'");
    unbinder.couponPriceTittleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends ConfirmOrderFragment> implements Unbinder {
    private T target;

    View tvInvoiceView;

    View ivLeftView;

    View addressViewView;

    View tvOkView;

    View couponPriceTittleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind throws instead of
      // running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field that bind set and removes each listener that bind attached, dropping the
     * fragment's references to the view tree.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.easyRecyclerView = null;
      target.parentView = null;
      target.tv_total_price = null;
      target.tv_goods_num = null;
      target.tv_small_price = null;
      target.name = null;
      target.phone = null;
      target.address = null;
      target.tv_coupon_price = null;
      tvInvoiceView.setOnClickListener(null);
      target.tv_invoice = null;
      target.et_leave_message = null;
      target.tvSendPriceTittle = null;
      target.tvSendPrice = null;
      ivLeftView.setOnClickListener(null);
      addressViewView.setOnClickListener(null);
      tvOkView.setOnClickListener(null);
      couponPriceTittleView.setOnClickListener(null);
    }
  }
}
