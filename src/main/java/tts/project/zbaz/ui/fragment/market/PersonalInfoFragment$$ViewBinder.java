/*
 * Binds the views of the personal-info layout to the fragment's fields, sends clicks to the
 * fragment's single click handler, and returns an unbinder that undoes both. bind looks up each id
 * under source, casts the view to the field's type and stores it on the target. For each view that
 * also has a click binding, it records the view on the InnerUnbinder and installs a debouncing
 * listener that forwards to onViewClicked. InnerUnbinder.unbind must follow bind and may run only
 * once: it clears the listeners and fields, then drops its target.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class PersonalInfoFragment$$ViewBinder<T extends PersonalInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each click-bound view can be recorded on it as it is found;
    // those references are what later let unbind detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the id is missing under source, so a
    // layout lacking any of these ids stops binding at that point. The quoted text only names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    // ivLeft is both a field and a click source, so the same view is stored on the target,
    // recorded on the unbinder and given a listener.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    unbinder.ivLeftView = view;
    // The debouncing listener ignores clicks that arrive right after one it has just passed on.
    // The handler switches on p0's id, so every listener here can call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_phone_tittle, "field 'tvPhoneTittle' and method 'onViewClicked'");
    target.tvPhoneTittle = finder.castView(view, R.id.tv_phone_tittle, "field 'tvPhoneTittle'");
    unbinder.tvPhoneTittleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_content, "field 'tvPhoneContent' and method 'onViewClicked'");
    target.tvPhoneContent = finder.castView(view, R.id.tv_phone_content, "field 'tvPhoneContent'");
    unbinder.tvPhoneContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name_tittle, "field 'tvNameTittle' and method 'onViewClicked'");
    target.tvNameTittle = finder.castView(view, R.id.tv_name_tittle, "field 'tvNameTittle'");
    unbinder.tvNameTittleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name_content, "field 'tvNameContent'");
    target.tvNameContent = finder.castView(view, R.id.tv_name_content, "field 'tvNameContent'");
    view = finder.findRequiredView(source, R.id.tv_sex_tittle, "field 'tvSexTittle' and method 'onViewClicked'");
    target.tvSexTittle = finder.castView(view, R.id.tv_sex_tittle, "field 'tvSexTittle'");
    unbinder.tvSexTittleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex_content, "field 'tvSexContent'");
    target.tvSexContent = finder.castView(view, R.id.tv_sex_content, "field 'tvSexContent'");
    view = finder.findRequiredView(source, R.id.bg_signature, "field 'bgSignature' and method 'onViewClicked'");
    // No cast is needed here because the field is declared as a plain View.
    target.bgSignature = view;
    unbinder.bgSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_signature_tittle, "field 'tvSignatureTittle'");
    target.tvSignatureTittle = finder.castView(view, R.id.tv_signature_tittle, "field 'tvSignatureTittle'");
    view = finder.findRequiredView(source, R.id.tv_signature_content, "field 'tvSignatureContent'");
    target.tvSignatureContent = finder.castView(view, R.id.tv_signature_content, "field 'tvSignatureContent'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    unbinder.btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_bg, "field 'allBg'");
    target.allBg = finder.castView(view, R.id.all_bg, "field 'allBg'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
    target.tvWeixin = finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
    unbinder.tvWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weixin_content, "field 'tvWeixinContent'");
    target.tvWeixinContent = finder.castView(view, R.id.tv_weixin_content, "field 'tvWeixinContent'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
    target.tvQq = finder.castView(view, R.id.tv_qq, "field 'tvQq'");
    unbinder.tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq_content, "field 'tvQqContent'");
    target.tvQqContent = finder.castView(view, R.id.tv_qq_content, "field 'tvQqContent'");
    // upload_img has a click binding but no field on the target, so it is only recorded on the
    // unbinder and nothing is cleared on the fragment for it.
    view = finder.findRequiredView(source, R.id.upload_img, "method 'onViewClicked'");
    unbinder.uploadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this object to release the bindings later.
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can supply its own InnerUnbinder carrying
   * extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus every view that received a click listener, one field per click binding,
   * so unbind can still detach the listeners after the target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends PersonalInfoFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View tvPhoneTittleView;

    View tvPhoneContentView;

    View tvNameTittleView;

    View tvSexTittleView;

    View bgSignatureView;

    View btnOkView;

    View tvWeixinView;

    View tvQqView;

    View uploadImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second call throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // target is nulled only after this returns, so if the clearing throws, target stays set.
      unbind(target);
      target = null;
    }

    /**
     * Detaches each listener before nulling the matching field. The recorded views are set during
     * bind, so calling this without a prior bind fails on the first listener removal.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.img = null;
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      target.ivRight = null;
      target.tvRight = null;
      tvPhoneTittleView.setOnClickListener(null);
      target.tvPhoneTittle = null;
      tvPhoneContentView.setOnClickListener(null);
      target.tvPhoneContent = null;
      tvNameTittleView.setOnClickListener(null);
      target.tvNameTittle = null;
      target.tvNameContent = null;
      tvSexTittleView.setOnClickListener(null);
      target.tvSexTittle = null;
      target.tvSexContent = null;
      bgSignatureView.setOnClickListener(null);
      target.bgSignature = null;
      target.tvSignatureTittle = null;
      target.tvSignatureContent = null;
      btnOkView.setOnClickListener(null);
      target.btnOk = null;
      target.allBg = null;
      tvWeixinView.setOnClickListener(null);
      target.tvWeixin = null;
      target.tvWeixinContent = null;
      tvQqView.setOnClickListener(null);
      target.tvQq = null;
      target.tvQqContent = null;
      uploadImgView.setOnClickListener(null);
    }
  }
}
