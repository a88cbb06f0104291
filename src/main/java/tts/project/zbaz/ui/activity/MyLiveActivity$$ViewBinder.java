/*
 * Connects MyLiveActivity's thirteen annotated view fields to the views in its layout, and later
 * disconnects them. bind looks up each id through the Finder, casts the view to the field's type
 * and stores it on the target. It then returns an InnerUnbinder that holds the target, and calling
 * unbind on it sets every one of those fields back to null. The same field list appears in both
 * bind and the inner unbind, so adding or removing a bound view means editing both.
 */
package tts.project.zbaz.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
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

public class MyLiveActivity$$ViewBinder<T extends MyLiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only after every view has been
    // found. findRequiredView is the required-view lookup, so an id absent from the layout fails
    // here rather than leaving a null field behind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view for one id and casts it to the declared field type. The quoted
    // description is used only in the error reported when the view is missing or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.RLBtn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RLBtn, "field 'RLBtn'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.sfl_refresh, "field 'sfl_refresh'");
    target.sfl_refresh = finder.castView(view, R.id.sfl_refresh, "field 'sfl_refresh'");
    view = finder.findRequiredView(source, R.id.menuList, "field 'menuList'");
    target.menuList = finder.castView(view, R.id.menuList, "field 'menuList'");
    view = finder.findRequiredView(source, R.id.menuList1, "field 'menuList1'");
    target.menuList1 = finder.castView(view, R.id.menuList1, "field 'menuList1'");
    view = finder.findRequiredView(source, R.id.menuList2, "field 'menuList2'");
    target.menuList2 = finder.castView(view, R.id.menuList2, "field 'menuList2'");
    view = finder.findRequiredView(source, R.id.menuList3, "field 'menuList3'");
    target.menuList3 = finder.castView(view, R.id.menuList3, "field 'menuList3'");
    view = finder.findRequiredView(source, R.id.rightTxt1, "field 'rightTxt1'");
    target.rightTxt1 = finder.castView(view, R.id.rightTxt1, "field 'rightTxt1'");
    view = finder.findRequiredView(source, R.id.rightTxt2, "field 'rightTxt2'");
    target.rightTxt2 = finder.castView(view, R.id.rightTxt2, "field 'rightTxt2'");
    view = finder.findRequiredView(source, R.id.rightTxt3, "field 'rightTxt3'");
    target.rightTxt3 = finder.castView(view, R.id.rightTxt3, "field 'rightTxt3'");
    view = finder.findRequiredView(source, R.id.rightTxt, "field 'rightTxt'");
    target.rightTxt = finder.castView(view, R.id.rightTxt, "field 'rightTxt'");
    return unbinder;
  }

  /**
   * Protected factory, so a binder for a subclass of MyLiveActivity can supply its own
   * InnerUnbinder that also clears the subclass's fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyLiveActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind runs. A null value also marks that the bindings have
     * already been cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Override point for subclasses. It must null exactly the fields assigned in bind, so that no
     * views stay referenced after unbinding.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.toolbar = null;
      target.RLBtn = null;
      target.recycleview = null;
      target.sfl_refresh = null;
      target.menuList = null;
      target.menuList1 = null;
      target.menuList2 = null;
      target.menuList3 = null;
      target.rightTxt1 = null;
      target.rightTxt2 = null;
      target.rightTxt3 = null;
      target.rightTxt = null;
    }
  }
}
