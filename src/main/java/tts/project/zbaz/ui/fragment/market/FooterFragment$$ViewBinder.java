/*
 * Wires FooterFragment's views and clicks. bind looks up each required view in the source and
 * assigns the zh, jg, recyclerView2 and recyclerView3 fields. Clicks on zh, jg, ivLeft and
 * btn_search are routed to the fragment's single onViewClicked method. Each view that gets a
 * listener is stored in an InnerUnbinder, so that unbind can later detach those listeners and null
 * the fragment's fields; one unbinder serves exactly one unbind call.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class FooterFragment$$ViewBinder<T extends FooterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = finder.findRequiredView(source, R.id.zh, "field 'zh' and method 'onViewClicked'");
    target.zh = finder.castView(view, R.id.zh, "field 'zh'");
    unbinder.view2131755381 = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so onViewClicked is not run twice
    // by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jg, "field 'jg' and method 'onViewClicked'");
    target.jg = finder.castView(view, R.id.jg, "field 'jg'");
    unbinder.view2131755382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'recyclerView2'");
    target.recyclerView2 = finder.castView(view, R.id.recyclerView2, "field 'recyclerView2'");
    view = finder.findRequiredView(source, R.id.recyclerView3, "field 'recyclerView3'");
    target.recyclerView3 = finder.castView(view, R.id.recyclerView3, "field 'recyclerView3'");
    // ivLeft and btn_search only get click handling; the fragment holds no field for them, so only
    // the view is kept for later listener removal.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    unbinder.view2131755321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    unbinder.view2131755322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FooterFragment> implements Unbinder {
    private T target;

    View view2131755381;

    View view2131755382;

    View view2131755321;

    View view2131755322;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because target was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views as well as nulling the fields, so the views no
     * longer reach the fragment through their click callbacks.
     */
    protected void unbind(T target) {
      view2131755381.setOnClickListener(null);
      target.zh = null;
      view2131755382.setOnClickListener(null);
      target.jg = null;
      target.recyclerView2 = null;
      target.recyclerView3 = null;
      view2131755321.setOnClickListener(null);
      view2131755322.setOnClickListener(null);
    }
  }
}
