/*
 * Binds StartLiveActivity's views and click handlers by id, in the style of ButterKnife's
 * generated binders. bind looks up each required view in source, casts it to the field's type and
 * stores it on the activity. It attaches debouncing click listeners to four views, and each of
 * those listeners calls the activity's onLiveClick. bind returns an InnerUnbinder that remembers
 * those four views. Calling unbind on it nulls the fields and removes the listeners, and it may be
 * called only once. createUnbinder is a protected hook, so a subclass can return its own unbinder.
 */
package tts.project.zbaz.ui.activity;

import android.opengl.GLSurfaceView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hyphenate.easeui.widget.EaseImageView;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import tts.project.zbaz.R;

public class StartLiveActivity$$ViewBinder<T extends StartLiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as it is
    // bound. bind returns it so the caller can undo everything later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not present in source. castView fails when the view's
    // type doesn't match the field. In both cases the quoted description names the field in the
    // failure message.
    view = finder.findRequiredView(source, R.id.cameraPreview_afl, "field 'afl'");
    target.afl = finder.castView(view, R.id.cameraPreview_afl, "field 'afl'");
    view = finder.findRequiredView(source, R.id.cameraPreview_surfaceView, "field 'cameraPreviewFrameView'");
    target.cameraPreviewFrameView = finder.castView(view, R.id.cameraPreview_surfaceView, "field 'cameraPreviewFrameView'");
    view = finder.findRequiredView(source, R.id.start_container, "field 'startContainer'");
    target.startContainer = finder.castView(view, R.id.start_container, "field 'startContainer'");
    view = finder.findRequiredView(source, R.id.countdown_txtv, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.countdown_txtv, "field 'countdownView'");
    view = finder.findRequiredView(source, R.id.tv_stop_username, "field 'tv_stop_username'");
    target.tv_stop_username = finder.castView(view, R.id.tv_stop_username, "field 'tv_stop_username'");
    view = finder.findRequiredView(source, R.id.eiv_stop_avatar, "field 'eiv_stop_avatar'");
    target.eiv_stop_avatar = finder.castView(view, R.id.eiv_stop_avatar, "field 'eiv_stop_avatar'");
    view = finder.findRequiredView(source, R.id.finish_frame, "field 'liveEndLayout'");
    // liveEndLayout is declared as a plain View, so no cast is needed.
    target.liveEndLayout = view;
    view = finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'");
    target.coverImage = finder.castView(view, R.id.cover_image, "field 'coverImage'");
    view = finder.findRequiredView(source, R.id.choose_img, "field 'choose_img' and method 'onLiveClick'");
    target.choose_img = finder.castView(view, R.id.choose_img, "field 'choose_img'");
    // Kept on the unbinder so that unbind can detach this listener without going through the
    // activity's field.
    unbinder.chooseImgView = view;
    // Every tap goes to the activity's onLiveClick, which branches on the view id. The debouncing
    // base class ignores a second click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_panl, "field 'vp_panl'");
    target.vp_panl = finder.castView(view, R.id.vp_panl, "field 'vp_panl'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.watch_count, "field 'watch_count'");
    target.watch_count = finder.castView(view, R.id.watch_count, "field 'watch_count'");
    view = finder.findRequiredView(source, R.id.mibao, "field 'mibao'");
    target.mibao = finder.castView(view, R.id.mibao, "field 'mibao'");
    view = finder.findRequiredView(source, R.id.delete_video, "field 'delete_video'");
    target.delete_video = finder.castView(view, R.id.delete_video, "field 'delete_video'");
    view = finder.findRequiredView(source, R.id.pengyouquan, "field 'pengyouquan'");
    target.pengyouquan = finder.castView(view, R.id.pengyouquan, "field 'pengyouquan'");
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin'");
    target.weixin = finder.castView(view, R.id.weixin, "field 'weixin'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    // live_close_confirm has no field on the activity, only a click binding, so this view is held
    // only by the unbinder.
    view = finder.findRequiredView(source, R.id.live_close_confirm, "method 'onLiveClick'");
    unbinder.closeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_start, "method 'onLiveClick'");
    unbinder.startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onLiveClick'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs, plus the four views that received click listeners. Those
   * four are package-visible so that bind can fill them in.
   */
  protected static class InnerUnbinder<T extends StartLiveActivity> implements Unbinder {
    private T target;

    View chooseImgView;

    View closeConfirmView;

    View startView;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the per-field work, so a failure during that work leaves the target
      // set.
      target = null;
    }

    /**
     * Protected so a subclass binder can clear extra bindings. It nulls every bound field and
     * detaches all four listeners, whose anonymous classes capture the activity.
     */
    protected void unbind(T target) {
      target.afl = null;
      target.cameraPreviewFrameView = null;
      target.startContainer = null;
      target.countdownView = null;
      target.tv_stop_username = null;
      target.eiv_stop_avatar = null;
      target.liveEndLayout = null;
      target.coverImage = null;
      chooseImgView.setOnClickListener(null);
      target.choose_img = null;
      target.vp_panl = null;
      target.et_title = null;
      target.watch_count = null;
      target.mibao = null;
      target.delete_video = null;
      target.pengyouquan = null;
      target.weixin = null;
      target.qq = null;
      closeConfirmView.setOnClickListener(null);
      startView.setOnClickListener(null);
      closeView.setOnClickListener(null);
    }
  }
}
