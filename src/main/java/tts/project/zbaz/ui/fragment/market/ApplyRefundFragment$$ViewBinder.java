/*
 * Wires the refund fragment's layout into its fields. Each view is looked up by id and cast to the
 * type of its field. Ten of these views also get a debounced click listener that forwards to the
 * fragment's single onViewClicked handler. The InnerUnbinder returned by bind holds the target and
 * those ten clickable views so that unbind can later detach the listeners and null every field it
 * set. Call bind before anything touches the fields, and call unbind at most once.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

/**
 * Binds an ApplyRefundFragment (or a subclass) against any source the Finder can search, such as a
 * root view.
 */
public class ApplyRefundFragment$$ViewBinder<T extends ApplyRefundFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be saved into it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error when the id is absent; the description string only
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    // castView converts the found view to the declared field type, here ImageView; a layout whose
    // view has another type fails at this point instead of at first use.
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // The raw view is kept apart from the field because unbind nulls the field but still needs the
    // view to remove its listener.
    unbinder.ivLeftView = view;
    // The debouncing wrapper drops a click that arrives right after another accepted click, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same method, and the fragment tells them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only assigned to the field and are not remembered by the
    // unbinder.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.select_num, "field 'selectNum'");
    target.selectNum = finder.castView(view, R.id.select_num, "field 'selectNum'");
    view = finder.findRequiredView(source, R.id.goods_img, "field 'goodsImg'");
    target.goodsImg = finder.castView(view, R.id.goods_img, "field 'goodsImg'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_specifications, "field 'goodsSpecifications'");
    target.goodsSpecifications = finder.castView(view, R.id.goods_specifications, "field 'goodsSpecifications'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.reduction, "field 'reduction' and method 'onViewClicked'");
    target.reduction = finder.castView(view, R.id.reduction, "field 'reduction'");
    unbinder.reductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refund_number, "field 'refundNumber'");
    target.refundNumber = finder.castView(view, R.id.refund_number, "field 'refundNumber'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.separated, "field 'separated'");
    target.separated = finder.castView(view, R.id.separated, "field 'separated'");
    view = finder.findRequiredView(source, R.id.refund_type, "field 'refundType'");
    target.refundType = finder.castView(view, R.id.refund_type, "field 'refundType'");
    view = finder.findRequiredView(source, R.id.tui_kuan, "field 'tuiKuan' and method 'onViewClicked'");
    target.tuiKuan = finder.castView(view, R.id.tui_kuan, "field 'tuiKuan'");
    unbinder.tuiKuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tui_huo, "field 'tuiHuo' and method 'onViewClicked'");
    target.tuiHuo = finder.castView(view, R.id.tui_huo, "field 'tuiHuo'");
    unbinder.tuiHuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_received_goods, "field 'noReceivedGoods'");
    target.noReceivedGoods = finder.castView(view, R.id.no_received_goods, "field 'noReceivedGoods'");
    view = finder.findRequiredView(source, R.id.yes_received_goods, "field 'yesReceivedGoods'");
    target.yesReceivedGoods = finder.castView(view, R.id.yes_received_goods, "field 'yesReceivedGoods'");
    // The group's checked-change listener is not set here; the fragment installs it itself.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.refund_way, "field 'refundWay'");
    target.refundWay = finder.castView(view, R.id.refund_way, "field 'refundWay'");
    // This row opens the reason picker through onViewClicked, so it is bound with a listener even
    // though it is a TextView.
    view = finder.findRequiredView(source, R.id.refund_way_con, "field 'refundWayCon' and method 'onViewClicked'");
    target.refundWayCon = finder.castView(view, R.id.refund_way_con, "field 'refundWayCon'");
    unbinder.refundWayConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refund_amount, "field 'refundAmount'");
    target.refundAmount = finder.castView(view, R.id.refund_amount, "field 'refundAmount'");
    view = finder.findRequiredView(source, R.id.refundamount_con, "field 'refundamountCon'");
    target.refundamountCon = finder.castView(view, R.id.refundamount_con, "field 'refundamountCon'");
    view = finder.findRequiredView(source, R.id.refund_instructions, "field 'refundInstructions'");
    target.refundInstructions = finder.castView(view, R.id.refund_instructions, "field 'refundInstructions'");
    view = finder.findRequiredView(source, R.id.refund_instructions_con, "field 'refundInstructionsCon'");
    target.refundInstructionsCon = finder.castView(view, R.id.refund_instructions_con, "field 'refundInstructionsCon'");
    view = finder.findRequiredView(source, R.id.up_credentials, "field 'upCredentials'");
    target.upCredentials = finder.castView(view, R.id.up_credentials, "field 'upCredentials'");
    // The three credential slots share one handler and differ only by id, which the fragment maps
    // to a slot number.
    view = finder.findRequiredView(source, R.id.credentials_1, "field 'credentials1' and method 'onViewClicked'");
    target.credentials1 = finder.castView(view, R.id.credentials_1, "field 'credentials1'");
    unbinder.credentials1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credentials_2, "field 'credentials2' and method 'onViewClicked'");
    target.credentials2 = finder.castView(view, R.id.credentials_2, "field 'credentials2'");
    unbinder.credentials2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credentials_3, "field 'credentials3' and method 'onViewClicked'");
    target.credentials3 = finder.castView(view, R.id.credentials_3, "field 'credentials3'");
    unbinder.credentials3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is the last clickable view bound.
    view = finder.findRequiredView(source, R.id.apply_refund, "field 'applyRefund' and method 'onViewClicked'");
    target.applyRefund = finder.castView(view, R.id.apply_refund, "field 'applyRefund'");
    unbinder.applyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container is bound last and carries no listener.
    view = finder.findRequiredView(source, R.id.parentview, "field 'parentview'");
    target.parentview = finder.castView(view, R.id.parentview, "field 'parentview'");
    // The caller must keep this unbinder and call unbind when the views go away.
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until the first unbind, plus the ten views that received listeners.
   */
  protected static class InnerUnbinder<T extends ApplyRefundFragment> implements Unbinder {
    private T target;

    /**
     * These view fields are package-private and are filled only by bind.
     */
    View ivLeftView;

    View reductionView;

    View addView;

    View tuiKuanView;

    View tuiHuoView;

    View refundWayConView;

    View credentials1View;

    View credentials2View;

    View credentials3View;

    View applyRefundView;

    /**
     * Keeps the target so that unbind can reach its fields without another argument.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call throws instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared while the target is still held, and only afterwards is the reference
      // dropped.
      unbind(target);
      target = null;
    }

    /**
     * Follows the same order as bind: for each clickable view the listener is removed first and
     * then the field is nulled. The saved views themselves stay referenced by this unbinder.
     */
    protected void unbind(T target) {
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      target.tvTitle = null;
      target.selectNum = null;
      target.goodsImg = null;
      target.goodsName = null;
      target.goodsSpecifications = null;
      target.amount = null;
      reductionView.setOnClickListener(null);
      target.reduction = null;
      target.refundNumber = null;
      addView.setOnClickListener(null);
      target.add = null;
      target.separated = null;
      target.refundType = null;
      tuiKuanView.setOnClickListener(null);
      target.tuiKuan = null;
      tuiHuoView.setOnClickListener(null);
      target.tuiHuo = null;
      target.noReceivedGoods = null;
      target.yesReceivedGoods = null;
      target.radioGroup = null;
      target.refundWay = null;
      refundWayConView.setOnClickListener(null);
      target.refundWayCon = null;
      target.refundAmount = null;
      target.refundamountCon = null;
      target.refundInstructions = null;
      target.refundInstructionsCon = null;
      target.upCredentials = null;
      credentials1View.setOnClickListener(null);
      target.credentials1 = null;
      credentials2View.setOnClickListener(null);
      target.credentials2 = null;
      credentials3View.setOnClickListener(null);
      target.credentials3 = null;
      applyRefundView.setOnClickListener(null);
      target.applyRefund = null;
      target.parentview = null;
    }
  }
}
