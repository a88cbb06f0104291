/*
 * Binds SearchAnchorFragment's single EasyRecyclerView field to the view with id recyclerView. Its
 * unbinder clears that field once and throws if unbind is called again.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class SearchAnchorFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.market.SearchAnchorFragment> implements ViewBinder<T> {
  /** Creates a unbinder for the target. Override for custom implementations. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field is named easyRecyclerView but the layout id is recyclerView; the description
    // quotes the field name for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'easyRecyclerView'");
    target.easyRecyclerView = finder.castView(view, R.id.recyclerView, "field 'easyRecyclerView'");
    return unbinder;
  }

  /** The unbinder for the bindings of SearchAnchorFragment. Override {@link #createUnbinder} to provide a different implementation. */
  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.market.SearchAnchorFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * No listeners were attached during bind, so only the field needs releasing.
     */
    protected void unbind(T target) {
      target.easyRecyclerView = null;
    }
  }
}
