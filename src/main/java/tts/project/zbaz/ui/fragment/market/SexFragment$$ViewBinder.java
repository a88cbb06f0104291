/*
 * Binds the views of a SexFragment layout to its fields and wires their clicks, then returns an
 * unbinder that undoes both. bind looks up each required view by id, casts it into the matching
 * target field and, for the three clickable views, keeps the view in the unbinder and attaches a
 * debouncing listener that forwards to target.onClick. The unbinder can be used once: unbind
 * removes the listeners and nulls the fields, and a second call throws.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class SexFragment$$ViewBinder<T extends SexFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field and method for that error message.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // The view is kept here, not just in the target field, so unbind can clear its listener after
    // the field has been nulled.
    unbinder.ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle has no click handler, so unlike the other three views it is not stored in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sex_activity_nan, "field 'sex_activity_nan' and method 'onClick'");
    target.sex_activity_nan = finder.castView(view, R.id.sex_activity_nan, "field 'sex_activity_nan'");
    unbinder.sexActivityNanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_activity_nv, "field 'sex_activity_nv' and method 'onClick'");
    target.sex_activity_nv = finder.castView(view, R.id.sex_activity_nv, "field 'sex_activity_nv'");
    unbinder.sexActivityNvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /** Creates a unbinder which will unbinds the bound views. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /** An unbinder contains the `unbind` method which unbinds the bound views. */
  protected static class InnerUnbinder<T extends SexFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View sexActivityNanView;

    View sexActivityNvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind throws rather
      // than nulling fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can extend the cleanup; it runs with the target still set, before
     * unbind() clears it.
     */
    protected void unbind(final T target) {
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      target.tvTitle = null;
      sexActivityNanView.setOnClickListener(null);
      target.sex_activity_nan = null;
      sexActivityNvView.setOnClickListener(null);
      target.sex_activity_nv = null;
    }
  }
}
