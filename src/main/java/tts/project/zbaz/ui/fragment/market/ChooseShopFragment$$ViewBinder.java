/*
 * Binds the nine view fields of a ChooseShopFragment to views found by id under a given source,
 * and returns an unbinder that later sets those same fields back to null. bind looks up each view
 * as required and then casts it to the field's type, and the string passed with each id names the
 * field in any error. The unbinder holds the target until its first unbind call and refuses a
 * second one.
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

public class ChooseShopFragment$$ViewBinder<T extends ChooseShopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is set, and createUnbinder is protected, so a
    // subclass can supply its own InnerUnbinder. A missing id makes findRequiredView fail part
    // way, with the earlier fields already filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.edit_search, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.bottom_left, "field 'bottom_left'");
    target.bottom_left = finder.castView(view, R.id.bottom_left, "field 'bottom_left'");
    view = finder.findRequiredView(source, R.id.relativeLayout5, "field 'relativeLayout5'");
    target.relativeLayout5 = finder.castView(view, R.id.relativeLayout5, "field 'relativeLayout5'");
    view = finder.findRequiredView(source, R.id.showbottom, "field 'showbottom'");
    target.showbottom = finder.castView(view, R.id.showbottom, "field 'showbottom'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseShopFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared only after its fields are nulled, so a second unbind call hits this
      // check and throws instead of touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, so the fragment keeps no references to its views
     * once they are unbound.
     */
    protected void unbind(T target) {
      target.tabLayout = null;
      target.rvRecommend = null;
      target.ivLeft = null;
      target.close = null;
      target.etKey = null;
      target.btnSearch = null;
      target.bottom_left = null;
      target.relativeLayout5 = null;
      target.showbottom = null;
    }
  }
}
