/*
 * Binds RegistActivity2's title text, right text, step button and toolbar to their fields, and
 * returns an Unbinder that nulls them again. No click listeners are set here, because the activity
 * registers its own. Each lookup requires its id to be present in source, and unbind may be called
 * only once.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class RegistActivity2$$ViewBinder<T extends RegistActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.rightTxt, "field 'rightTxt'");
    target.rightTxt = finder.castView(view, R.id.rightTxt, "field 'rightTxt'");
    // This button id belongs to the second step only, and the field name in the description
    // identifies it in a failure message.
    view = finder.findRequiredView(source, R.id.register_activity_r2, "field 'register_activity_r2'");
    target.register_activity_r2 = finder.castView(view, R.id.register_activity_r2, "field 'register_activity_r2'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Stores only the target, because no listeners or views need to be released.
   */
  protected static class InnerUnbinder<T extends RegistActivity2> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so a repeated call throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTxt = null;
      target.rightTxt = null;
      target.register_activity_r2 = null;
      target.toolbar = null;
    }
  }
}
