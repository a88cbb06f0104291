/*
 * Binds the layout views of OthersHomeActivity into its fields and clears them again, following
 * ButterKnife's ViewBinder contract. bind looks up each id in the source through the Finder, casts
 * the view to the field's declared type and stores it on the target. It then returns an
 * InnerUnbinder that holds the target. Calling unbind on it nulls the same 38 fields in the same
 * order, so the bind list and the unbind list must be changed together whenever a bound field is
 * added to or removed from the activity.
 */
package tts.project.zbaz.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

/**
 * T is bounded by OthersHomeActivity so the binder can assign the activity's fields directly. That
 * only compiles while those fields are not private, which holds because the binder sits in the
 * same package.
 */
public class OthersHomeActivity$$ViewBinder<T extends OthersHomeActivity> implements ViewBinder<T> {
  /**
   * source is the object the views are searched in and is passed unchanged to the Finder; target
   * is the activity whose fields are filled. The unbinder is created before any lookup, and that
   * same object is returned, so it is the one that later clears these fields.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder
        unbinder =
        createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from source, so a layout that lacks any of
    // these ids fails during bind instead of leaving a null field. The quoted text only names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.peson_btn_gxb, "field 'peson_btn_gxb'");
    // castView converts the found view to the field's declared type (RelativeLayout here) and
    // throws, with the same description, when the view's class does not match. A change of view
    // type in the layout must therefore be matched by a change of the field type.
    target.peson_btn_gxb = finder.castView(view, R.id.peson_btn_gxb, "field 'peson_btn_gxb'");
    view = finder.findRequiredView(source, R.id.peson_btn_sf, "field 'peson_btn_sf'");
    target.peson_btn_sf = finder.castView(view, R.id.peson_btn_sf, "field 'peson_btn_sf'");
    view = finder.findRequiredView(source, R.id.btn_sp, "field 'btn_sp'");
    target.btn_sp = finder.castView(view, R.id.btn_sp, "field 'btn_sp'");
    view = finder.findRequiredView(source, R.id.btn_zb, "field 'btn_zb'");
    target.btn_zb = finder.castView(view, R.id.btn_zb, "field 'btn_zb'");
    view = finder.findRequiredView(source, R.id.btn_fs, "field 'btn_fs'");
    target.btn_fs = finder.castView(view, R.id.btn_fs, "field 'btn_fs'");
    view = finder.findRequiredView(source, R.id.btn_gz, "field 'btn_gz'");
    target.btn_gz = finder.castView(view, R.id.btn_gz, "field 'btn_gz'");
    view = finder.findRequiredView(source, R.id.peson_con, "field 'peson_con'");
    target.peson_con = finder.castView(view, R.id.peson_con, "field 'peson_con'");
    view = finder.findRequiredView(source, R.id.peson_give, "field 'peson_give'");
    target.peson_give = finder.castView(view, R.id.peson_give, "field 'peson_give'");
    view = finder.findRequiredView(source, R.id.peson_lv, "field 'peson_lv'");
    target.peson_lv = finder.castView(view, R.id.peson_lv, "field 'peson_lv'");
    view = finder.findRequiredView(source, R.id.peson_address, "field 'peson_address'");
    target.peson_address = finder.castView(view, R.id.peson_address, "field 'peson_address'");
    view = finder.findRequiredView(source, R.id.peson_autograph, "field 'peson_autograph'");
    target.peson_autograph = finder.castView(view, R.id.peson_autograph, "field 'peson_autograph'");
    view = finder.findRequiredView(source, R.id.peson_id, "field 'peson_id'");
    target.peson_id = finder.castView(view, R.id.peson_id, "field 'peson_id'");
    view = finder.findRequiredView(source, R.id.btn_sp_count, "field 'btn_sp_count'");
    target.btn_sp_count = finder.castView(view, R.id.btn_sp_count, "field 'btn_sp_count'");
    view = finder.findRequiredView(source, R.id.btn_gz_count, "field 'btn_gz_count'");
    target.btn_gz_count = finder.castView(view, R.id.btn_gz_count, "field 'btn_gz_count'");
    view = finder.findRequiredView(source, R.id.btn_fs_count, "field 'btn_fs_count'");
    target.btn_fs_count = finder.castView(view, R.id.btn_fs_count, "field 'btn_fs_count'");
    view = finder.findRequiredView(source, R.id.btn_zb_count, "field 'btn_zb_count'");
    target.btn_zb_count = finder.castView(view, R.id.btn_zb_count, "field 'btn_zb_count'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.peson_sex, "field 'peson_sex'");
    target.peson_sex = finder.castView(view, R.id.peson_sex, "field 'peson_sex'");
    view = finder.findRequiredView(source, R.id.other_zb, "field 'other_zb'");
    target.other_zb = finder.castView(view, R.id.other_zb, "field 'other_zb'");
    view = finder.findRequiredView(source, R.id.peson_left, "field 'peson_left'");
    target.peson_left = finder.castView(view, R.id.peson_left, "field 'peson_left'");
    view = finder.findRequiredView(source, R.id.otherhome_gz, "field 'otherhome_gz'");
    target.otherhome_gz = finder.castView(view, R.id.otherhome_gz, "field 'otherhome_gz'");
    view = finder.findRequiredView(source, R.id.otherhome_sx, "field 'otherhome_sx'");
    target.otherhome_sx = finder.castView(view, R.id.otherhome_sx, "field 'otherhome_sx'");
    view = finder.findRequiredView(source, R.id.activity_lv_img1, "field 'activity_lv_img1'");
    target.activity_lv_img1 = finder.castView(view, R.id.activity_lv_img1, "field 'activity_lv_img1'");
    view = finder.findRequiredView(source, R.id.activity_lv_img2, "field 'activity_lv_img2'");
    target.activity_lv_img2 = finder.castView(view, R.id.activity_lv_img2, "field 'activity_lv_img2'");
    view = finder.findRequiredView(source, R.id.activity_lv_img3, "field 'activity_lv_img3'");
    target.activity_lv_img3 = finder.castView(view, R.id.activity_lv_img3, "field 'activity_lv_img3'");
    view = finder.findRequiredView(source, R.id.peson_gengduo, "field 'peson_gengduo'");
    target.peson_gengduo = finder.castView(view, R.id.peson_gengduo, "field 'peson_gengduo'");
    view = finder.findRequiredView(source, R.id.all_bg, "field 'all_bg'");
    target.all_bg = finder.castView(view, R.id.all_bg, "field 'all_bg'");
    view = finder.findRequiredView(source, R.id.peson_biaozhi, "field 'peson_biaozhi'");
    target.peson_biaozhi = finder.castView(view, R.id.peson_biaozhi, "field 'peson_biaozhi'");
    view = finder.findRequiredView(source, R.id.activity_lv_img1_bz, "field 'activity_lv_img1_bz'");
    target.activity_lv_img1_bz = finder.castView(view, R.id.activity_lv_img1_bz, "field 'activity_lv_img1_bz'");
    view = finder.findRequiredView(source, R.id.activity_lv_img2_bz, "field 'activity_lv_img2_bz'");
    target.activity_lv_img2_bz = finder.castView(view, R.id.activity_lv_img2_bz, "field 'activity_lv_img2_bz'");
    view = finder.findRequiredView(source, R.id.activity_lv_img3_bz, "field 'activity_lv_img3_bz'");
    target.activity_lv_img3_bz = finder.castView(view, R.id.activity_lv_img3_bz, "field 'activity_lv_img3_bz'");
    view = finder.findRequiredView(source, R.id.peson_biaozhitext, "field 'peson_biaozhitext'");
    target.peson_biaozhitext = finder.castView(view, R.id.peson_biaozhitext, "field 'peson_biaozhitext'");
    view = finder.findRequiredView(source, R.id.activity_sf_img, "field 'activity_sf_img'");
    target.activity_sf_img = finder.castView(view, R.id.activity_sf_img, "field 'activity_sf_img'");
    view = finder.findRequiredView(source, R.id.activity_sf_img_bz, "field 'activity_sf_img_bz'");
    target.activity_sf_img_bz = finder.castView(view, R.id.activity_sf_img_bz, "field 'activity_sf_img_bz'");
    view = finder.findRequiredView(source, R.id.peson_lv_gf, "field 'peson_lv_gf'");
    target.peson_lv_gf = finder.castView(view, R.id.peson_lv_gf, "field 'peson_lv_gf'");
    view = finder.findRequiredView(source, R.id.edit_account, "field 'edit_account'");
    target.edit_account = finder.castView(view, R.id.edit_account, "field 'edit_account'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'app_bar_layout'");
    target.app_bar_layout = finder.castView(view, R.id.app_bar_layout, "field 'app_bar_layout'");
    view = finder.findRequiredView(source, R.id.details, "field 'details'");
    target.details = finder.castView(view, R.id.details, "field 'details'");
    // Returned to the caller, which must keep it and call unbind once when the views go away.
    return unbinder;
  }

  /**
   * An overridable hook, so a subclass binder can return its own InnerUnbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the target only until unbind runs. Afterwards the reference is dropped, so this object
   * no longer points at the activity.
   */
  protected static class InnerUnbinder<T extends OthersHomeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already null and throws, so each binding can be cleared exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are nulled before the reference is dropped, because the overridable unbind(T)
      // needs the target.
      unbind(target);
      target = null;
    }

    /**
     * Protected, so a subclass can null its own fields and then call super. Each assignment
     * mirrors one step of bind above, in the same order.
     */
    protected void unbind(T target) {
      target.peson_btn_gxb = null;
      target.peson_btn_sf = null;
      target.btn_sp = null;
      target.btn_zb = null;
      target.btn_fs = null;
      target.btn_gz = null;
      target.peson_con = null;
      target.peson_give = null;
      target.peson_lv = null;
      target.peson_address = null;
      target.peson_autograph = null;
      target.peson_id = null;
      target.btn_sp_count = null;
      target.btn_gz_count = null;
      target.btn_fs_count = null;
      target.btn_zb_count = null;
      target.icon = null;
      target.peson_sex = null;
      target.other_zb = null;
      target.peson_left = null;
      target.otherhome_gz = null;
      target.otherhome_sx = null;
      target.activity_lv_img1 = null;
      target.activity_lv_img2 = null;
      target.activity_lv_img3 = null;
      target.peson_gengduo = null;
      target.all_bg = null;
      target.peson_biaozhi = null;
      target.activity_lv_img1_bz = null;
      target.activity_lv_img2_bz = null;
      target.activity_lv_img3_bz = null;
      target.peson_biaozhitext = null;
      target.activity_sf_img = null;
      target.activity_sf_img_bz = null;
      target.peson_lv_gf = null;
      target.edit_account = null;
      target.app_bar_layout = null;
      target.details = null;
    }
  }
}
