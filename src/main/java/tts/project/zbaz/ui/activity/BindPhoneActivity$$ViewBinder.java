/*
 * Wires the views of a BindPhoneActivity to its seven annotated fields and later clears them. bind
 * looks up each id in the given source, casts the view to the field's type and stores it on the
 * target. It then returns an unbinder that holds that same target. Calling unbind on that object
 * nulls the same seven fields; a second call throws because the stored target has already been
 * dropped.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids fails here
   * with an exception naming the field. Later code never receives a null field from a missing
   * view.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.RLBtn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RLBtn, "field 'RLBtn'");
    view = finder.findRequiredView(source, R.id.bindphone_activity_bind, "field 'bindphone_activity_bind'");
    target.bindphone_activity_bind = finder.castView(view, R.id.bindphone_activity_bind, "field 'bindphone_activity_bind'");
    view = finder.findRequiredView(source, R.id.code_btn, "field 'code_btn'");
    target.code_btn = finder.castView(view, R.id.code_btn, "field 'code_btn'");
    view = finder.findRequiredView(source, R.id.login_activity_et_input_phone, "field 'login_activity_et_input_phone'");
    target.login_activity_et_input_phone = finder.castView(view, R.id.login_activity_et_input_phone, "field 'login_activity_et_input_phone'");
    view = finder.findRequiredView(source, R.id.login_activity_et_input_password, "field 'login_activity_et_input_password'");
    target.login_activity_et_input_password = finder.castView(view, R.id.login_activity_et_input_password, "field 'login_activity_et_input_password'");
    return unbinder;
  }

  /**
   * Kept as a separate factory so a subclass of this binder can supply an unbinder subclass whose
   * unbind(T) clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BindPhoneActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // This guard makes unbinding one-shot: the target reference is set to null right after
      // clearing, so a repeat call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTxt = null;
      target.toolbar = null;
      target.RLBtn = null;
      target.bindphone_activity_bind = null;
      target.code_btn = null;
      target.login_activity_et_input_phone = null;
      target.login_activity_et_input_password = null;
    }
  }
}
