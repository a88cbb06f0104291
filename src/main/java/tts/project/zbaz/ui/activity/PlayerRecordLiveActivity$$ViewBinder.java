/*
 * Generated ButterKnife binder for PlayerRecordLiveActivity. bind() finds each required view by
 * id, casts it and stores it in the matching field of the target activity, and wires the close
 * button to target.onClick through a debouncing listener. It returns an InnerUnbinder that keeps
 * the target and the close button's view, so unbind() can later null every field and detach that
 * listener. The binding must happen before any code that uses the fields.
 */
package tts.project.zbaz.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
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

/**
 * Type parameter T lets subclasses of the activity reuse the same binding code.
 */
public class PlayerRecordLiveActivity$$ViewBinder<T extends PlayerRecordLiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that views needing cleanup can be recorded on it as they
    // are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.plv_player, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.plv_player, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'");
    target.loadingText = finder.castView(view, R.id.loading_text, "field 'loadingText'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.cover_image, "field 'coverView'");
    target.coverView = finder.castView(view, R.id.cover_image, "field 'coverView'");
    view = finder.findRequiredView(source, R.id.parentview, "field 'parentview'");
    target.parentview = finder.castView(view, R.id.parentview, "field 'parentview'");
    view = finder.findRequiredView(source, R.id.collect, "field 'collect'");
    target.collect = finder.castView(view, R.id.collect, "field 'collect'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClick'");
    target.btn_close = finder.castView(view, R.id.btn_close, "field 'btn_close'");
    // The raw view is kept because unbind must remove its click listener, not just null the field.
    unbinder.btnCloseView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_panl, "field 'vp_panl'");
    target.vp_panl = finder.castView(view, R.id.vp_panl, "field 'vp_panl'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PlayerRecordLiveActivity> implements Unbinder {
    private T target;

    View btnCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mVideoView = null;
      target.loadingLayout = null;
      target.loadingText = null;
      target.progressBar = null;
      target.coverView = null;
      target.parentview = null;
      target.collect = null;
      target.share = null;
      // Removes the listener from the stored view so the anonymous listener no longer holds the
      // activity.
      btnCloseView.setOnClickListener(null);
      target.btn_close = null;
      target.vp_panl = null;
    }
  }
}
