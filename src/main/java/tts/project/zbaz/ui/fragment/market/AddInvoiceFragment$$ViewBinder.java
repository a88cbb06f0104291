/*
 * Wires an AddInvoiceFragment's view fields and click handling to a view tree, and later undoes
 * that wiring. bind looks up each required view by resource id in the source and casts it into the
 * matching field on the target. Six clickable views also get a debouncing listener that forwards
 * to target.onViewClicked. Those six views are kept on the InnerUnbinder that bind returns, so
 * unbind can detach their listeners and null the target's fields. bind must run before unbind, and
 * each unbinder can be unbound only once.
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

public class AddInvoiceFragment$$ViewBinder<T extends AddInvoiceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found; a subclass can override createUnbinder to supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method, so Finder's error for a missing
    // ivLeft view reports both.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    unbinder.ivLeftView = view;
    // Every listener forwards to the same target.onViewClicked, which tells the buttons apart by
    // view id; the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) finder.castView(view, R.id.tvRight, "field 'tvRight'");
    unbinder.tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field tvType is bound to R.id.type, so the field name and the id differ here.
    view = finder.findRequiredView(source, R.id.type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = (TextView) finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.head_content, "field 'headContent'");
    target.headContent = (EditText) finder.castView(view, R.id.head_content, "field 'headContent'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (TextView) finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.code_content, "field 'codeContent'");
    target.codeContent = (EditText) finder.castView(view, R.id.code_content, "field 'codeContent'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = (TextView) finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.email_content, "field 'emailContent'");
    target.emailContent = (EditText) finder.castView(view, R.id.email_content, "field 'emailContent'");
    view = finder.findRequiredView(source, R.id.company, "field 'company' and method 'onViewClicked'");
    target.company = (TextView) finder.castView(view, R.id.company, "field 'company'");
    unbinder.companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other, "field 'other' and method 'onViewClicked'");
    target.other = (TextView) finder.castView(view, R.id.other, "field 'other'");
    unbinder.otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal, "field 'personal' and method 'onViewClicked'");
    target.personal = (TextView) finder.castView(view, R.id.personal, "field 'personal'");
    unbinder.personalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // submit has no field on the target, only a click handler, so the only reference to its view
    // is the one this unbinder keeps for removing the listener.
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder holds the target until unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps its own references to the six views that got listeners, because submit has no target
   * field that could be used to reach its view later.
   */
  protected static class InnerUnbinder<T extends AddInvoiceFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View tvRightView;

    View companyView;

    View otherView;

    View personalView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks this unbinder as already used, so a second unbind call throws instead
      // of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the per-field work returns; if that throws, target stays set.
      target = null;
    }

    /**
     * Each listener is removed before the matching field is nulled; views without a listener only
     * need their field cleared.
     */
    protected void unbind(T target) {
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      target.tvTitle = null;
      target.ivRight = null;
      tvRightView.setOnClickListener(null);
      target.tvRight = null;
      target.tvType = null;
      target.head = null;
      target.headContent = null;
      target.code = null;
      target.codeContent = null;
      target.email = null;
      target.emailContent = null;
      companyView.setOnClickListener(null);
      target.company = null;
      otherView.setOnClickListener(null);
      target.other = null;
      personalView.setOnClickListener(null);
      target.personal = null;
      submitView.setOnClickListener(null);
    }
  }
}
