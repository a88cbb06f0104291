/*
 * Binds the logistics details fragment's views from its inflated layout and later clears them.
 * bind looks up each required view by id, casts it into the matching field of the target, and
 * attaches a debounced click listener to the back icon that calls onViewClicked. The returned
 * InnerUnbinder keeps the target and the back icon view, so unbind can remove that listener and
 * null every bound field. Each bind allows one unbind call.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class LogisticsDetailsFragment$$ViewBinder<T extends LogisticsDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description text when the layout has no view with this id,
    // so every id below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // Kept on the unbinder because the listener set next must be removed from this same view
    // during unbind.
    unbinder.ivLeftView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another handled
    // click, so a fast double tap on the back icon calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.top_toolbar, "field 'topToolbar'");
    target.topToolbar = finder.castView(view, R.id.top_toolbar, "field 'topToolbar'");
    view = finder.findRequiredView(source, R.id.order_no, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.order_no, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.order_type, "field 'order_type'");
    target.order_type = finder.castView(view, R.id.order_type, "field 'order_type'");
    view = finder.findRequiredView(source, R.id.order_gs, "field 'order_gs'");
    target.order_gs = finder.castView(view, R.id.order_gs, "field 'order_gs'");
    // castView fails if the view found under an id is not of the field's type, for example if the
    // view under webView were not a WebView.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.wuliu_list, "field 'wuliu_list'");
    target.wuliu_list = finder.castView(view, R.id.wuliu_list, "field 'wuliu_list'");
    view = finder.findRequiredView(source, R.id.goods_img, "field 'goods_img'");
    target.goods_img = finder.castView(view, R.id.goods_img, "field 'goods_img'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; setting it to null afterwards is what makes a second unbind
   * call throw instead of clearing fields again.
   */
  protected static class InnerUnbinder<T extends LogisticsDetailsFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is cleared first, then every field that bind set, so the fragment keeps no view
     * references after unbinding.
     */
    protected void unbind(T target) {
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.topToolbar = null;
      target.orderNo = null;
      target.time = null;
      target.order_type = null;
      target.order_gs = null;
      target.webView = null;
      target.wuliu_list = null;
      target.goods_img = null;
    }
  }
}
