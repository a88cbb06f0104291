/*
 * Binds the eight views of a MyLeftMoneyActivity to its fields by resource id and returns an
 * Unbinder that later clears them. bind looks up each required view in the source, casts it to the
 * field's declared type and assigns it. The InnerUnbinder returned at the end keeps the target
 * until unbind nulls the same eight fields and drops its own reference, so a binding can be
 * cleared exactly once.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class MyLeftMoneyActivity$$ViewBinder<T extends tts.project.zbaz.ui.activity.MyLeftMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; createUnbinder is protected, so a subclass of
    // this binder can override it to return its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // With ButterKnife, findRequiredView throws when the id is absent from the source, and
    // castView throws when the view is not of the field's type. The description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = (TextView) finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.rightTxt, "field 'rightTxt'");
    target.rightTxt = (TextView) finder.castView(view, R.id.rightTxt, "field 'rightTxt'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.RLBtn, "field 'RLBtn'");
    target.RLBtn = (RelativeLayout) finder.castView(view, R.id.RLBtn, "field 'RLBtn'");
    view = finder.findRequiredView(source, R.id.menuList, "field 'menuList'");
    target.menuList = (LinearLayout) finder.castView(view, R.id.menuList, "field 'menuList'");
    view = finder.findRequiredView(source, R.id.account_count, "field 'account_count'");
    target.account_count = (TextView) finder.castView(view, R.id.account_count, "field 'account_count'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = (RecyclerView) finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.parentView, "field 'parentView'");
    target.parentView = (LinearLayout) finder.castView(view, R.id.parentView, "field 'parentView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity between bind and unbind; the target being null marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.activity.MyLeftMoneyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the activity keeps no view references after
     * unbinding; an override can clear more.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.rightTxt = null;
      target.toolbar = null;
      target.RLBtn = null;
      target.menuList = null;
      target.account_count = null;
      target.recycleview = null;
      target.parentView = null;
    }
  }
}
