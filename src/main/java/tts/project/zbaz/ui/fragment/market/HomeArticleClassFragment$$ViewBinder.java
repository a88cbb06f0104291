/*
 * Connects HomeArticleClassFragment's four annotated view fields to views found in its layout and
 * routes taps on ivLeft to onViewClicked. bind() returns an InnerUnbinder that keeps the ivLeft
 * view so unbind() can later drop its listener and null every bound field.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class HomeArticleClassFragment$$ViewBinder<T extends HomeArticleClassFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local variable is reused for each lookup; only the first view, ivLeft, is kept in the
    // unbinder, since it is the only one given a listener.
    View view2131755321;
    view2131755321 = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view2131755321, R.id.ivLeft, "field 'ivLeft'");
    unbinder.view2131755321 = view2131755321;
    // The debouncing listener drops rapid repeated taps, so onViewClicked is not run twice for a
    // double tap.
    view2131755321.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view2131755321 = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view2131755321, R.id.tvTitle, "field 'tvTitle'");
    view2131755321 = finder.findRequiredView(source, R.id.zx_home_tabLayout, "field 'zxHomeTabLayout'");
    target.zxHomeTabLayout = finder.castView(view2131755321, R.id.zx_home_tabLayout, "field 'zxHomeTabLayout'");
    view2131755321 = finder.findRequiredView(source, R.id.zx_home_viewPager, "field 'zxHomeViewPager'");
    target.zxHomeViewPager = finder.castView(view2131755321, R.id.zx_home_viewPager, "field 'zxHomeViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeArticleClassFragment> implements Unbinder {
    private T target;

    /**
     * Holds ivLeft so its click listener can be removed on unbind.
     */
    View view2131755321;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listener first so the view no longer holds the fragment, then nulls each field
     * bound in bind().
     */
    protected void unbind(T target) {
      view2131755321.setOnClickListener(null);
      target.ivLeft = null;
      target.tvTitle = null;
      target.zxHomeTabLayout = null;
      target.zxHomeViewPager = null;
    }
  }
}
