/*
 * Connects a MyAddressFragment to its inflated views. bind looks up each required view by id and
 * casts it into the matching target field. It also puts debouncing click listeners on the back and
 * add-address views, and those listeners forward to target.onViewClicked. The returned
 * InnerUnbinder keeps both clicked views so that unbind can later null the four view fields and
 * detach those listeners. It works once: a second unbind throws.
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

public class MyAddressFragment$$ViewBinder<T extends MyAddressFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rl_empty'");
    target.rl_empty = finder.castView(view, R.id.rl_empty, "field 'rl_empty'");
    view = finder.findRequiredView(source, R.id.address_list_receive, "field 'address_list_receive'");
    target.address_list_receive = finder.castView(view, R.id.address_list_receive, "field 'address_list_receive'");
    view = finder.findRequiredView(source, R.id.img_adress, "field 'img_adress'");
    target.img_adress = finder.castView(view, R.id.img_adress, "field 'img_adress'");
    // The description names the handler method rather than a field, and findRequiredView uses it
    // in its message when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    // The fragment has no field for this view, so the unbinder keeps the reference itself in order
    // to remove the listener later.
    unbinder.ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_new_address, "method 'onViewClicked'");
    unbinder.addNewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyAddressFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View addNewAddressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call fails here instead of
      // touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.rl_empty = null;
      target.address_list_receive = null;
      target.img_adress = null;

      ivLeftView.setOnClickListener(null);
      addNewAddressView.setOnClickListener(null);
    }
  }
}
