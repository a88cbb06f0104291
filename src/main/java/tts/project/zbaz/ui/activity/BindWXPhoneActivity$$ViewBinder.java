/*
 * Connects the seven annotated view fields of BindWXPhoneActivity to views found in a source and
 * clears them on request. bind resolves each id, casts the view to the field's declared type and
 * assigns it, then returns an unbinder tied to that activity. The unbinder's unbind nulls all
 * seven fields and forgets the activity, so it can succeed only once.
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

public class BindWXPhoneActivity$$ViewBinder<T extends BindWXPhoneActivity> implements ViewBinder<T> {
  /**
   * A missing id throws from findRequiredView with the field name in the message, and a view of
   * the wrong class fails in castView. Layout mismatches therefore surface at bind time, not at
   * first use.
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
   * Overridable hook that lets a subclass binder return its own unbinder, one that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BindWXPhoneActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throws on a second call because the reference was set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields bind assigned, in the same order; any field added to bind has to be
     * nulled here as well.
     */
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
