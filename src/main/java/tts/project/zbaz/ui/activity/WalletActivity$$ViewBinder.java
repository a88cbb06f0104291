/*
 * Binds WalletActivity's six view fields (titleTxt, rightTxt, toolbar, RLBtn, menuList and
 * btn_tx_zfb) to views found by id in the source, and returns an unbinder that nulls them. Every
 * lookup is required, so a layout missing any of these ids makes bind throw before the activity
 * touches its views. The unbinder can be used exactly once.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Creating the unbinder through createUnbinder lets subclasses supply their own InnerUnbinder.
    WalletActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.rightTxt, "field 'rightTxt'");
    target.rightTxt = finder.castView(view, R.id.rightTxt, "field 'rightTxt'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.RLBtn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RLBtn, "field 'RLBtn'");
    view = finder.findRequiredView(source, R.id.menuList, "field 'menuList'");
    target.menuList = finder.castView(view, R.id.menuList, "field 'menuList'");
    view = finder.findRequiredView(source, R.id.btn_tx_zfb, "field 'btn_tx_zfb'");
    target.btn_tx_zfb = finder.castView(view, R.id.btn_tx_zfb, "field 'btn_tx_zfb'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WalletActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A repeated unbind throws, because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors the field list in bind, so every reference that bind set is released.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.rightTxt = null;
      target.toolbar = null;
      target.RLBtn = null;
      target.menuList = null;
      target.btn_tx_zfb = null;
    }
  }
}
