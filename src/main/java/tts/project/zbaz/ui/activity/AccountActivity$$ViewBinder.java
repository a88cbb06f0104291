/*
 * Connects AccountActivity's view fields to the views in its layout, then clears them again on
 * request. bind looks up each of fourteen ids in source, casts the view to the type of the
 * matching field and assigns it on target. It returns an InnerUnbinder that holds the same target.
 * unbind sets those fields back to null and can run only once. Both methods must cover the same
 * field list, so adding a bound view means editing bind and InnerUnbinder.unbind together.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;
import tts.project.zbaz.utils.TextViewUserCenter;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built from target before any lookup, so it refers to exactly the activity
    // whose fields are filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every pair follows one pattern: findRequiredView fetches the view by id from source (the
    // quoted field name appears in the error when the id is absent), and castView converts it to
    // the declared type of the field, e.g. R.id.account_name becomes a TextViewUserCenter.
    view = finder.findRequiredView(source, R.id.RLBtn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RLBtn, "field 'RLBtn'");
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.rightTxt, "field 'rightTxt'");
    target.rightTxt = finder.castView(view, R.id.rightTxt, "field 'rightTxt'");
    view = finder.findRequiredView(source, R.id.account_name, "field 'account_name'");
    target.account_name = finder.castView(view, R.id.account_name, "field 'account_name'");
    view = finder.findRequiredView(source, R.id.account_sex, "field 'account_sex'");
    target.account_sex = finder.castView(view, R.id.account_sex, "field 'account_sex'");
    view = finder.findRequiredView(source, R.id.account_birthday, "field 'account_birthday'");
    target.account_birthday = finder.castView(view, R.id.account_birthday, "field 'account_birthday'");
    view = finder.findRequiredView(source, R.id.account_signature, "field 'account_signature'");
    target.account_signature = finder.castView(view, R.id.account_signature, "field 'account_signature'");
    view = finder.findRequiredView(source, R.id.account_certification, "field 'account_certification'");
    target.account_certification = finder.castView(view, R.id.account_certification, "field 'account_certification'");
    view = finder.findRequiredView(source, R.id.account_address, "field 'account_address'");
    target.account_address = finder.castView(view, R.id.account_address, "field 'account_address'");
    view = finder.findRequiredView(source, R.id.account_id, "field 'account_id'");
    target.account_id = finder.castView(view, R.id.account_id, "field 'account_id'");
    view = finder.findRequiredView(source, R.id.account_activity_id, "field 'account_activity_id'");
    target.account_activity_id = finder.castView(view, R.id.account_activity_id, "field 'account_activity_id'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.userinfo_usericon, "field 'userinfo_usericon'");
    target.userinfo_usericon = finder.castView(view, R.id.userinfo_usericon, "field 'userinfo_usericon'");
    view = finder.findRequiredView(source, R.id.rl_usericon, "field 'rl_usericon'");
    target.rl_usericon = finder.castView(view, R.id.rl_usericon, "field 'rl_usericon'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AccountActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first successful unbind, so this guard makes any second call
      // fail with IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same fourteen fields that bind assigns, in the same order.
     */
    protected void unbind(T target) {
      target.RLBtn = null;
      target.titleTxt = null;
      target.rightTxt = null;
      target.account_name = null;
      target.account_sex = null;
      target.account_birthday = null;
      target.account_signature = null;
      target.account_certification = null;
      target.account_address = null;
      target.account_id = null;
      target.account_activity_id = null;
      target.toolbar = null;
      target.userinfo_usericon = null;
      target.rl_usericon = null;
    }
  }
}
