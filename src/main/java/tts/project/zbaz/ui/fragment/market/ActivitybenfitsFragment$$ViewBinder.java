/*
 * Connects ActivitybenfitsFragment's layout views to its fields and click handler, and later
 * undoes that. bind looks up each required view in the source and casts it into the matching
 * target field. It also attaches a debouncing listener to ivLeft, tixian and beanfits_record that
 * forwards every click to the single onViewClicked method. The views that carry listeners are kept
 * on the returned unbinder so its unbind can detach them. That unbind may run only once.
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

public class ActivitybenfitsFragment$$ViewBinder<T extends ActivitybenfitsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the method that need this view, and it is
    // used in the error ButterKnife raises when a required view is absent.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    unbinder.view2131755321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view = finder.findRequiredView(source, R.id.left_money, "field 'left_money'");
    target.left_money = finder.castView(view, R.id.left_money, "field 'left_money'");
    view = finder.findRequiredView(source, R.id.tixianing, "field 'tixianing'");
    target.tixianing = finder.castView(view, R.id.tixianing, "field 'tixianing'");
    view = finder.findRequiredView(source, R.id.yitixian, "field 'yitixian'");
    target.yitixian = finder.castView(view, R.id.yitixian, "field 'yitixian'");
    // tixian has a click handler but no field, so the unbinder's reference is the only place this
    // view is kept.
    view = finder.findRequiredView(source, R.id.tixian, "method 'onViewClicked'");
    unbinder.view2131755809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.beanfits_record, "method 'onViewClicked'");
    unbinder.view2131755800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus every view that received a listener, so listeners can be removed without
   * searching the layout again.
   */
  protected static class InnerUnbinder<T extends ActivitybenfitsFragment> implements Unbinder {
    private T target;

    View view2131755321;

    View view2131755800;

    View view2131755809;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the five fields and the three listeners, so the fragment no longer points at the
     * views and the views no longer point at the fragment through their listeners.
     */
    protected void unbind(T target) {
      view2131755321.setOnClickListener(null);
      target.ivLeft = null;
      target.all = null;
      target.left_money = null;
      target.tixianing = null;
      target.yitixian = null;
      view2131755809.setOnClickListener(null);
      view2131755800.setOnClickListener(null);
    }
  }
}
