/*
 * Binds the views of MyDataThreeFragment. bind looks up each required view by id from source
 * through the Finder and casts it into the matching field on target. It attaches debounced click
 * listeners to ivLeft, tv_pay and tv_call, and all three forward to target.onViewClicked. The
 * returned InnerUnbinder keeps those three clickable views so it can later detach their listeners
 * and null every bound field. It works once, and a second unbind throws IllegalStateException.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class MyDataThreeFragment$$ViewBinder<T extends MyDataThreeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded into
    // it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws IllegalStateException when the id is not in source, and uses this
    // description in the message. So a layout missing any id here fails the whole bind rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // The raw View is kept apart from target.ivLeft so that unbind can still reach it to clear its
    // listener after the field has been nulled.
    unbinder.ivLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked only once. The flag is shared by every such listener,
    // so it also covers taps across the three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which tells them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    // The bg views are stored as plain View, so no castView check is needed for them.
    view = finder.findRequiredView(source, R.id.bg_one, "field 'bgOne'");
    target.bgOne = view;
    view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
    target.ivOne = finder.castView(view, R.id.iv_one, "field 'ivOne'");
    view = finder.findRequiredView(source, R.id.iv_two, "field 'iv_two'");
    target.iv_two = finder.castView(view, R.id.iv_two, "field 'iv_two'");
    view = finder.findRequiredView(source, R.id.iv_three, "field 'iv_three'");
    target.iv_three = finder.castView(view, R.id.iv_three, "field 'iv_three'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tv_three'");
    target.tv_three = finder.castView(view, R.id.tv_three, "field 'tv_three'");
    view = finder.findRequiredView(source, R.id.bg_two, "field 'bgTwo'");
    target.bgTwo = view;
    view = finder.findRequiredView(source, R.id.tv_tittle_price, "field 'tvTittlePrice'");
    target.tvTittlePrice = finder.castView(view, R.id.tv_tittle_price, "field 'tvTittlePrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    // Kept for unbind, for the same reason as ivLeftView.
    unbinder.tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.bg_three, "field 'bgThree'");
    target.bgThree = view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tv_shop'");
    target.tv_shop = finder.castView(view, R.id.tv_shop, "field 'tv_shop'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'tv_id_card'");
    target.tv_id_card = finder.castView(view, R.id.tv_id_card, "field 'tv_id_card'");
    view = finder.findRequiredView(source, R.id.img_one, "field 'img_one'");
    target.img_one = finder.castView(view, R.id.img_one, "field 'img_one'");
    view = finder.findRequiredView(source, R.id.img_two, "field 'img_two'");
    target.img_two = finder.castView(view, R.id.img_two, "field 'img_two'");
    view = finder.findRequiredView(source, R.id.img_three, "field 'img_three'");
    target.img_three = finder.castView(view, R.id.img_three, "field 'img_three'");
    view = finder.findRequiredView(source, R.id.img_four, "field 'img_four'");
    target.img_four = finder.castView(view, R.id.img_four, "field 'img_four'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.img_five, "field 'img_five'");
    target.img_five = finder.castView(view, R.id.img_five, "field 'img_five'");
    view = finder.findRequiredView(source, R.id.bg_four, "field 'bgFour'");
    target.bgFour = view;
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = finder.castView(view, R.id.tv_call, "field 'tvCall'");
    // Kept for unbind, for the same reason as ivLeftView.
    unbinder.tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bg_five, "field 'bgFive'");
    target.bgFive = view;
    view = finder.findRequiredView(source, R.id.scrollView2, "field 'scrollView2'");
    target.scrollView2 = finder.castView(view, R.id.scrollView2, "field 'scrollView2'");
    // Every field listed in the fragment is set by this point, so the fragment may use any of
    // them.
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return their own InnerUnbinder that clears extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyDataThreeFragment> implements Unbinder {
    /**
     * It is set to null after the first unbind, and that null doubles as the
     * bindings-already-cleared flag.
     */
    private T target;

    View ivLeftView;

    View tvPayView;

    View tvCallView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here with a clear message instead of a NullPointerException inside
      // the field reset.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // It is cleared only after unbind(target) returns, so an exception during the reset leaves
      // the target still recorded.
      target = null;
    }

    /**
     * Each clickable view loses its listener before its field is nulled. This removes the
     * anonymous listeners that hold target, so the views no longer reference the fragment.
     */
    protected void unbind(T target) {
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.bgOne = null;
      target.ivOne = null;
      target.iv_two = null;
      target.iv_three = null;
      target.tvOne = null;
      target.tvTwo = null;
      target.tv_three = null;
      target.bgTwo = null;
      target.tvTittlePrice = null;
      target.tv_price = null;
      tvPayView.setOnClickListener(null);
      target.tv_pay = null;
      target.tvInfo = null;
      target.bgThree = null;
      target.tv_name = null;
      target.tv_phone = null;
      target.tv_shop = null;
      target.tv_address = null;
      target.tv_id_card = null;
      target.img_one = null;
      target.img_two = null;
      target.img_three = null;
      target.img_four = null;
      target.tvCompany = null;
      target.img_five = null;
      target.bgFour = null;
      target.tvError = null;
      tvCallView.setOnClickListener(null);
      target.tvCall = null;
      target.bgFive = null;
      target.scrollView2 = null;
    }
  }
}
