/*
 * Wires the fragment's recycler view, title text and back button from a layout source, and returns
 * an unbinder that later clears those references. bind looks up each required view by id, casts it
 * into the target's fields and attaches a debounced click listener that forwards to onViewClicked.
 * The InnerUnbinder keeps the target and the clicked view so unbind can null the fields and detach
 * the listener; a second unbind throws.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import tts.project.zbaz.R;

public class Activityrecordfragment$$ViewBinder<T extends Activityrecordfragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycleview, "field 'goodsRv'");
    target.goodsRv = finder.castView(view, R.id.recycleview, "field 'goodsRv'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    // The back button view is kept on the unbinder because the target has no field for it, and
    // unbind needs it to remove the click listener.
    unbinder.ivLeftView = view;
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

  protected static class InnerUnbinder<T extends Activityrecordfragment> implements Unbinder {
    private T target;

    View ivLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target to null after the first call makes any repeated unbind fail with this
      // exception instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.goodsRv = null;
      target.title = null;

      // Detaching the listener drops the anonymous listener's reference to the fragment.
      ivLeftView.setOnClickListener(null);
    }
  }
}
