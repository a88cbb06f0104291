/*
 * Wires PushDialogFragment's views to its fields and click handler. bind looks up tv_live,
 * tv_video and tv_prelive in the source, stores the first two in the target's fields, and routes
 * all three clicks to onViewClicked through debouncing listeners. Each view is also kept in the
 * returned InnerUnbinder, whose unbind must be called once to detach the listeners and null the
 * fields.
 */
package tts.project.zbaz.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class PushDialogFragment$$ViewBinder<T extends PushDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each found view can be stored on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing; the description string names the field and
    // method for that error.
    view = finder.findRequiredView(source, R.id.tv_live, "field 'tvLive' and method 'onViewClicked'");
    target.tvLive = finder.castView(view, R.id.tv_live, "field 'tvLive'");
    unbinder.view2131755674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = finder.castView(view, R.id.tv_video, "field 'tvVideo'");
    unbinder.view2131755676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_prelive only gets a click handler, since the fragment has no field for it.
    view = finder.findRequiredView(source, R.id.tv_prelive, "method 'onViewClicked'");
    unbinder.view2131755675 = view;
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

  /**
   * Holds the bound views so unbind can clear their listeners after binding is no longer wanted.
   */
  protected static class InnerUnbinder<T extends PushDialogFragment> implements Unbinder {
    private T target;

    View view2131755674;

    View view2131755675;

    View view2131755676;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as a flag: nulling it after the first unbind makes any second call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each view in the same pairing bind used, listener first and then the target field
     * where one exists.
     */
    protected void unbind(T target) {

      view2131755674.setOnClickListener(null);
      target.tvLive = null;

      view2131755676.setOnClickListener(null);
      target.tvVideo = null;

      view2131755675.setOnClickListener(null);
    }
  }
}
