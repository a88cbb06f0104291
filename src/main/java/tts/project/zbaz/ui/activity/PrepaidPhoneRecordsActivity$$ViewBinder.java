/*
 * Connects PrepaidPhoneRecordsActivity's thirteen view fields to views found by ID in `source`,
 * and sends `leftIcon` taps to `onViewClicked`. The returned unbinder later detaches that listener
 * and clears all thirteen fields. It can be used only once. Each lookup is required, so a layout
 * missing any of these IDs fails during `bind` with the quoted description.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class PrepaidPhoneRecordsActivity$$ViewBinder<T extends PrepaidPhoneRecordsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, so a missing ID is reported against
    // both uses of this view.
    view = finder.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = finder.castView(view, R.id.leftIcon, "field 'leftIcon'");
    // The view is saved in the unbinder so that its listener can be removed without depending on
    // the activity's field.
    unbinder.leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // `onViewClicked` takes no arguments, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    // The remaining views only fill fields; none of them gets a listener.
    view = finder.findRequiredView(source, R.id.subTitle, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.subTitle, "field 'subTitle'");
    view = finder.findRequiredView(source, R.id.RLBtn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RLBtn, "field 'RLBtn'");
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.rightTxt, "field 'rightTxt'");
    target.rightTxt = finder.castView(view, R.id.rightTxt, "field 'rightTxt'");
    view = finder.findRequiredView(source, R.id.menuList, "field 'menuList'");
    target.menuList = finder.castView(view, R.id.menuList, "field 'menuList'");
    view = finder.findRequiredView(source, R.id.rightTxt3, "field 'rightTxt3'");
    target.rightTxt3 = finder.castView(view, R.id.rightTxt3, "field 'rightTxt3'");
    view = finder.findRequiredView(source, R.id.menuList3, "field 'menuList3'");
    target.menuList3 = finder.castView(view, R.id.menuList3, "field 'menuList3'");
    view = finder.findRequiredView(source, R.id.rightTxt2, "field 'rightTxt2'");
    target.rightTxt2 = finder.castView(view, R.id.rightTxt2, "field 'rightTxt2'");
    view = finder.findRequiredView(source, R.id.menuList2, "field 'menuList2'");
    target.menuList2 = finder.castView(view, R.id.menuList2, "field 'menuList2'");
    view = finder.findRequiredView(source, R.id.rightTxt1, "field 'rightTxt1'");
    target.rightTxt1 = finder.castView(view, R.id.rightTxt1, "field 'rightTxt1'");
    view = finder.findRequiredView(source, R.id.menuList1, "field 'menuList1'");
    target.menuList1 = finder.castView(view, R.id.menuList1, "field 'menuList1'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PrepaidPhoneRecordsActivity> implements Unbinder {
    private T target;

    View leftIconView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling `target` after the first pass makes a repeated `unbind` throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is detached through the unbinder's own reference, before the activity's
      // `leftIcon` field is cleared.
      leftIconView.setOnClickListener(null);
      target.leftIcon = null;
      target.subTitle = null;
      target.RLBtn = null;
      target.titleTxt = null;
      target.rightTxt = null;
      target.menuList = null;
      target.rightTxt3 = null;
      target.menuList3 = null;
      target.rightTxt2 = null;
      target.menuList2 = null;
      target.rightTxt1 = null;
      target.menuList1 = null;
      target.toolbar = null;
    }
  }
}
