/*
 * Binds HelpFragment's title view and seven click targets to a fragment instance, and returns an
 * unbinder that later undoes those bindings. bind looks up each view by id in the given source and
 * stores the title view into the fragment's tvTitle field. It routes clicks on the back icon and
 * on all six text items to the fragment's single onViewClicked handler. Each clickable view is
 * also kept in the InnerUnbinder so that unbind can detach its listener; unbind may be called only
 * once.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

// Generated code from Butter Knife. Do not modify!
public class HelpFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.market.HelpFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails at once if its id is absent from the layout, so the
   * fragment's layout must contain all eight ids. The quoted text names the field or method in
   * that error.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    unbinder.ivLeftView = view;
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // step it posts, so a quick double tap calls the handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_one, "method 'onViewClicked'");
    unbinder.tvOneView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two, "method 'onViewClicked'");
    unbinder.tvTwoView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_three, "method 'onViewClicked'");
    unbinder.tvThreeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_four, "method 'onViewClicked'");
    unbinder.tvFourView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_five, "method 'onViewClicked'");
    unbinder.tvFiveView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_six, "method 'onViewClicked'");
    unbinder.tvSixView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and every view that received a listener, so that unbinding can still reach
   * them after bind has returned.
   */
  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.market.HelpFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View tvOneView;

    View tvTwoView;

    View tvThreeView;

    View tvFourView;

    View tvFiveView;

    View tvSixView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first call makes a second unbind throw instead of touching the
     * views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the bound field and removes all seven click listeners, so those views no longer hold a
     * path back to the fragment through their listeners.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      ivLeftView.setOnClickListener(null);
      tvOneView.setOnClickListener(null);
      tvTwoView.setOnClickListener(null);
      tvThreeView.setOnClickListener(null);
      tvFourView.setOnClickListener(null);
      tvFiveView.setOnClickListener(null);
      tvSixView.setOnClickListener(null);
    }
  }
}
