/*
 * Butter Knife view binder for SetActivity. bind finds each required view by id in the source and
 * assigns the casted result to the target's package-visible field of the same name. createUnbinder
 * supplies the Unbinder that later clears those fields, and that Unbinder can be used only once.
 * Every id has to exist in the inflated layout, because each lookup is required.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ViewBinder<T> {
  /**
   * Runs after the layout is set, because the views are looked up in source and a missing id
   * throws at once.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup has two steps: findRequiredView fails if the id is not found, and castView
    // converts the view to the field's declared type, using the quoted text in any error.
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.RLBtn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RLBtn, "field 'RLBtn'");
    view = finder.findRequiredView(source, R.id.set_activity_about, "field 'set_activity_about'");
    target.set_activity_about = finder.castView(view, R.id.set_activity_about, "field 'set_activity_about'");
    view = finder.findRequiredView(source, R.id.set_activity_security, "field 'set_activity_security'");
    target.set_activity_security = finder.castView(view, R.id.set_activity_security, "field 'set_activity_security'");
    view = finder.findRequiredView(source, R.id.set_activity_blacklist, "field 'set_activity_blacklist'");
    target.set_activity_blacklist = finder.castView(view, R.id.set_activity_blacklist, "field 'set_activity_blacklist'");
    view = finder.findRequiredView(source, R.id.personalactivity_location_rl, "field 'personalactivity_location_rl'");
    target.personalactivity_location_rl = finder.castView(view, R.id.personalactivity_location_rl, "field 'personalactivity_location_rl'");
    view = finder.findRequiredView(source, R.id.set_activity_exit, "field 'set_activity_exit'");
    target.set_activity_exit = finder.castView(view, R.id.set_activity_exit, "field 'set_activity_exit'");
    // The view with id personal_activity_birthday is bound as a TextView, and SetActivity uses it
    // to display the cache size.
    view = finder.findRequiredView(source, R.id.personal_activity_birthday, "field 'personal_activity_birthday'");
    target.personal_activity_birthday = finder.castView(view, R.id.personal_activity_birthday, "field 'personal_activity_birthday'");
    view = finder.findRequiredView(source, R.id.personal_activity_rl_autograph, "field 'personal_activity_rl_autograph'");
    target.personal_activity_rl_autograph = finder.castView(view, R.id.personal_activity_rl_autograph, "field 'personal_activity_rl_autograph'");
    view = finder.findRequiredView(source, R.id.personal_sex_rl, "field 'personal_sex_rl'");
    target.personal_sex_rl = finder.castView(view, R.id.personal_sex_rl, "field 'personal_sex_rl'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind, so the activity's views are not kept after clearing.
   */
  protected static class InnerUnbinder<T extends SetActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of clearing silently, since target is set to null after the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same eleven fields that bind assigned. Any field added to bind must also be
     * nulled here.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.toolbar = null;
      target.RLBtn = null;
      target.set_activity_about = null;
      target.set_activity_security = null;
      target.set_activity_blacklist = null;
      target.personalactivity_location_rl = null;
      target.set_activity_exit = null;
      target.personal_activity_birthday = null;
      target.personal_activity_rl_autograph = null;
      target.personal_sex_rl = null;
    }
  }
}
