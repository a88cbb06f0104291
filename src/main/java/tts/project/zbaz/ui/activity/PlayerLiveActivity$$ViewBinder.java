/*
 * Connects PlayerLiveActivity's view fields to views found by ID in `source` and sends
 * close-button taps to `onClick`. The returned unbinder later clears those fields and detaches the
 * click listener. `bind` has to run after the activity's layout exists, because each lookup is
 * required and fails when the ID is missing. The unbinder can be used only once.
 */
package tts.project.zbaz.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import tts.project.zbaz.R;

public class PlayerLiveActivity$$ViewBinder<T extends PlayerLiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that `bind` can store the close button in it; `unbind`
    // needs that view to remove the listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // `findRequiredView` fails with the quoted description if the ID is absent, and `castView`
    // then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.plv_player, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.plv_player, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.cover_image, "field 'coverView'");
    target.coverView = finder.castView(view, R.id.cover_image, "field 'coverView'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'");
    target.loadingText = finder.castView(view, R.id.loading_text, "field 'loadingText'");
    view = finder.findRequiredView(source, R.id.parentview, "field 'parentview'");
    target.parentview = finder.castView(view, R.id.parentview, "field 'parentview'");
    view = finder.findRequiredView(source, R.id.collect, "field 'collect'");
    target.collect = finder.castView(view, R.id.collect, "field 'collect'");
    view = finder.findRequiredView(source, R.id.vp_panl, "field 'vp_panl'");
    target.vp_panl = finder.castView(view, R.id.vp_panl, "field 'vp_panl'");
    // The close button has no field on the activity, so the only reference to it is the one kept
    // in the unbinder.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    unbinder.btnCloseView = view;
    // Butter Knife's debouncing listener drops rapid repeated taps before it calls `doClick`, so
    // one burst of taps reaches `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PlayerLiveActivity> implements Unbinder {
    private T target;

    View btnCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing `target` after the first call makes any second call throw instead of touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is protected so that a subclass binder can clear extra fields and call up to it.
     */
    protected void unbind(T target) {
      target.mVideoView = null;
      target.loadingLayout = null;
      target.progressBar = null;
      target.coverView = null;
      target.loadingText = null;
      target.parentview = null;
      target.collect = null;
      target.vp_panl = null;

      // The listener is removed through the view saved during `bind`, because the activity holds
      // no reference to this button.
      btnCloseView.setOnClickListener(null);
    }
  }
}
