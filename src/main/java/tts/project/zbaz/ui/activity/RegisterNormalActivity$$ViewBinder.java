/*
 * Connects the register screen's six view fields to the views in its layout and later clears them
 * again. bind looks up each view by resource id as a required view, casts it to the field's
 * declared type and assigns it onto the target, then returns an unbinder that holds that target.
 * Calling unbind on that unbinder sets all six fields back to null. It works once per bind, since
 * a second call finds no target and throws.
 */
package tts.project.zbaz.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;
import tts.project.zbaz.view.login.LogBoxView;

public class RegisterNormalActivity$$ViewBinder<T extends RegisterNormalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, and through createUnbinder a subclass can supply
    // its own clearing logic.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is the description used in the error raised when the id is not found
    // in source.
    view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone'");
    target.loginPhone = finder.castView(view, R.id.login_phone, "field 'loginPhone'");
    view = finder.findRequiredView(source, R.id.login_code, "field 'loginCode'");
    target.loginCode = finder.castView(view, R.id.login_code, "field 'loginCode'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'login_pwd'");
    target.login_pwd = finder.castView(view, R.id.login_pwd, "field 'login_pwd'");
    view = finder.findRequiredView(source, R.id.confirm_pwd, "field 'confirm_pwd'");
    target.confirm_pwd = finder.castView(view, R.id.confirm_pwd, "field 'confirm_pwd'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegisterNormalActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call is what makes this check reject a repeated unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the six fields that bind assigned, so the activity no longer points at its
     * views.
     */
    protected void unbind(T target) {
      target.loginPhone = null;
      target.loginCode = null;
      target.btLogin = null;
      target.login_pwd = null;
      target.confirm_pwd = null;
      target.back = null;
    }
  }
}
