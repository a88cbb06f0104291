/*
 * Wires the order-detail fragment to its inflated layout. bind looks up each required view by id,
 * casts it into the matching fragment field, and attaches click listeners that route five views to
 * the fragment's single onViewClicked handler. The views that carry listeners are also kept in the
 * returned unbinder, because the fragment has no field for one of them. Calling unbind on that
 * object nulls every view field and removes the five listeners. It may be called once; a second
 * call throws.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

/**
 * Generic over T so the same binder serves subclasses of the fragment. The fields and the handler
 * it touches have no access modifier in the fragment and sit in the same package, which is why
 * plain assignment and direct calls work here.
 */
public class MyOrderDetailFragment$$ViewBinder<T extends MyOrderDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that the listener-carrying views can be recorded into it as they are found.
    // createUnbinder is the hook a subclass can override to supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout missing any of these ids fails at bind time instead of leaving a null
    // field. castView then converts the View to the field's declared type.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.top_tittle, "field 'top_tittle'");
    target.top_tittle = finder.castView(view, R.id.top_tittle, "field 'top_tittle'");
    view = finder.findRequiredView(source, R.id.address_name, "field 'address_name'");
    target.address_name = finder.castView(view, R.id.address_name, "field 'address_name'");
    view = finder.findRequiredView(source, R.id.address_phone, "field 'address_phone'");
    target.address_phone = finder.castView(view, R.id.address_phone, "field 'address_phone'");
    view = finder.findRequiredView(source, R.id.address_recept, "field 'address_recept'");
    target.address_recept = finder.castView(view, R.id.address_recept, "field 'address_recept'");
    view = finder.findRequiredView(source, R.id.goods_recycle, "field 'goods_recycle'");
    target.goods_recycle = finder.castView(view, R.id.goods_recycle, "field 'goods_recycle'");
    view = finder.findRequiredView(source, R.id.delivery_type, "field 'delivery_type'");
    target.delivery_type = finder.castView(view, R.id.delivery_type, "field 'delivery_type'");
    view = finder.findRequiredView(source, R.id.leave_message_content, "field 'leave_message_content'");
    target.leave_message_content = finder.castView(view, R.id.leave_message_content, "field 'leave_message_content'");
    view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'total_price'");
    target.total_price = finder.castView(view, R.id.total_price, "field 'total_price'");
    view = finder.findRequiredView(source, R.id.price1, "field 'price1'");
    target.price1 = finder.castView(view, R.id.price1, "field 'price1'");
    view = finder.findRequiredView(source, R.id.price2, "field 'price2'");
    target.price2 = finder.castView(view, R.id.price2, "field 'price2'");
    view = finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.coupon = finder.castView(view, R.id.coupon, "field 'coupon'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time'");
    target.ll_time = finder.castView(view, R.id.ll_time, "field 'll_time'");
    view = finder.findRequiredView(source, R.id.order_no, "field 'order_no'");
    target.order_no = finder.castView(view, R.id.order_no, "field 'order_no'");
    view = finder.findRequiredView(source, R.id.order_creat_time, "field 'order_creat_time'");
    target.order_creat_time = finder.castView(view, R.id.order_creat_time, "field 'order_creat_time'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'pay_time'");
    target.pay_time = finder.castView(view, R.id.pay_time, "field 'pay_time'");
    view = finder.findRequiredView(source, R.id.order_end_time, "field 'order_end_time'");
    target.order_end_time = finder.castView(view, R.id.order_end_time, "field 'order_end_time'");
    view = finder.findRequiredView(source, R.id.order_send_time, "field 'order_send_time'");
    target.order_send_time = finder.castView(view, R.id.order_send_time, "field 'order_send_time'");
    view = finder.findRequiredView(source, R.id.iv_shop_img, "field 'iv_shop_img'");
    target.iv_shop_img = finder.castView(view, R.id.iv_shop_img, "field 'iv_shop_img'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.ll_btn_group, "field 'll_btn_group'");
    target.ll_btn_group = finder.castView(view, R.id.ll_btn_group, "field 'll_btn_group'");
    // The description names both the field and the method because this view serves both, so a
    // missing-id error reports both uses.
    view = finder.findRequiredView(source, R.id.operation_button1, "field 'operation_button1' and method 'onViewClicked'");
    target.operation_button1 = finder.castView(view, R.id.operation_button1, "field 'operation_button1'");
    // Kept so that unbind can detach this listener later without reading the view back from the
    // fragment.
    unbinder.operationButton1View = view;
    // A debouncing listener lets a quick burst of taps reach onViewClicked once. It passes the
    // tapped view so the handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.operation_button2, "field 'operation_button2' and method 'onViewClicked'");
    target.operation_button2 = finder.castView(view, R.id.operation_button2, "field 'operation_button2'");
    unbinder.operationButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.operation_button3, "field 'operation_button3' and method 'onViewClicked'");
    target.operation_button3 = finder.castView(view, R.id.operation_button3, "field 'operation_button3'");
    unbinder.operationButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.operation_button_delete, "field 'operation_button_delete' and method 'onViewClicked'");
    target.operation_button_delete = finder.castView(view, R.id.operation_button_delete, "field 'operation_button_delete'");
    unbinder.operationButtonDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow has no field in the fragment, so only its listener is bound. After bind, the
    // view is reachable only through the unbinder.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    unbinder.ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this object and calls unbind when the views are torn down.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five listener views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends MyOrderDetailFragment> implements Unbinder {
    private T target;

    View operationButton1View;

    View operationButton2View;

    View operationButton3View;

    View operationButtonDeleteView;

    View ivLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only guard cannot be bypassed. Subclasses extend the per-target clearing
     * in unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // target is set to null after the first successful call, so any repeat call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set, then removes the listeners. After this, neither the
     * fragment nor the anonymous listeners that capture it stay reachable from the views.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.top_tittle = null;
      target.address_name = null;
      target.address_phone = null;
      target.address_recept = null;
      target.goods_recycle = null;
      target.delivery_type = null;
      target.leave_message_content = null;
      target.pay = null;
      target.total_price = null;
      target.price1 = null;
      target.price2 = null;
      target.coupon = null;
      target.ll_time = null;
      target.order_no = null;
      target.order_creat_time = null;
      target.pay_time = null;
      target.order_end_time = null;
      target.order_send_time = null;
      target.iv_shop_img = null;
      target.tv_shop_name = null;
      target.ll_btn_group = null;
      target.operation_button1 = null;
      target.operation_button2 = null;
      target.operation_button3 = null;
      target.operation_button_delete = null;

      // All five view fields are non-null once bind has returned normally, because bind assigns
      // each one before it returns.
      operationButton1View.setOnClickListener(null);

      operationButton2View.setOnClickListener(null);

      operationButton3View.setOnClickListener(null);

      operationButtonDeleteView.setOnClickListener(null);

      ivLeftView.setOnClickListener(null);
    }
  }
}
