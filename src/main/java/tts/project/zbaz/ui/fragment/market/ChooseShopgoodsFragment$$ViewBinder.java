/*
 * Binds ten view fields of ChooseShopgoodsFragment to views found by ID under a source view, and
 * returns an Unbinder that clears them again. bind gets each view through the Finder, casts it to
 * the field's type and assigns it. The InnerUnbinder it returns keeps the fragment until the first
 * unbind call nulls every field.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class ChooseShopgoodsFragment$$ViewBinder<T extends ChooseShopgoodsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first but returned only after every field is set, so a lookup that
    // throws leaves the caller with no unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field, if the ID is absent. castView throws if the view
    // is not of the field's type. The quoted string is used only in those messages.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.showbottom, "field 'showbottom'");
    target.showbottom = finder.castView(view, R.id.showbottom, "field 'showbottom'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.edit_search, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view = finder.findRequiredView(source, R.id.bottom_left, "field 'bottom_left'");
    target.bottom_left = finder.castView(view, R.id.bottom_left, "field 'bottom_left'");
    view = finder.findRequiredView(source, R.id.relativeLayout5, "field 'relativeLayout5'");
    target.relativeLayout5 = finder.castView(view, R.id.relativeLayout5, "field 'relativeLayout5'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseShopgoodsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call target is null, so unbinding twice throws rather than passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the fragment keeps no reference to views of
     * a torn-down layout.
     */
    protected void unbind(T target) {
      target.tabLayout = null;
      target.rvRecommend = null;
      target.ivLeft = null;
      target.close = null;
      target.showbottom = null;
      target.etKey = null;
      target.btnSearch = null;
      target.commit = null;
      target.bottom_left = null;
      target.relativeLayout5 = null;
    }
  }
}
