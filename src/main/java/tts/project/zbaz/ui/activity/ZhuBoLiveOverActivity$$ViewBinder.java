/*
 * Binds ten views of ZhuBoLiveOverActivity by resource id: six ImageView share targets and four
 * TextViews. The returned Unbinder clears them again. bind() fetches each view with
 * findRequiredView and casts it to the field type with castView. The quoted field name appears
 * only in the failure message. createUnbinder is the hook for supplying a custom InnerUnbinder,
 * which keeps the activity until unbind() is called once.
 */
package tts.project.zbaz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class ZhuBoLiveOverActivity$$ViewBinder<T extends ZhuBoLiveOverActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout missing any of these ids stops binding at that view,
    // and no unbinder is returned.
    view = finder.findRequiredView(source, R.id.pengyouquan, "field 'pengyouquan'");
    target.pengyouquan = finder.castView(view, R.id.pengyouquan, "field 'pengyouquan'");
    view = finder.findRequiredView(source, R.id.weixinhaoyou, "field 'weixinhaoyou'");
    target.weixinhaoyou = finder.castView(view, R.id.weixinhaoyou, "field 'weixinhaoyou'");
    view = finder.findRequiredView(source, R.id.weibo, "field 'weibo'");
    target.weibo = finder.castView(view, R.id.weibo, "field 'weibo'");
    view = finder.findRequiredView(source, R.id.qq_friend, "field 'qq_friend'");
    target.qq_friend = finder.castView(view, R.id.qq_friend, "field 'qq_friend'");
    view = finder.findRequiredView(source, R.id.qq_zone, "field 'qq_zone'");
    target.qq_zone = finder.castView(view, R.id.qq_zone, "field 'qq_zone'");
    view = finder.findRequiredView(source, R.id.link, "field 'link'");
    target.link = finder.castView(view, R.id.link, "field 'link'");
    view = finder.findRequiredView(source, R.id.light_count, "field 'light_count'");
    target.light_count = finder.castView(view, R.id.light_count, "field 'light_count'");
    view = finder.findRequiredView(source, R.id.watch_count, "field 'watch_count'");
    target.watch_count = finder.castView(view, R.id.watch_count, "field 'watch_count'");
    view = finder.findRequiredView(source, R.id.back_to_home, "field 'back_to_home'");
    target.back_to_home = finder.castView(view, R.id.back_to_home, "field 'back_to_home'");
    view = finder.findRequiredView(source, R.id.look_backwards, "field 'look_backwards'");
    target.look_backwards = finder.castView(view, R.id.look_backwards, "field 'look_backwards'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity so that unbind can null its fields; as a static nested class it keeps
   * no link to the binder instance.
   */
  protected static class InnerUnbinder<T extends ZhuBoLiveOverActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: the first call nulls target, so any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind() field for field; adding a binding there requires clearing it here too.
     */
    protected void unbind(T target) {
      target.pengyouquan = null;
      target.weixinhaoyou = null;
      target.weibo = null;
      target.qq_friend = null;
      target.qq_zone = null;
      target.link = null;
      target.light_count = null;
      target.watch_count = null;
      target.back_to_home = null;
      target.look_backwards = null;
    }
  }
}
