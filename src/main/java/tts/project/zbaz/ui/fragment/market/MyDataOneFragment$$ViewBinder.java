/*
 * Connects MyDataOneFragment's bound view fields and its click handler to the views found in a
 * layout source, and later undoes that link. bind looks up each required view by id through the
 * Finder, casts it to the field's type and stores it on the target. Four views (back icon,
 * protocol text, confirm button, area row) also get a debouncing click listener that calls
 * target.onViewClicked. Those four views are recorded on the returned InnerUnbinder so their
 * listeners can be removed. The fragment calls unbind once when its view goes away, which clears
 * every field and listener.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class MyDataOneFragment$$ViewBinder<T extends MyDataOneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found, before its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field or method for that error, so a layout missing any of these ids stops binding at
    // that view.
    view = finder.findRequiredView(source, R.id.guideline5, "field 'guideline5'");
    target.guideline5 = finder.castView(view, R.id.guideline5, "field 'guideline5'");
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // Kept so unbind can detach the click listener; the field on the fragment is nulled
    // separately.
    unbinder.ivLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once; all four listeners call the same handler, which branches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    unbinder.tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol_content, "field 'tvProtocolContent'");
    target.tvProtocolContent = finder.castView(view, R.id.tv_protocol_content, "field 'tvProtocolContent'");
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view = finder.findRequiredView(source, R.id.et_shop, "field 'etShop'");
    target.etShop = finder.castView(view, R.id.et_shop, "field 'etShop'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_business_number, "field 'et_business_number'");
    target.et_business_number = finder.castView(view, R.id.et_business_number, "field 'et_business_number'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    unbinder.btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    // select_area has no field on the fragment; it is found only to attach the click handler, so
    // the unbinder's reference is the only handle kept to it.
    view = finder.findRequiredView(source, R.id.select_area, "method 'onViewClicked'");
    unbinder.selectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory hook, so a subclass of this binder can supply its own InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views needed to reverse everything bind did.
   */
  protected static class InnerUnbinder<T extends MyDataOneFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View tvProtocolView;

    View btnOkView;

    View selectAreaView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of doing nothing, because target was nulled by the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the fragment and marks the bindings as cleared for the
      // check above.
      target = null;
    }

    /**
     * Follows the order of bind: each listener is removed from its stored view next to the point
     * where its matching field is nulled.
     */
    protected void unbind(T target) {
      target.guideline5 = null;
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      tvProtocolView.setOnClickListener(null);
      target.tvProtocol = null;
      target.tvProtocolContent = null;
      target.tvTop = null;
      target.tvName = null;
      target.etName = null;
      target.tvPhone = null;
      target.etPhone = null;
      target.tvShop = null;
      target.etShop = null;
      target.tvAddress = null;
      target.etAddress = null;
      target.et_business_number = null;
      btnOkView.setOnClickListener(null);
      target.btnOk = null;
      target.area = null;
      selectAreaView.setOnClickListener(null);
    }
  }
}
