/*
 * Binds the three TextView fields of a RoomMessageItemHolder to views found by id, and returns an
 * Unbinder that later nulls those same fields. bind must run before the holder reads name,
 * peson_lv or content, and unbind works only once.
 */
package tts.project.zbaz.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class RoomMessageItemHolder$$ViewBinder<T extends RoomMessageItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair looks up a required view by id and casts it to the field's type; the quoted text
    // names the field in the error raised when the lookup fails.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.peson_lv, "field 'peson_lv'");
    target.peson_lv = finder.castView(view, R.id.peson_lv, "field 'peson_lv'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an InnerUnbinder that also clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RoomMessageItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after clearing, a second unbind call fails here instead of
      // silently succeeding, and the unbinder stops holding the holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.name = null;
      target.peson_lv = null;
      target.content = null;
    }
  }
}
