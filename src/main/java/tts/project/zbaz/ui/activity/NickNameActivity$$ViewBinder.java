/*
 * Binds NickNameActivity's six view fields by id through the Finder: the toolbar title and back
 * area, the confirm text, the name EditText and the remaining-length label. bind casts each found
 * view to its field type and returns an InnerUnbinder holding the activity. That unbinder nulls
 * the same six fields and refuses a second call.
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

public class NickNameActivity$$ViewBinder<T extends NickNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.RLBtn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RLBtn, "field 'RLBtn'");
    view = finder.findRequiredView(source, R.id.rightTxt, "field 'rightTxt'");
    target.rightTxt = finder.castView(view, R.id.rightTxt, "field 'rightTxt'");
    // The nickname EditText and the remaining-count label are required like the toolbar views, so
    // the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.nickname_activity_name, "field 'nickname_activity_name'");
    target.nickname_activity_name = finder.castView(view, R.id.nickname_activity_name, "field 'nickname_activity_name'");
    view = finder.findRequiredView(source, R.id.nickname_activity_xz, "field 'nickname_activity_xz'");
    target.nickname_activity_xz = finder.castView(view, R.id.nickname_activity_xz, "field 'nickname_activity_xz'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NickNameActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the bindings once. After the first call target is null, and any later call throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must stay in step with bind, nulling every field it assigned, so that the activity keeps no
     * views after unbinding.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.toolbar = null;
      target.RLBtn = null;
      target.rightTxt = null;
      target.nickname_activity_name = null;
      target.nickname_activity_xz = null;
    }
  }
}
