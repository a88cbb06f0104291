/*
 * Wires the refund-details fragment to its inflated layout. bind looks up each view by resource
 * id, casts it into the matching field of the target, and attaches debounced click listeners that
 * all route to the fragment's onViewClicked. It returns an InnerUnbinder that remembers the
 * clickable views, so a later unbind call can detach those listeners and null every bound field.
 * bind must run after the layout exists and before any field is read, and unbind must follow once
 * when the view is torn down.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

/**
 * The type parameter lets a subclass of the fragment reuse the same bindings; the fields it writes
 * have no access modifier on the target, so this binder sits in the same package.
 */
public class RefundOrderDetailsFtagment$$ViewBinder<T extends RefundOrderDetailsFtagment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an IllegalStateException when the id is absent from source, and the
    // description string names the field and method that needed it. castView likewise fails if the
    // view is not of the field's declared type, so a layout change that drops or retypes any of
    // these ids breaks binding at once.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // Kept on the unbinder rather than read back from target.ivLeft, so removing the listener does
    // not depend on the field still being set.
    unbinder.ivLeftView = view;
    // Clicks are debounced, so a rapid repeat tap is dropped before it reaches the fragment; the
    // clicked view is passed through so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and assigned, and unbinding merely nulls
    // their fields.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.top_tittle, "field 'topTittle'");
    target.topTittle = finder.castView(view, R.id.top_tittle, "field 'topTittle'");
    view = finder.findRequiredView(source, R.id.iv_shop_img, "field 'ivShopImg'");
    target.ivShopImg = finder.castView(view, R.id.iv_shop_img, "field 'ivShopImg'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.goods_img, "field 'goodsImg'");
    target.goodsImg = finder.castView(view, R.id.goods_img, "field 'goodsImg'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_norm, "field 'goodsNorm'");
    target.goodsNorm = finder.castView(view, R.id.goods_norm, "field 'goodsNorm'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
    target.goodsPrice = finder.castView(view, R.id.goods_price, "field 'goodsPrice'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.order_state_btn, "field 'orderStateBtn'");
    target.orderStateBtn = finder.castView(view, R.id.order_state_btn, "field 'orderStateBtn'");
    // cancel_btn, operation_button1 and operation_button3 follow the same pattern as ivLeft; these
    // four are the views whose clicks reach onViewClicked, matching the ids in the fragment's
    // OnClick list.
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    unbinder.cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_order_state_btn, "field 'rlOrderStateBtn'");
    target.rlOrderStateBtn = finder.castView(view, R.id.rl_order_state_btn, "field 'rlOrderStateBtn'");
    view = finder.findRequiredView(source, R.id.prompt_con, "field 'promptCon'");
    target.promptCon = finder.castView(view, R.id.prompt_con, "field 'promptCon'");
    view = finder.findRequiredView(source, R.id.all_bg, "field 'allBg'");
    target.allBg = finder.castView(view, R.id.all_bg, "field 'allBg'");
    view = finder.findRequiredView(source, R.id.refund_price, "field 'refundPrice'");
    target.refundPrice = finder.castView(view, R.id.refund_price, "field 'refundPrice'");
    view = finder.findRequiredView(source, R.id.refund_way, "field 'refundWay'");
    target.refundWay = finder.castView(view, R.id.refund_way, "field 'refundWay'");
    view = finder.findRequiredView(source, R.id.refund_desc, "field 'refundDesc'");
    target.refundDesc = finder.castView(view, R.id.refund_desc, "field 'refundDesc'");
    view = finder.findRequiredView(source, R.id.refund_img, "field 'refundImg'");
    target.refundImg = finder.castView(view, R.id.refund_img, "field 'refundImg'");
    view = finder.findRequiredView(source, R.id.refund_order_on, "field 'refundOrderOn'");
    target.refundOrderOn = finder.castView(view, R.id.refund_order_on, "field 'refundOrderOn'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.create_time, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.accept_time, "field 'acceptTime'");
    target.acceptTime = finder.castView(view, R.id.accept_time, "field 'acceptTime'");
    view = finder.findRequiredView(source, R.id.refund_time, "field 'refundTime'");
    target.refundTime = finder.castView(view, R.id.refund_time, "field 'refundTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.operation_button1, "field 'operationButton1' and method 'onViewClicked'");
    target.operationButton1 = finder.castView(view, R.id.operation_button1, "field 'operationButton1'");
    unbinder.operationButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // operation_button2 is bound as a field only and gets no listener.
    view = finder.findRequiredView(source, R.id.operation_button2, "field 'operationButton2'");
    target.operationButton2 = finder.castView(view, R.id.operation_button2, "field 'operationButton2'");
    view = finder.findRequiredView(source, R.id.operation_button3, "field 'operationButton3' and method 'onViewClicked'");
    target.operationButton3 = finder.castView(view, R.id.operation_button3, "field 'operationButton3'");
    unbinder.operationButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_btn_group, "field 'llBtnGroup'");
    target.llBtnGroup = finder.castView(view, R.id.ll_btn_group, "field 'llBtnGroup'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.ll_img, "field 'llImg'");
    target.llImg = finder.castView(view, R.id.ll_img, "field 'llImg'");
    // The caller must keep this unbinder and call unbind once, when the view is destroyed.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder subclass that
   * releases extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RefundOrderDetailsFtagment> implements Unbinder {
    /**
     * Non-null while the bindings are live, and set to null after the first unbind.
     */
    private T target;

    View ivLeftView;

    View cancelBtnView;

    View operationButton1View;

    View operationButton3View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the fragment be collected even if this unbinder outlives its
      // view.
      target = null;
    }

    /**
     * Subclasses can override this to clear more state. It detaches each stored listener with
     * setOnClickListener(null) and nulls every field that bind assigned, so the fragment keeps no
     * reference to the destroyed view hierarchy.
     */
    protected void unbind(T target) {
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.topTittle = null;
      target.ivShopImg = null;
      target.tvShopName = null;
      target.goodsImg = null;
      target.goodsName = null;
      target.goodsNorm = null;
      target.goodsPrice = null;
      target.num = null;
      target.orderStateBtn = null;
      cancelBtnView.setOnClickListener(null);
      target.cancelBtn = null;
      target.rlOrderStateBtn = null;
      target.promptCon = null;
      target.allBg = null;
      target.refundPrice = null;
      target.refundWay = null;
      target.refundDesc = null;
      target.refundImg = null;
      target.refundOrderOn = null;
      target.createTime = null;
      target.acceptTime = null;
      target.refundTime = null;
      target.llTime = null;
      operationButton1View.setOnClickListener(null);
      target.operationButton1 = null;
      target.operationButton2 = null;
      operationButton3View.setOnClickListener(null);
      target.operationButton3 = null;
      target.llBtnGroup = null;
      target.img1 = null;
      target.img2 = null;
      target.img3 = null;
      target.llImg = null;
    }
  }
}
