/*
 * Butter Knife view binder for SecurityActivity. bind looks up each view by id in the source,
 * casts it, and stores it in the matching package-visible field of the target. The Unbinder it
 * returns sets those same fields back to null.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class SecurityActivity$$ViewBinder<T extends SecurityActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent, and the quoted field description is used in
    // that error message.
    view = finder.findRequiredView(source, R.id.is_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.is_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_level, "field 'img_level'");
    target.img_level = finder.castView(view, R.id.img_level, "field 'img_level'");
    view = finder.findRequiredView(source, R.id.level_tv, "field 'level_tv'");
    target.level_tv = finder.castView(view, R.id.level_tv, "field 'level_tv'");
    view = finder.findRequiredView(source, R.id.RLBtn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RLBtn, "field 'RLBtn'");
    view = finder.findRequiredView(source, R.id.security_activity_bind, "field 'security_activity_bind'");
    target.security_activity_bind = finder.castView(view, R.id.security_activity_bind, "field 'security_activity_bind'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SecurityActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the seven fields that bind assigned.
     */
    protected void unbind(T target) {
      target.phone = null;
      target.titleTxt = null;
      target.toolbar = null;
      target.img_level = null;
      target.level_tv = null;
      target.RLBtn = null;
      target.security_activity_bind = null;
    }
  }
}
