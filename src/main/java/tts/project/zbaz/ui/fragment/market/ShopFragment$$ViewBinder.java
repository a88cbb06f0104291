/*
 * Binds a ShopFragment's inflated layout into the fragment's fields and sends six clickable views
 * to its onViewClicked through debouncing listeners. bind looks up each view once, and the
 * InnerUnbinder it returns keeps those six clickable views. unbind later detaches their listeners
 * and nulls every bound field. It may be called only once: a second call throws.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

/**
 * Writes straight into the target's fields, so those fields must stay non-private and in this
 * package; T also allows a ShopFragment subclass.
 */
public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass binder can return its own InnerUnbinder
    // subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted description
    // ends up in that error message.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // Kept on the unbinder so unbind can later clear this view's click listener.
    unbinder.ivLeftView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable step posted after the first
    // click has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares one handler, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.gz, "field 'gz' and method 'onViewClicked'");
    target.gz = finder.castView(view, R.id.gz, "field 'gz'");
    unbinder.gzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.shopimg, "field 'shopimg'");
    target.shopimg = finder.castView(view, R.id.shopimg, "field 'shopimg'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    unbinder.typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.parentview, "field 'parentview'");
    target.parentview = finder.castView(view, R.id.parentview, "field 'parentview'");
    // all, car and ss have no field on the fragment, so only the listener is wired and the view is
    // kept solely for unbinding.
    view = finder.findRequiredView(source, R.id.all, "method 'onViewClicked'");
    unbinder.allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car, "method 'onViewClicked'");
    unbinder.carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ss, "method 'onViewClicked'");
    unbinder.ssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind and the clickable views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends ShopFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View gzView;

    View typeView;

    View allView;

    View carView;

    View ssView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbind that already ran, so a repeat call fails instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the stored views rather than the target fields, because all,
     * car and ss have no field to reach them by.
     */
    protected void unbind(T target) {
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      target.tabLayout = null;
      target.viewPager = null;
      gzView.setOnClickListener(null);
      target.gz = null;
      target.title = null;
      target.content = null;
      target.shopimg = null;
      target.avatar = null;
      typeView.setOnClickListener(null);
      target.type = null;
      target.parentview = null;
      allView.setOnClickListener(null);
      carView.setOnClickListener(null);
      ssView.setOnClickListener(null);
    }
  }
}
