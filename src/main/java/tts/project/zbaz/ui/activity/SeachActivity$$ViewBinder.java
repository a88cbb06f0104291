/*
 * Connects the search screen's input box, search button and three type labels to their layout
 * views, and clears them again. bind fetches each view by id as a required view, casts it to the
 * field's type, assigns it on the target and returns an InnerUnbinder that holds that target.
 * unbind nulls all five fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package tts.project.zbaz.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class SeachActivity$$ViewBinder<T extends SeachActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is the description used in the error raised when the id is not found
    // in source.
    view = finder.findRequiredView(source, R.id.search_activity_content, "field 'search_activity_content'");
    target.search_activity_content = finder.castView(view, R.id.search_activity_content, "field 'search_activity_content'");
    view = finder.findRequiredView(source, R.id.search_activity_btn, "field 'search_activity_btn'");
    target.search_activity_btn = finder.castView(view, R.id.search_activity_btn, "field 'search_activity_btn'");
    view = finder.findRequiredView(source, R.id.type1, "field 'type1'");
    target.type1 = finder.castView(view, R.id.type1, "field 'type1'");
    view = finder.findRequiredView(source, R.id.type2, "field 'type2'");
    target.type2 = finder.castView(view, R.id.type2, "field 'type2'");
    view = finder.findRequiredView(source, R.id.type3, "field 'type3'");
    target.type3 = finder.castView(view, R.id.type3, "field 'type3'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SeachActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the fields are cleared, and that is what makes a repeated
      // unbind fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the five fields that bind assigned.
     */
    protected void unbind(T target) {
      target.search_activity_content = null;
      target.search_activity_btn = null;
      target.type1 = null;
      target.type2 = null;
      target.type3 = null;
    }
  }
}
