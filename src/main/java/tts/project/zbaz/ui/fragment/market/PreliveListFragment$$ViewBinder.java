/*
 * Binds nine view fields of a PreliveListFragment to views found by ID in a source object, and
 * returns an unbinder that clears them again. bind looks up each ID as required, casts it when the
 * field type is narrower than View, and assigns it. createUnbinder supplies the InnerUnbinder,
 * which holds the target until unbind is called once.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PreliveListFragment$$ViewBinder <T extends PreliveListFragment> implements ViewBinder<T> {
  /**
   * A required lookup fails the whole bind if the ID is absent from source, and the description
   * string names the field in that error. view, bgBottom and bg_bottom_x are declared as plain
   * View, so they are assigned without castView.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, tts.project.zbaz.R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, tts.project.zbaz.R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, tts.project.zbaz.R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, tts.project.zbaz.R.id.tv_edit, "field 'tv_edit'");
    target.tv_edit = finder.castView(view, tts.project.zbaz.R.id.tv_edit, "field 'tv_edit'");
    view = finder.findRequiredView(source, tts.project.zbaz.R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, tts.project.zbaz.R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, tts.project.zbaz.R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, tts.project.zbaz.R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, tts.project.zbaz.R.id.rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = finder.castView(view, tts.project.zbaz.R.id.rv_recommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, tts.project.zbaz.R.id.bg_bottom, "field 'bgBottom'");
    target.bgBottom = view;
    view = finder.findRequiredView(source, tts.project.zbaz.R.id.bg_bottom_x, "field 'bg_bottom_x'");
    target.bg_bottom_x = view;
    view = finder.findRequiredView(source, tts.project.zbaz.R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, tts.project.zbaz.R.id.ivLeft, "field 'ivLeft'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PreliveListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is set to null after clearing, so a second call throws IllegalStateException instead
     * of clearing again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null every field that bind assigns; a field left out here would keep its view reachable
     * after unbind.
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
