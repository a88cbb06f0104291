/*
 * Binds an AttentionActivity's seven view fields to the views with matching ids in the given
 * source, and returns an unbinder that later clears the same fields. bind looks up each id as a
 * required view, casts it to the field's declared type and assigns it. It then hands back an
 * InnerUnbinder that holds the target until unbind is called once.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class AttentionActivity$$ViewBinder<T extends AttentionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a missing id makes the finder fail, naming the quoted field,
    // instead of leaving that field null.
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.zh, "field 'zh'");
    target.zh = finder.castView(view, R.id.zh, "field 'zh'");
    view = finder.findRequiredView(source, R.id.jg, "field 'jg'");
    target.jg = finder.castView(view, R.id.jg, "field 'jg'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.RLBtn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RLBtn, "field 'RLBtn'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own unbinder that also clears
   * any extra fields it binds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AttentionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings that are already cleared, so a second unbind throws instead
      // of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This nulls exactly the fields that bind set, so the activity keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.zh = null;
      target.jg = null;
      target.toolbar = null;
      target.RLBtn = null;
      target.recycleview = null;
      target.listview = null;
    }
  }
}
