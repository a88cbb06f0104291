/*
 * Wires MineHomeFragment to its inflated layout. bind looks up each required view by resource id
 * in source and casts it into the matching fragment field. For clickable ids it also attaches a
 * DebouncingOnClickListener that forwards every click to the one target.onViewClicked. Each view
 * that gets a listener is also kept on an InnerUnbinder, which bind returns; the fragment later
 * calls unbind on it to detach the listeners and null the fields. A missing id or a wrong view
 * type makes bind throw at that view, and any later fields stay unset.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.hdodenhof.circleimageview.CircleImageView;

import tts.project.zbaz.R;

/**
 * The type parameter lets subclasses of MineHomeFragment reuse the same wiring. The bound type
 * only has to provide the listed fields and an onViewClicked(View) method.
 */
public class MineHomeFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.market.MineHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that each view with a listener can be stored on it
    // as soon as it is found. createUnbinder is the hook a subclass can override to supply its own
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One scratch variable is reused for every lookup, so it only ever holds the view currently
    // being wired.
    View view;
    // The description string is used only in the error thrown when the id is absent from source.
    // It names the field so the failure points at the right declaration.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    // castView converts the found View to the field's declared type, for example ImageView for
    // icon. A layout element of another class fails here rather than later in the fragment.
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_send_diamond, "field 'tvSendDiamond'");
    target.tvSendDiamond = finder.castView(view, R.id.tv_send_diamond, "field 'tvSendDiamond'");
    // When an id has both a field and a click method, the found View is saved on the unbinder
    // before the listener is attached. unbind can then detach the listener from exactly this
    // instance even after the field has been cleared.
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    unbinder.ivRightView = view;
    // The debouncing listener keeps a quick double tap from running onViewClicked twice in a row.
    // Every handler below follows the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured by the anonymous class, so it stays reachable from the view until
        // unbind removes the listener. p0 is the tapped view, and onViewClicked tells entries
        // apart with p0.getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    unbinder.ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    unbinder.tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    unbinder.tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onViewClicked'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    unbinder.tvIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSignature is bound without a click method, so no listener is set and no view is stored on
    // the unbinder.
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tvSignature'");
    target.tvSignature = finder.castView(view, R.id.tv_signature, "field 'tvSignature'");
    view = finder.findRequiredView(source, R.id.tv_waitpay, "field 'tvWaitpay' and method 'onViewClicked'");
    target.tvWaitpay = finder.castView(view, R.id.tv_waitpay, "field 'tvWaitpay'");
    unbinder.tvWaitpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The count badges such as nopayment_num and sh_num are display-only fields; only their parent
    // rows receive clicks.
    view = finder.findRequiredView(source, R.id.nopayment_num, "field 'nopayment_num'");
    target.nopayment_num = finder.castView(view, R.id.nopayment_num, "field 'nopayment_num'");
    view = finder.findRequiredView(source, R.id.sh_num, "field 'sh_num'");
    target.sh_num = finder.castView(view, R.id.sh_num, "field 'sh_num'");
    view = finder.findRequiredView(source, R.id.tv_waitsend, "field 'tvWaitsend' and method 'onViewClicked'");
    target.tvWaitsend = finder.castView(view, R.id.tv_waitsend, "field 'tvWaitsend'");
    unbinder.tvWaitsendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The unbinder slot is called tvWaitreceiveView while the fragment field is tv_waitreceive.
    // The two names are separate and need not match.
    view = finder.findRequiredView(source, R.id.tv_waitreceive, "field 'tv_waitreceive' and method 'onViewClicked'");
    target.tv_waitreceive = finder.castView(view, R.id.tv_waitreceive, "field 'tv_waitreceive'");
    unbinder.tvWaitreceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wc_num, "field 'wc_num'");
    target.wc_num = finder.castView(view, R.id.wc_num, "field 'wc_num'");
    view = finder.findRequiredView(source, R.id.btn_waitcomment, "field 'btnWaitcomment' and method 'onViewClicked'");
    target.btnWaitcomment = finder.castView(view, R.id.btn_waitcomment, "field 'btnWaitcomment'");
    unbinder.btnWaitcommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.RefundCount_num, "field 'RefundCount_num'");
    target.RefundCount_num = finder.castView(view, R.id.RefundCount_num, "field 'RefundCount_num'");
    view = finder.findRequiredView(source, R.id.tvOrderAll_num, "field 'tvOrderAllNum'");
    target.tvOrderAllNum = finder.castView(view, R.id.tvOrderAll_num, "field 'tvOrderAllNum'");
    view = finder.findRequiredView(source, R.id.tv_aftersale, "field 'tvAftersale' and method 'onViewClicked'");
    target.tvAftersale = finder.castView(view, R.id.tv_aftersale, "field 'tvAftersale'");
    unbinder.tvAftersaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_account, "field 'myAccount' and method 'onViewClicked'");
    target.myAccount = finder.castView(view, R.id.my_account, "field 'myAccount'");
    unbinder.myAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_collection, "field 'myCollection' and method 'onViewClicked'");
    target.myCollection = finder.castView(view, R.id.my_collection, "field 'myCollection'");
    unbinder.myCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llOne, llTwo and llThree are plain container fields with no listener.
    view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne'");
    target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
    view = finder.findRequiredView(source, R.id.my_address, "field 'myAddress' and method 'onViewClicked'");
    target.myAddress = finder.castView(view, R.id.my_address, "field 'myAddress'");
    unbinder.myAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_coupon, "field 'myCoupon' and method 'onViewClicked'");
    target.myCoupon = finder.castView(view, R.id.my_coupon, "field 'myCoupon'");
    unbinder.myCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo'");
    target.llTwo = finder.castView(view, R.id.ll_two, "field 'llTwo'");
    view = finder.findRequiredView(source, R.id.my_setting, "field 'mySetting' and method 'onViewClicked'");
    target.mySetting = finder.castView(view, R.id.my_setting, "field 'mySetting'");
    unbinder.mySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_help, "field 'myHelp' and method 'onViewClicked'");
    target.myHelp = finder.castView(view, R.id.my_help, "field 'myHelp'");
    unbinder.myHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_aboutus, "field 'myAboutus' and method 'onViewClicked'");
    target.myAboutus = finder.castView(view, R.id.my_aboutus, "field 'myAboutus'");
    unbinder.myAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_three, "field 'llThree'");
    target.llThree = finder.castView(view, R.id.ll_three, "field 'llThree'");
    view = finder.findRequiredView(source, R.id.all_bg, "field 'allBg'");
    target.allBg = finder.castView(view, R.id.all_bg, "field 'allBg'");
    // rootview is the ScrollView the fragment later passes as the parent when it shows the share
    // popup.
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    // btnLogin is wired like the other entries. Its tap still goes through the fragment's login
    // check at the start of onViewClicked.
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    unbinder.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the ids bind only the click method. The fragment has no field for them, so the
    // unbinder's copy is the only reference kept to each view.
    view = finder.findRequiredView(source, R.id.my_focus, "method 'onViewClicked'");
    unbinder.myFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_sale, "method 'onViewClicked'");
    unbinder.mySaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_invoice, "method 'onViewClicked'");
    unbinder.myInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_benfits, "method 'onViewClicked'");
    unbinder.tvBenfitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_footer, "method 'onViewClicked'");
    unbinder.tvFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_focus, "method 'onViewClicked'");
    unbinder.tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collection, "method 'onViewClicked'");
    unbinder.tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_slae, "method 'onViewClicked'");
    unbinder.llSlaeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llactivityrecord, "method 'onViewClicked'");
    unbinder.llactivityrecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_footer, "method 'onViewClicked'");
    unbinder.llFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    unbinder.tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llfans, "method 'onViewClicked'");
    unbinder.llfansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_shop_message, "method 'onViewClicked'");
    unbinder.myShopMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_all is the row that opens the order list with the "all orders" code in onViewClicked.
    view = finder.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
    unbinder.rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llshare is the entry whose tap shows the share popup.
    view = finder.findRequiredView(source, R.id.llshare, "method 'onViewClicked'");
    unbinder.llshareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    unbinder.llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder is the caller's only handle for teardown. The fragment keeps it and
    // calls unbind from onDestroyView.
    return unbinder;
  }

  /**
   * Factory hook: a subclass of this binder can return a subclass of InnerUnbinder that clears
   * extra bindings in its own unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target plus one View for each id that received a listener. unbind uses these
   * views rather than the target's fields, because the method-only ids have no field to read.
   */
  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.market.MineHomeFragment> implements Unbinder {
    /**
     * A non-null target means the bindings are still live. unbind() sets it to null so that a
     * repeated call can be detected.
     */
    private T target;

    /**
     * These slots are package-private so bind, in the same outer class, can assign them directly.
     */
    View ivRightView;

    View ivAvatarView;

    View tvNameView;

    View tvAddressView;

    View tvIntegralView;

    View tvWaitpayView;

    View tvWaitsendView;

    View tvWaitreceiveView;

    View btnWaitcommentView;

    View tvAftersaleView;

    View myAccountView;

    View myCollectionView;

    View myAddressView;

    View myCouponView;

    View mySettingView;

    View myHelpView;

    View myAboutusView;

    View btnLoginView;

    View myFocusView;

    View mySaleView;

    View myInvoiceView;

    View tvBenfitsView;

    View tvFooterView;

    View tvFocusView;

    View tvCollectionView;

    View llSlaeView;

    View llactivityrecordView;

    View llFooterView;

    View tvRechargeView;

    View llfansView;

    View myShopMessageView;

    View rlAllView;

    View llshareView;

    View llCollectionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws IllegalStateException instead of running the clearing code against
      // a target that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Delegates to the overridable unbind(T) while target is still set, so a subclass can clear
      // its own fields first.
      unbind(target);
      // After this line the unbinder no longer references the fragment.
      target = null;
    }

    /**
     * The steps follow bind's order. Each listener is removed from its stored view and then the
     * matching field is nulled. Removing a listener drops the captured reference to the fragment
     * that the view would otherwise keep.
     */
    protected void unbind(T target) {
      target.icon = null;
      target.tvSendDiamond = null;
      ivRightView.setOnClickListener(null);
      target.ivRight = null;
      ivAvatarView.setOnClickListener(null);
      target.ivAvatar = null;
      tvNameView.setOnClickListener(null);
      target.tvName = null;
      tvAddressView.setOnClickListener(null);
      target.tvAddress = null;
      tvIntegralView.setOnClickListener(null);
      target.tvIntegral = null;
      target.tvSignature = null;
      tvWaitpayView.setOnClickListener(null);
      target.tvWaitpay = null;
      target.nopayment_num = null;
      target.sh_num = null;
      tvWaitsendView.setOnClickListener(null);
      target.tvWaitsend = null;
      tvWaitreceiveView.setOnClickListener(null);
      target.tv_waitreceive = null;
      target.wc_num = null;
      btnWaitcommentView.setOnClickListener(null);
      target.btnWaitcomment = null;
      target.RefundCount_num = null;
      target.tvOrderAllNum = null;
      tvAftersaleView.setOnClickListener(null);
      target.tvAftersale = null;
      myAccountView.setOnClickListener(null);
      target.myAccount = null;
      myCollectionView.setOnClickListener(null);
      target.myCollection = null;
      target.llOne = null;
      myAddressView.setOnClickListener(null);
      target.myAddress = null;
      myCouponView.setOnClickListener(null);
      target.myCoupon = null;
      target.llTwo = null;
      mySettingView.setOnClickListener(null);
      target.mySetting = null;
      myHelpView.setOnClickListener(null);
      target.myHelp = null;
      myAboutusView.setOnClickListener(null);
      target.myAboutus = null;
      target.llThree = null;
      target.allBg = null;
      target.rootview = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      // The remaining views were bound for their click method only, so removing the listener is
      // all that is needed.
      myFocusView.setOnClickListener(null);
      mySaleView.setOnClickListener(null);
      myInvoiceView.setOnClickListener(null);
      tvBenfitsView.setOnClickListener(null);
      tvFooterView.setOnClickListener(null);
      tvFocusView.setOnClickListener(null);
      tvCollectionView.setOnClickListener(null);
      llSlaeView.setOnClickListener(null);
      llactivityrecordView.setOnClickListener(null);
      llFooterView.setOnClickListener(null);
      tvRechargeView.setOnClickListener(null);
      llfansView.setOnClickListener(null);
      myShopMessageView.setOnClickListener(null);
      rlAllView.setOnClickListener(null);
      llshareView.setOnClickListener(null);
      llCollectionView.setOnClickListener(null);
    }
  }
}
