/*
 * ButterKnife view binding for ArticleDetailsFragment: bind finds ivLeft, tvTitle and webView in
 * the source view and stores them on the fragment. It also makes a click on ivLeft call
 * onViewClicked. The unbinder keeps the ivLeft view so it can remove that click listener, then
 * sets all three fields to null. It may be used once; a second unbind throws
 * IllegalStateException.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class ArticleDetailsFragment$$ViewBinder<T extends ArticleDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.<ImageView>castView(view, R.id.ivLeft, "field 'ivLeft'");
    // The view is kept apart from the field so unbind can still reach it to remove the listener.
    unbinder.ivLeftView = view;
    // The debouncing listener ignores a second click that comes before the first has been handled,
    // so onViewClicked does not run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.<WebView>castView(view, R.id.webView, "field 'webView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ArticleDetailsFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this check rejects a repeat call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first, so a click cannot reach the fragment after its fields are
      // cleared.
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      target.tvTitle = null;
      target.webView = null;
    }
  }
}
