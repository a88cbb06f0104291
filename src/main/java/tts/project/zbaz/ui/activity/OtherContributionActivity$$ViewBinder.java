/*
 * Connects the contribution screen's view fields to the inflated layout and later disconnects
 * them. bind looks up each of the four required views by id in the source, casts it to the field's
 * declared type, stores it on the target activity, and returns an unbinder holding that same
 * activity. Calling unbind on that unbinder nulls the four fields and drops its reference, so it
 * works once per bind.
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

public class OtherContributionActivity$$ViewBinder<T extends OtherContributionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only if every required view is
    // found; a missing view makes findRequiredView throw, and bind ends without returning one.
    InnerUnbinder<T> unbinder = createUnbinder(target);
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OtherContributionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields again.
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
