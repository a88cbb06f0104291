/*
 * Connects GoodsInfoFragment to its inflated layout. bind looks up each required view in the
 * source by id and stores it in the fragment's field where one exists. For the clickable views it
 * also attaches a debounced click listener that forwards to onViewClicked. Those views are kept in
 * an InnerUnbinder, which is returned so the fragment can later clear the listeners and null its
 * fields. bind must run before any code touches these fields, and the returned unbinder can be
 * used only once.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class GoodsInfoFragment$$ViewBinder<T extends GoodsInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source, with this description in the
    // message, so a layout without goodsbtn fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.goodsbtn, "field 'goodsbtn' and method 'onViewClicked'");
    target.goodsbtn = finder.castView(view, R.id.goodsbtn, "field 'goodsbtn'");
    unbinder.goodsbtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // dispatched, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // goodsbtnx is stored as a plain View with no listener, so it needs no cast and no entry in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.goodsbtnx, "field 'goodsbtnx'");
    target.goodsbtnx = view;
    view = finder.findRequiredView(source, R.id.infobtn, "field 'infobtn' and method 'onViewClicked'");
    target.infobtn = finder.castView(view, R.id.infobtn, "field 'infobtn'");
    unbinder.infobtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.infobtnx, "field 'infobtnx'");
    target.infobtnx = view;
    view = finder.findRequiredView(source, R.id.pjbtn, "field 'pjbtn' and method 'onViewClicked'");
    target.pjbtn = finder.castView(view, R.id.pjbtn, "field 'pjbtn'");
    unbinder.pjbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pjbtnx, "field 'pjbtnx'");
    target.pjbtnx = view;
    view = finder.findRequiredView(source, R.id.sc, "field 'sc' and method 'onViewClicked'");
    target.sc = finder.castView(view, R.id.sc, "field 'sc'");
    unbinder.scView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // xj is bound as a field only; it gets no listener and so has no view kept in the unbinder.
    view = finder.findRequiredView(source, R.id.xj, "field 'xj'");
    target.xj = finder.castView(view, R.id.xj, "field 'xj'");
    view = finder.findRequiredView(source, R.id.addCar, "field 'addCar' and method 'onViewClicked'");
    target.addCar = finder.castView(view, R.id.addCar, "field 'addCar'");
    unbinder.addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    unbinder.payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivLeft, dp, paycart and kf have no field on the fragment; they are looked up only to attach
    // the click listener, and the unbinder keeps them so that listener can be removed later.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    unbinder.ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dp, "method 'onViewClicked'");
    unbinder.dpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.paycart, "method 'onViewClicked'");
    unbinder.paycartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kf, "method 'onViewClicked'");
    unbinder.kfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every listener above calls the same onViewClicked, which tells the views apart by their id.
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener, because some of those views have no
   * field on the fragment to reach them through.
   */
  protected static class InnerUnbinder<T extends GoodsInfoFragment> implements Unbinder {
    private T target;

    View goodsbtnView;

    View infobtnView;

    View pjbtnView;

    View scView;

    View addCarView;

    View payView;

    View ivLeftView;

    View dpView;

    View paycartView;

    View kfView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind call throws
      // instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener so the views no longer reference the fragment, then nulls the matching
     * fields; fields that never got a listener, such as goodsbtnx and xj, are only nulled.
     */
    protected void unbind(T target) {
      goodsbtnView.setOnClickListener(null);
      target.goodsbtn = null;
      target.goodsbtnx = null;
      infobtnView.setOnClickListener(null);
      target.infobtn = null;
      target.infobtnx = null;
      pjbtnView.setOnClickListener(null);
      target.pjbtn = null;
      target.pjbtnx = null;
      scView.setOnClickListener(null);
      target.sc = null;
      target.xj = null;
      addCarView.setOnClickListener(null);
      target.addCar = null;
      payView.setOnClickListener(null);
      target.pay = null;
      ivLeftView.setOnClickListener(null);
      dpView.setOnClickListener(null);
      paycartView.setOnClickListener(null);
      kfView.setOnClickListener(null);
    }
  }
}
