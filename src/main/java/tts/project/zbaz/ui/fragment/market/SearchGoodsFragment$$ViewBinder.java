/*
 * Connects the views of SearchGoodsFragment's layout to its fields and sends clicks on six of them
 * to onViewClicked. bind looks up each id in the source, casts the view to the field's type and
 * stores it on the target. For each clickable view it also keeps the View in an InnerUnbinder, so
 * the listener can be removed later. The returned unbinder must be unbound only once, after which
 * the target's view fields are null.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class SearchGoodsFragment$$ViewBinder<T extends SearchGoodsFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws, with the given description, when an id is absent from the source, so
   * every listed id must exist in the inflated layout; binding stops at the first missing one.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is bound.
    SearchGoodsFragment$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    unbinder.ivLeftView = view;
    // Each clickable view gets its own debouncing listener, but all of them forward to the same
    // target.onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edit_search is bound to etKey with no click listener, so the unbinder keeps no reference to
    // this view.
    view = finder.findRequiredView(source, R.id.edit_search, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.edit_search, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zh, "field 'zh' and method 'onViewClicked'");
    target.zh = finder.castView(view, R.id.zh, "field 'zh'");
    unbinder.zhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xl, "field 'xl' and method 'onViewClicked'");
    target.xl = finder.castView(view, R.id.xl, "field 'xl'");
    unbinder.xlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jg, "field 'jg' and method 'onViewClicked'");
    target.jg = finder.castView(view, R.id.jg, "field 'jg'");
    unbinder.jgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three lists and the frame only fill fields; no listeners are set, so nothing is recorded
    // for them.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'recyclerView2'");
    target.recyclerView2 = finder.castView(view, R.id.recyclerView2, "field 'recyclerView2'");
    view = finder.findRequiredView(source, R.id.recyclerView3, "field 'recyclerView3'");
    target.recyclerView3 = finder.castView(view, R.id.recyclerView3, "field 'recyclerView3'");
    view = finder.findRequiredView(source, R.id.fragment, "field 'fragment'");
    target.fragment = finder.castView(view, R.id.fragment, "field 'fragment'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass of the binder can return its own InnerUnbinder subtype; bind
   * records views in whatever instance this returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps its own references to the six views that received listeners, because unbind sets the
   * target's fields to null and still has to reach those views to clear their listeners.
   */
  protected static class InnerUnbinder<T extends SearchGoodsFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View closeView;

    View btnSearchView;

    View zhView;

    View xlView;

    View jgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only guard always runs: the first call clears the bindings and drops the
     * target, and a second call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before the matching field is nulled; the recorded views and the
     * target are expected to be non-null here, as bind set them.
     */
    protected void unbind(T target) {
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      closeView.setOnClickListener(null);
      target.close = null;
      target.etKey = null;
      btnSearchView.setOnClickListener(null);
      target.btnSearch = null;
      zhView.setOnClickListener(null);
      target.zh = null;
      xlView.setOnClickListener(null);
      target.xl = null;
      jgView.setOnClickListener(null);
      target.jg = null;
      target.recyclerView = null;
      target.recyclerView2 = null;
      target.recyclerView3 = null;
      target.fragment = null;
    }
  }
}
