/*
 * Binds MJFragment's back icon, title, content container and bottom button from the inflated
 * layout. The back icon and the bottom button each get a debounced click listener that passes the
 * clicked view to onViewClicked, which tells them apart by id. The returned InnerUnbinder keeps
 * both clickable views, so unbind can detach their listeners before nulling the fields. A second
 * unbind call throws.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class MJFragment$$ViewBinder<T extends MJFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This description string appears in the failure raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    unbinder.ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.Content, "field 'Content'");
    target.Content = finder.castView(view, R.id.Content, "field 'Content'");
    view = finder.findRequiredView(source, R.id.bottom_v, "field 'bottomV' and method 'onViewClicked'");
    target.bottomV = finder.castView(view, R.id.bottom_v, "field 'bottomV'");
    // Stored so unbind can remove this listener; without it the button would keep a listener that
    // still refers to the fragment.
    unbinder.bottomVView = view;
    // Same handler as the back icon; passing p0 lets onViewClicked switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MJFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View bottomVView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, following the order in which bind set
     * them.
     */
    protected void unbind(T target) {
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      target.tvTitle = null;
      target.Content = null;
      bottomVView.setOnClickListener(null);
      target.bottomV = null;
    }
  }
}
