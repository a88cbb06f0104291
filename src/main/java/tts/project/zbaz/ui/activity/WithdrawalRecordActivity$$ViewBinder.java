/*
 * Binds fourteen views of WithdrawalRecordActivity by resource id into the activity's
 * package-visible fields, and returns an Unbinder that clears them later. bind() looks up each
 * view with findRequiredView and then casts it to the field's declared type with castView. The
 * quoted field name is only used in the error message if a lookup or cast fails. createUnbinder
 * can be overridden to supply a subclass of InnerUnbinder. That unbinder holds the target until
 * its single unbind() call.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class WithdrawalRecordActivity$$ViewBinder<T extends WithdrawalRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but returned only at the end, so if a required
    // view is missing, findRequiredView fails and no unbinder is returned at all.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.RLBtn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RLBtn, "field 'RLBtn'");
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.rightTxt, "field 'rightTxt'");
    target.rightTxt = finder.castView(view, R.id.rightTxt, "field 'rightTxt'");
    view = finder.findRequiredView(source, R.id.leftIcon, "field 'leftIcon'");
    target.leftIcon = finder.castView(view, R.id.leftIcon, "field 'leftIcon'");
    view = finder.findRequiredView(source, R.id.subTitle, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.subTitle, "field 'subTitle'");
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
    // The layout id withdrawal_record_rv fills the camel-case field withdrawalRecordRv, not the
    // activity's private field of the same snake-case name, which the activity sets itself with
    // findViewById.
    view = finder.findRequiredView(source, R.id.withdrawal_record_rv, "field 'withdrawalRecordRv'");
    target.withdrawalRecordRv = finder.castView(view, R.id.withdrawal_record_rv, "field 'withdrawalRecordRv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a reference to the bound target so that unbind can later null the same fields; it is
   * protected and static so a subclass binder can extend it without holding the outer binder.
   */
  protected static class InnerUnbinder<T extends WithdrawalRecordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means the unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind() assigned; any binding added to bind() needs a matching
     * line here.
     */
    protected void unbind(T target) {
      target.RLBtn = null;
      target.titleTxt = null;
      target.rightTxt = null;
      target.leftIcon = null;
      target.subTitle = null;
      target.menuList = null;
      target.rightTxt3 = null;
      target.menuList3 = null;
      target.rightTxt2 = null;
      target.menuList2 = null;
      target.rightTxt1 = null;
      target.menuList1 = null;
      target.toolbar = null;
      target.withdrawalRecordRv = null;
    }
  }
}
