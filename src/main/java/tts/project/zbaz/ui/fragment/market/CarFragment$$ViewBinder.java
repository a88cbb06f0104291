/*
 * Connects a CarFragment to its inflated layout. bind looks up each required view by resource id,
 * casts it where the field has a narrower type, and stores it on the fragment. It also attaches
 * debounced click listeners to four views, and each listener forwards to the fragment's
 * onViewClicked. Those four views are also kept on an InnerUnbinder, so unbind can detach their
 * listeners before nulling every bound field. bind must run before unbind, and unbind may run only
 * once per binding.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

/**
 * The type parameter lets the same binding code fill the fields of CarFragment or any subclass of
 * it.
 */
public class CarFragment$$ViewBinder<T extends CarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_shoppingcart, "field 'rv_shoppingcart'");
    target.rv_shoppingcart = finder.castView(view, R.id.rv_shoppingcart, "field 'rv_shoppingcart'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'check_all' and method 'onViewClicked'");
    target.check_all = finder.castView(view, R.id.check_all, "field 'check_all'");
    // Kept on the unbinder so this view's click listener can be cleared later. The other clickable
    // views are recorded the same way.
    unbinder.checkAllView = view;
    // Debounced, so several taps in quick succession lead to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View fields need no cast, so the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    unbinder.tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news, "field 'news'");
    target.news = finder.castView(view, R.id.news, "field 'news'");
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, R.id.bg_bottom, "field 'bgBottom'");
    target.bgBottom = view;
    view = finder.findRequiredView(source, R.id.bg_bottom_x, "field 'bg_bottom_x'");
    target.bg_bottom_x = view;
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.tv_sendprice, "field 'tvSendprice'");
    target.tvSendprice = finder.castView(view, R.id.tv_sendprice, "field 'tvSendprice'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    unbinder.tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    unbinder.ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment keeps this unbinder and calls unbind on it when its view is destroyed.
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and the views that carry click listeners, so the binding can be undone.
   */
  protected static class InnerUnbinder<T extends CarFragment> implements Unbinder {
    private T target;

    View checkAllView;

    View tvEditView;

    View tvOkView;

    View ivLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching a
      // fragment that was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views rather than the target fields, because the
     * fields are nulled in this same pass.
     */
    protected void unbind(T target) {
      target.rv_shoppingcart = null;
      checkAllView.setOnClickListener(null);
      target.check_all = null;
      target.view = null;
      target.tvTitle = null;
      target.tvNum = null;
      tvEditView.setOnClickListener(null);
      target.tvEdit = null;
      target.news = null;
      target.rvRecommend = null;
      target.bgBottom = null;
      target.bg_bottom_x = null;
      target.tvSelect = null;
      target.tvSendprice = null;
      target.tvAll = null;
      tvOkView.setOnClickListener(null);
      target.tvOk = null;
      target.tv_total_price = null;
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
    }
  }
}
