/*
 * Binds the views of ItemClassFragment's layout into its fields and wires clicks on the back icon
 * and the four filter tabs to onViewClicked. bind looks up each required view by id, casts it into
 * the matching target field and keeps each clickable view in an InnerUnbinder. The returned
 * unbinder later detaches those listeners and nulls every bound field, and it may be used only
 * once.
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

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class ItemClassFragment$$ViewBinder<T extends ItemClassFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails the whole binding if an id is absent from source, so every id listed
   * here must exist in fragment_item_class. The description strings only label the field in that
   * failure message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    unbinder.ivLeftView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.zh, "field 'zh' and method 'onViewClicked'");
    target.zh = finder.castView(view, R.id.zh, "field 'zh'");
    unbinder.zhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xl, "field 'xl' and method 'onViewClicked'");
    target.xl = finder.castView(view, R.id.xl, "field 'xl'");
    unbinder.xlView = view;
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
    view = finder.findRequiredView(source, R.id.dq, "field 'dq' and method 'onViewClicked'");
    target.dq = finder.castView(view, R.id.dq, "field 'dq'");
    unbinder.dqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycleView, "field 'easyRecyclerView'");
    target.easyRecyclerView = finder.castView(view, R.id.recycleView, "field 'easyRecyclerView'");
    view = finder.findRequiredView(source, R.id.parentview, "field 'parentview'");
    target.parentview = finder.castView(view, R.id.parentview, "field 'parentview'");
    // Only views that received a listener were recorded in the unbinder. Plain fields such as
    // tvTitle need no view reference to be cleared.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus the five clicked views, because unbind must clear their listeners even
   * after the target's fields have been nulled.
   */
  protected static class InnerUnbinder<T extends ItemClassFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View zhView;

    View xlView;

    View jgView;

    View dqView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second call throws instead of
      // clearing listeners twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Listeners are removed and fields nulled before target is dropped, because the protected
      // overload needs the live target.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      target.tvTitle = null;
      zhView.setOnClickListener(null);
      target.zh = null;
      xlView.setOnClickListener(null);
      target.xl = null;
      jgView.setOnClickListener(null);
      target.jg = null;
      dqView.setOnClickListener(null);
      target.dq = null;
      target.easyRecyclerView = null;
      target.parentview = null;
    }
  }
}
