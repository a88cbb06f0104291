/*
 * Binds WXaccountActivity's five view fields by id from the given source and returns an unbinder
 * that clears them. Each lookup uses findRequiredView, which throws on a missing id, so the layout
 * set in initView must contain titleTxt, toolbar, RLBtn, ProgressBar and activity_btn_rz. The
 * InnerUnbinder keeps the target only until its single allowed unbind call.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class WXaccountActivity$$ViewBinder<T extends WXaccountActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    WXaccountActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.RLBtn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RLBtn, "field 'RLBtn'");
    // ProgressBar is the name of a LinearLayout field on the activity, not the widget class.
    view = finder.findRequiredView(source, R.id.ProgressBar, "field 'ProgressBar'");
    target.ProgressBar = finder.castView(view, R.id.ProgressBar, "field 'ProgressBar'");
    view = finder.findRequiredView(source, R.id.activity_btn_rz, "field 'activity_btn_rz'");
    target.activity_btn_rz = finder.castView(view, R.id.activity_btn_rz, "field 'activity_btn_rz'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WXaccountActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind twice throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.toolbar = null;
      target.RLBtn = null;
      target.ProgressBar = null;
      target.activity_btn_rz = null;
    }
  }
}
