/*
 * ButterKnife view binding for AllCouponFragment: bind finds coupon_list in the source view, casts
 * it and stores it on the fragment, then returns an unbinder holding that fragment. The unbinder
 * sets the field back to null and may be used once; a second unbind throws IllegalStateException
 * because its target has already been cleared.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class AllCouponFragment$$ViewBinder<T extends AllCouponFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no coupon_list view, naming the field in the
    // message.
    view = finder.findRequiredView(source, R.id.coupon_list, "field 'coupon_list'");
    target.coupon_list = finder.<EasyRecyclerView>castView(view, R.id.coupon_list, "field 'coupon_list'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllCouponFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.coupon_list = null;
    }
  }
}
