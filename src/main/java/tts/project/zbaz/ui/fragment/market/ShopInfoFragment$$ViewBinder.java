/*
 * Binds each required view of the shop details layout into the matching ShopInfoFragment field,
 * and gives six of them (ivLeft, gz, in_shop, in_live, sjdh, yyzz) click listeners that all
 * forward to onViewClicked. bind looks each id up through the Finder and casts the view into its
 * field. For each clickable view it also keeps the view in an InnerUnbinder, so that the listener
 * can be removed later. The returned Unbinder must be called once when the view is torn down: it
 * clears the listeners and nulls every bound field, and a second call throws.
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

/**
 * Typed on T so the same binding code also serves any subclass of ShopInfoFragment.
 */
public class ShopInfoFragment$$ViewBinder<T extends ShopInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first because each clickable view is recorded in it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from source, so a layout without one of these
    // ids fails here rather than leaving a null field. The description string names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // The view is stored apart from the field because unbind must remove this listener, and it
    // can't rely on the fragment field alone.
    unbinder.view2131755321 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled. Each of these listeners calls the same onViewClicked, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are cast and assigned but get no listener and are not stored in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.shopimg, "field 'shopimg'");
    target.shopimg = finder.castView(view, R.id.shopimg, "field 'shopimg'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.gz, "field 'gz' and method 'onViewClicked'");
    target.gz = finder.castView(view, R.id.gz, "field 'gz'");
    unbinder.view2131756132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bysy_bt, "field 'bysyBt'");
    target.bysyBt = finder.castView(view, R.id.bysy_bt, "field 'bysyBt'");
    view = finder.findRequiredView(source, R.id.bysy, "field 'bysy'");
    target.bysy = finder.castView(view, R.id.bysy, "field 'bysy'");
    view = finder.findRequiredView(source, R.id.jrsy_bt, "field 'jrsyBt'");
    target.jrsyBt = finder.castView(view, R.id.jrsy_bt, "field 'jrsyBt'");
    view = finder.findRequiredView(source, R.id.jrsy, "field 'jrsy'");
    target.jrsy = finder.castView(view, R.id.jrsy, "field 'jrsy'");
    view = finder.findRequiredView(source, R.id.zrsy_bt, "field 'zrsyBt'");
    target.zrsyBt = finder.castView(view, R.id.zrsy_bt, "field 'zrsyBt'");
    view = finder.findRequiredView(source, R.id.zrsy, "field 'zrsy'");
    target.zrsy = finder.castView(view, R.id.zrsy, "field 'zrsy'");
    view = finder.findRequiredView(source, R.id.in_shop, "field 'inShop' and method 'onViewClicked'");
    target.inShop = finder.castView(view, R.id.in_shop, "field 'inShop'");
    unbinder.view2131756147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.in_live, "field 'inLive' and method 'onViewClicked'");
    target.inLive = finder.castView(view, R.id.in_live, "field 'inLive'");
    unbinder.view2131756148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jj, "field 'jj'");
    target.jj = finder.castView(view, R.id.jj, "field 'jj'");
    view = finder.findRequiredView(source, R.id.shopinfo, "field 'shopinfo'");
    target.shopinfo = finder.castView(view, R.id.shopinfo, "field 'shopinfo'");
    view = finder.findRequiredView(source, R.id.sjdh, "field 'sjdh' and method 'onViewClicked'");
    target.sjdh = finder.castView(view, R.id.sjdh, "field 'sjdh'");
    unbinder.view2131756153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dpmc, "field 'dpmc'");
    target.dpmc = finder.castView(view, R.id.dpmc, "field 'dpmc'");
    view = finder.findRequiredView(source, R.id.gsname, "field 'gsname'");
    target.gsname = finder.castView(view, R.id.gsname, "field 'gsname'");
    view = finder.findRequiredView(source, R.id.szdq, "field 'szdq'");
    target.szdq = finder.castView(view, R.id.szdq, "field 'szdq'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.kdsj, "field 'kdsj'");
    target.kdsj = finder.castView(view, R.id.kdsj, "field 'kdsj'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.yyzz, "field 'yyzz' and method 'onViewClicked'");
    target.yyzz = finder.castView(view, R.id.yyzz, "field 'yyzz'");
    unbinder.view2131756162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment plus the six views that received click listeners, which is all unbind
   * needs to undo the binding.
   */
  protected static class InnerUnbinder<T extends ShopInfoFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, and that null marks the bindings as cleared.
     */
    private T target;

    View view2131755321;

    View view2131756132;

    View view2131756147;

    View view2131756148;

    View view2131756153;

    View view2131756162;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails fast instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The public final entry point guards and clears target, while the protected overload below
      // does the per-field work and can be extended.
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed from its stored view before the field is nulled. This relies on
     * bind having completed, so that all six stored views are non-null.
     */
    protected void unbind(T target) {
      view2131755321.setOnClickListener(null);
      target.ivLeft = null;

      target.tvTitle = null;
      target.shopimg = null;
      target.title = null;
      target.content = null;
      view2131756132.setOnClickListener(null);
      target.gz = null;
      target.bysyBt = null;
      target.bysy = null;
      target.jrsyBt = null;
      target.jrsy = null;
      target.zrsyBt = null;
      target.zrsy = null;
      view2131756147.setOnClickListener(null);
      target.inShop = null;
      view2131756148.setOnClickListener(null);
      target.inLive = null;
      target.jj = null;
      target.shopinfo = null;
      view2131756153.setOnClickListener(null);
      target.sjdh = null;
      target.dpmc = null;
      target.gsname = null;
      target.szdq = null;
      target.address = null;
      target.kdsj = null;
      target.time = null;
      view2131756162.setOnClickListener(null);
      target.yyzz = null;
    }
  }
}
