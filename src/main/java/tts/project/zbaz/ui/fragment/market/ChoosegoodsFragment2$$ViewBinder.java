/*
 * Binds nine view fields of ChoosegoodsFragment2 to views found by resource id in the inflated
 * layout, and clears them again when the fragment's view goes away. bind looks up and stores each
 * view and returns an InnerUnbinder that holds the fragment. Calling unbind on that object sets
 * every bound field back to null. The fragment calls bind in onCreateView and unbind in
 * onDestroyView.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class ChoosegoodsFragment2$$ViewBinder<T extends ChoosegoodsFragment2> implements ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails with the quoted field description if the id is
   * missing from the layout. castView converts the view to the field's declared type. view,
   * bgBottom and bg_bottom_x are plain View fields, so they are assigned without a cast.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view1;
    view1 = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view1;
    view1 = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view1, R.id.tvTitle, "field 'tvTitle'");
    view1 = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
    target.tv_edit = finder.castView(view1, R.id.tv_edit, "field 'tv_edit'");
    view1 = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view1, R.id.tv_num, "field 'tvNum'");
    view1 = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view1, R.id.cancel, "field 'cancel'");
    view1 = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = finder.castView(view1, R.id.rv_recommend, "field 'rvRecommend'");
    view1 = finder.findRequiredView(source, R.id.bg_bottom, "field 'bgBottom'");
    target.bgBottom = view1;
    view1 = finder.findRequiredView(source, R.id.bg_bottom_x, "field 'bg_bottom_x'");
    target.bg_bottom_x = view1;
    view1 = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = finder.castView(view1, R.id.ivLeft, "field 'ivLeft'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChoosegoodsFragment2> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing twice throws because target is nulled after the first call. Dropping the reference
     * also stops the unbinder from keeping the fragment alive.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same nine fields that bind set, so later code must check them before use, as
     * onMaybeEnjoy does with tv_edit.
     */
    protected void unbind(T target) {
      target.view = null;
      target.tvTitle = null;
      target.tv_edit = null;
      target.tvNum = null;
      target.cancel = null;
      target.rvRecommend = null;
      target.bgBottom = null;
      target.bg_bottom_x = null;
      target.ivLeft = null;
    }
  }
}
