/*
 * Looks up the four views that BandPhoneActivity annotates with @BindView, casts them and stores
 * them in the activity's fields. It then returns an unbinder that clears those fields later. Each
 * lookup uses findRequiredView, so bind fails when any of the four ids is missing from the layout.
 * The returned InnerUnbinder keeps the target until unbind runs, which nulls the fields and then
 * drops the target.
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

public class BandPhoneActivity$$ViewBinder<T extends BandPhoneActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone'");
    target.loginPhone = finder.castView(view, R.id.login_phone, "field 'loginPhone'");
    view = finder.findRequiredView(source, R.id.login_code, "field 'loginCode'");
    target.loginCode = finder.castView(view, R.id.login_code, "field 'loginCode'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder whose unbind(T) also clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BandPhoneActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching the
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is dropped only after its fields are cleared, so the unbinder does not keep the
      // activity alive.
      target = null;
    }

    protected void unbind(T target) {
      target.loginPhone = null;
      target.loginCode = null;
      target.btLogin = null;
      target.back = null;
    }
  }
}
