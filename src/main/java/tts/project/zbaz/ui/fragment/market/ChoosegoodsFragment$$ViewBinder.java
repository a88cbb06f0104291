/*
 * Binds each of the fragment's view fields to the view with the matching resource id in the
 * inflated source, and returns an unbinder that clears them again. The bind method looks up each
 * id as a required view. It assigns plain View fields directly and casts through the finder for
 * typed fields. The createUnbinder method is the hook that chooses the unbinder, so a subclass can
 * supply its own.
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

public class ChoosegoodsFragment$$ViewBinder<T extends ChoosegoodsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ChoosegoodsFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The string names the field, so a missing id produces an error that points at that field
    // instead of leaving it null.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    // The cast targets the field's declared type, and the same field label is used if the view has
    // a different type.
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, R.id.bg_bottom, "field 'bgBottom'");
    // The bgBottom and bg_bottom_x fields are plain View, so no cast is needed.
    target.bgBottom = view;
    view = finder.findRequiredView(source, R.id.bg_bottom_x, "field 'bg_bottom_x'");
    target.bg_bottom_x = view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    return unbinder;
  }

  protected ChoosegoodsFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ChoosegoodsFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChoosegoodsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes any second call fail here rather than null
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the nine fields that bind assigned, so no view is kept reachable after the
     * view is destroyed.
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
