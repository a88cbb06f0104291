/*
 * Binds the views of a CollectionFragment layout to its fields and sends clicks on ivLeft, zh and
 * jg to the fragment's onViewClicked. bind looks up each view by id inside source and casts it to
 * the field's type; the string argument only names the field and method for error messages when a
 * view is missing. The returned unbinder keeps the three clickable views so that unbind can detach
 * their listeners and then null every bound field. Each unbinder may be used once: a second unbind
 * throws.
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

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class CollectionFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.market.CollectionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    unbinder.ivLeftView = view;
    // Butter Knife's debouncing listener drops a click that comes too soon after the previous one,
    // and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zh, "field 'zh' and method 'onViewClicked'");
    target.zh = finder.castView(view, R.id.zh, "field 'zh'");
    unbinder.zhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jg, "field 'jg' and method 'onViewClicked'");
    target.jg = finder.castView(view, R.id.jg, "field 'jg'");
    unbinder.jgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener, so the unbinder keeps no reference to them and only
    // clears the fields.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'recyclerView2'");
    target.recyclerView2 = finder.castView(view, R.id.recyclerView2, "field 'recyclerView2'");
    view = finder.findRequiredView(source, R.id.fragment, "field 'fragment'");
    target.fragment = finder.castView(view, R.id.fragment, "field 'fragment'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the clickable views until unbind runs, so listeners can be removed from
   * the same view objects that bind set them on.
   */
  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.market.CollectionFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View zhView;

    View jgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used; target is cleared only after the
      // field-clearing step finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      zhView.setOnClickListener(null);
      target.zh = null;
      jgView.setOnClickListener(null);
      target.jg = null;
      target.recyclerView = null;
      target.recyclerView2 = null;
      target.fragment = null;
    }
  }
}
