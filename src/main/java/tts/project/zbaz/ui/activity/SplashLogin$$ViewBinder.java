/*
 * Wires the seven views of a SplashLogin to its fields by id and returns an Unbinder that sets
 * them back to null. bind makes the unbinder first, then fills each field through a lookup and a
 * cast on the Finder. InnerUnbinder keeps the target until unbind runs once, then drops it.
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

public class SplashLogin$$ViewBinder<T extends SplashLogin> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is looked up as required, so a layout that lacks one of these ids makes binding
    // fail instead of leaving the field null. The quoted string names the field in that failure,
    // and castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.splash_wb, "field 'splash_wb'");
    target.splash_wb = finder.castView(view, R.id.splash_wb, "field 'splash_wb'");
    view = finder.findRequiredView(source, R.id.splash_wx, "field 'splash_wx'");
    target.splash_wx = finder.castView(view, R.id.splash_wx, "field 'splash_wx'");
    view = finder.findRequiredView(source, R.id.splash_qq, "field 'splash_qq'");
    target.splash_qq = finder.castView(view, R.id.splash_qq, "field 'splash_qq'");
    view = finder.findRequiredView(source, R.id.splash_sj, "field 'splash_sj'");
    target.splash_sj = finder.castView(view, R.id.splash_sj, "field 'splash_sj'");
    view = finder.findRequiredView(source, R.id.RLBtn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RLBtn, "field 'RLBtn'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_regist_one_info, "field 'tv_regist_one_info'");
    target.tv_regist_one_info = finder.castView(view, R.id.tv_regist_one_info, "field 'tv_regist_one_info'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SplashLogin> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target makes unbind single use, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.splash_wb = null;
      target.splash_wx = null;
      target.splash_qq = null;
      target.splash_sj = null;
      target.RLBtn = null;
      target.toolbar = null;
      target.tv_regist_one_info = null;
    }
  }
}
