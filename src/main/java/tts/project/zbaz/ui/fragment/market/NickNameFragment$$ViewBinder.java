/*
 * Connects the nickname screen's layout to its fields and click handling. The back button and the
 * right-hand title action are bound and given a click listener that forwards to onClick. The
 * title, the name input and the counter label are only assigned. The unbinder keeps the two
 * clickable views so that unbind can drop their listeners before it nulls the fields.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class NickNameFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.market.NickNameFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so that the clickable views can be stored on it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is missing from the source, the lookup fails with this description.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // Kept because unbind nulls the target field and still has to reach the view to clear its
    // listener.
    unbinder.ivLeftView = view;
    // Rapid repeat clicks are filtered before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    unbinder.tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler are not stored on the unbinder.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.nickname_activity_name, "field 'nickname_activity_name'");
    target.nickname_activity_name = finder.castView(view, R.id.nickname_activity_name, "field 'nickname_activity_name'");
    view = finder.findRequiredView(source, R.id.nickname_activity_xz, "field 'nickname_activity_xz'");
    target.nickname_activity_xz = finder.castView(view, R.id.nickname_activity_xz, "field 'nickname_activity_xz'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.market.NickNameFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View tvRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed first, then every bound field on the target is set to null.
     */
    protected void unbind(T target) {
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      tvRightView.setOnClickListener(null);
      target.tvRight = null;
      target.tvTitle = null;
      target.nickname_activity_name = null;
      target.nickname_activity_xz = null;
    }
  }
}
