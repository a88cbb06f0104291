/*
 * Wires LogBoxView's text field and code button from a view source, and routes debounced button
 * clicks to the view's onViewClicked. The returned unbinder later nulls those fields and detaches
 * the click listener. bind must run before unbind, and unbind may run only once.
 */
package tts.project.zbaz.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class LogBoxView$$ViewBinder<T extends LogBoxView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_text, "field 'etText'");
    target.etText = finder.castView(view, R.id.et_text, "field 'etText'");
    view = finder.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onViewClicked'");
    target.btGetCode = finder.castView(view, R.id.bt_get_code, "field 'btGetCode'");
    // Kept so unbind can remove the listener from this same view after the target's field has been
    // cleared.
    unbinder.btGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LogBoxView> implements Unbinder {
    private T target;

    View btGetCodeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etText = null;

      btGetCodeView.setOnClickListener(null);
      target.btGetCode = null;
    }
  }
}
