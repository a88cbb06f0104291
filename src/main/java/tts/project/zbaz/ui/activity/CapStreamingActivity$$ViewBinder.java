/*
 * Connects the views in the capture-streaming activity's layout to that activity's bound fields,
 * and clears them again. bind looks up each view by id, casts it and stores it in the matching
 * field. The returned InnerUnbinder keeps the activity so that unbind can set all seven fields
 * back to null.
 */
package tts.project.zbaz.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;

public class CapStreamingActivity$$ViewBinder<T extends CapStreamingActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the layout has no view with that id, so a missing or
   * renamed id fails here, at bind time. The quoted field name is used only in that error message.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.vp_panl, "field 'vp_panl'");
    target.vp_panl = finder.castView(view, R.id.vp_panl, "field 'vp_panl'");
    view = finder.findRequiredView(source, R.id.RemoteWindowB, "field 'RemoteWindowB'");
    target.RemoteWindowB = finder.castView(view, R.id.RemoteWindowB, "field 'RemoteWindowB'");
    view = finder.findRequiredView(source, R.id.RemoteWindowA, "field 'RemoteWindowA'");
    target.RemoteWindowA = finder.castView(view, R.id.RemoteWindowA, "field 'RemoteWindowA'");
    view = finder.findRequiredView(source, R.id.guanbi_a, "field 'guanbi_a'");
    target.guanbi_a = finder.castView(view, R.id.guanbi_a, "field 'guanbi_a'");
    view = finder.findRequiredView(source, R.id.guanbi_b, "field 'guanbi_b'");
    target.guanbi_b = finder.castView(view, R.id.guanbi_b, "field 'guanbi_b'");
    view = finder.findRequiredView(source, R.id.goods_img, "field 'goods_img'");
    target.goods_img = finder.castView(view, R.id.goods_img, "field 'goods_img'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears extra fields of their own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CapStreamingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because target is set to null after the first. The unbinder also drops
     * its reference to the activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity no longer holds the views.
     */
    protected void unbind(T target) {
      target.vp_panl = null;
      target.RemoteWindowB = null;
      target.RemoteWindowA = null;
      target.guanbi_a = null;
      target.guanbi_b = null;
      target.goods_img = null;
      target.content = null;
    }
  }
}
