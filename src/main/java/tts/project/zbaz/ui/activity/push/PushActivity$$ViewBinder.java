/*
 * Connects PushActivity's fields to views found in its layout and sends clicks on three of them to
 * onViewClicked, then returns an Unbinder that undoes this. bind looks up each view by id and
 * casts it into the target field. For the clickable views it also keeps the view in InnerUnbinder,
 * so unbind can remove the listener later. Each binding can be undone only once.
 */
package tts.project.zbaz.ui.activity.push;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.flexbox.FlexboxLayout;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.activity.push.view.LimitSizeEditText;

public class PushActivity$$ViewBinder<T extends PushActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error carrying the quoted description if the id is
   * absent, so every listed id must exist in the layout being bound.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_addgoods, "field 'tv_addgoods' and method 'onViewClicked'");
    target.tv_addgoods = finder.castView(view, R.id.tv_addgoods, "field 'tv_addgoods'");
    unbinder.tvAddgoodsView = view;
    // DebouncingOnClickListener lets one click through and drops clicks that arrive before it is
    // enabled again, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress bar, edit text, image, address and flexbox fields get no listeners, so the
    // unbinder keeps no view for them.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_push, "field 'tvPush' and method 'onViewClicked'");
    target.tvPush = finder.castView(view, R.id.tv_push, "field 'tvPush'");
    unbinder.tvPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.limitSizeEditText, "field 'limitSizeEditText'");
    target.limitSizeEditText = finder.castView(view, R.id.limitSizeEditText, "field 'limitSizeEditText'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.flexbox_layout, "field 'flexbox_layout'");
    target.flexbox_layout = finder.castView(view, R.id.flexbox_layout, "field 'flexbox_layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three views that got listeners; setting the target to null after the
   * first unbind marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends PushActivity> implements Unbinder {
    private T target;

    View tvAddgoodsView;

    View tvCancelView;

    View tvPushView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here instead of touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the saved views, because the target's fields are set to null
     * in the same pass.
     */
    protected void unbind(T target) {
      tvAddgoodsView.setOnClickListener(null);
      target.tv_addgoods = null;
      target.progressBar = null;
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      tvPushView.setOnClickListener(null);
      target.tvPush = null;
      target.limitSizeEditText = null;
      target.ivImage = null;
      target.address = null;
      target.flexbox_layout = null;
    }
  }
}
