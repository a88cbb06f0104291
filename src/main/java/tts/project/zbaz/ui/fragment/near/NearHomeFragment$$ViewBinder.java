/*
 * Binds NearHomeFragment's message icon, tab strip and pager fields to the views with matching ids
 * in the source. It returns an unbinder that nulls those three fields. unbind works once: it
 * clears the fields and drops its fragment reference, and any later call throws
 * IllegalStateException.
 */
package tts.project.zbaz.ui.fragment.near;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class NearHomeFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.near.NearHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup requires the id to be present. The quoted string names the field in the failure
    // message.
    view = finder.findRequiredView(source, tts.project.zbaz.R.id.my_mess, "field 'myMess'");
    target.myMess = finder.castView(view, tts.project.zbaz.R.id.my_mess, "field 'myMess'");
    view = finder.findRequiredView(source, tts.project.zbaz.R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, tts.project.zbaz.R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, tts.project.zbaz.R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, tts.project.zbaz.R.id.view_pager, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment only until unbind. Subclasses can override unbind(T) to clear more fields.
   */
  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.near.NearHomeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.myMess = null;
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
