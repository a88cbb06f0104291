/*
 * Binds the invoice screen's views by resource id onto the fragment's fields and sends clicks on
 * ivLeft, un_invoice and add_invoice to the fragment's single onViewClicked. bind must run on an
 * inflated layout, because each view is looked up in source. The returned unbinder keeps its own
 * references to the three clickable views, so it can clear their listeners and null every bound
 * field when the view goes away.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class MyInvoiceFragment$$ViewBinder<T extends MyInvoiceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so the layout must
    // contain every view bound here.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // Stored in the unbinder so unbind can remove this listener even after the fragment's field
    // has been nulled.
    unbinder.view2131755321 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.un_invoice, "field 'unInvoice' and method 'onViewClicked'");
    target.unInvoice = finder.castView(view, R.id.un_invoice, "field 'unInvoice'");
    unbinder.view2131756027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
    view = finder.findRequiredView(source, R.id.add_invoice, "field 'addInvoice' and method 'onViewClicked'");
    target.addInvoice = finder.castView(view, R.id.add_invoice, "field 'addInvoice'");
    unbinder.view2131756029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyInvoiceFragment> implements Unbinder {
    private T target;

    View view2131755321;

    View view2131756027;

    View view2131756029;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target here is what makes the check above catch a repeated unbind.
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared through the saved view references, not through the target's fields.
      view2131755321.setOnClickListener(null);
      target.ivLeft = null;
      target.tvTitle = null;
      view2131756027.setOnClickListener(null);
      target.unInvoice = null;
      target.recyclerView = null;
      target.textView4 = null;
      view2131756029.setOnClickListener(null);
      target.addInvoice = null;
    }
  }
}
