/*
 * Binds the pager, tab bar, title text and back layout of a ContributionActivity to its fields,
 * and later clears them. bind looks up each id in the source with findRequiredView, casts the view
 * and stores it on the target. It then returns an InnerUnbinder that keeps the target. Calling
 * unbind on that object nulls the same four fields and forgets the target, so a second call
 * throws.
 */
package tts.project.zbaz.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class ContributionActivity$$ViewBinder<T extends tts.project.zbaz.ui.activity.ContributionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ContributionActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.vp_home, "field 'vp_home'");
    target.vp_home = finder.castView(view, R.id.vp_home, "field 'vp_home'");
    view = finder.findRequiredView(source, R.id.tab_home, "field 'tab_home'");
    target.tab_home = finder.castView(view, R.id.tab_home, "field 'tab_home'");
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.RLBtn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RLBtn, "field 'RLBtn'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return an InnerUnbinder whose unbind(T) clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.activity.ContributionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, and this call fails instead of clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.vp_home = null;
      target.tab_home = null;
      target.titleTxt = null;
      target.RLBtn = null;
    }
  }
}
