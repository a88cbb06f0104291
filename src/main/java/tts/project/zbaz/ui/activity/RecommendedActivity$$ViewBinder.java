/*
 * Binds RecommendedActivity's views to its fields and sends clicks on four of them to
 * onViewClicked, then returns an Unbinder that undoes the binding. bind looks up each required
 * view in source by id and casts it into the matching target field. For each clickable view it
 * also stores the view in the InnerUnbinder and attaches a debouncing click listener. The recycler
 * view only gets its field set, so the unbinder keeps no reference to it. unbind may be called
 * once after bind; a second call throws.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class RecommendedActivity$$ViewBinder<T extends RecommendedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is absent from source, so the layout
    // must contain every id bound here.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    unbinder.tvTitleView = view;
    // Each listener captures target directly, and all four forward to the same onViewClicked,
    // which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
    unbinder.tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
    unbinder.tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener and no stored view here, so unbinding only clears the field.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    unbinder.tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the clickable views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends RecommendedActivity> implements Unbinder {
    private T target;

    View tvTitleView;

    View tvChangeView;

    View tvCloseView;

    View tvFollowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails here instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing each listener drops that anonymous listener's captured reference to the activity.
      tvTitleView.setOnClickListener(null);
      target.tvTitle = null;
      tvChangeView.setOnClickListener(null);
      target.tvChange = null;
      tvCloseView.setOnClickListener(null);
      target.tvClose = null;
      target.recyclerView = null;
      tvFollowView.setOnClickListener(null);
      target.tvFollow = null;
    }
  }
}
