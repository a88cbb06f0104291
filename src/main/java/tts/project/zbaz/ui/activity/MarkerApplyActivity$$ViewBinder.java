/*
 * Binds the views of MarkerApplyActivity from its layout. For each id it looks the view up and
 * stores it in the activity field, casting it where the field has a specific type. Clickable views
 * get a debouncing listener that forwards to onViewClicked. The returned InnerUnbinder keeps every
 * view that has a listener, so that unbind can detach the listeners and null the activity fields.
 * A second call to unbind throws.
 */
package tts.project.zbaz.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class MarkerApplyActivity$$ViewBinder<T extends MarkerApplyActivity>
		implements ViewBinder<T> {

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);

		View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field and method in the error it reports.
        view = finder.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
        target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
        unbinder.img1View = view;
        // A debouncing listener drops clicks that arrive while an earlier one is still pending, so
        // a quick double tap does not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onViewClicked(p0);
            }
        });
		view = finder.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
		target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
		unbinder.img2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.view15, "field 'view15' and method 'onViewClicked'");
		// view15 is declared as a plain View, so no cast is needed.
		target.view15 = view;
		unbinder.view15View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.view16, "field 'view16' and method 'onViewClicked'");
		target.view16 = view;
		unbinder.view16View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// dianpuname and phonenum have no click handler, so the unbinder keeps no reference to
		// them and only their fields are cleared.
		view = finder.findRequiredView(source, R.id.dianpuname, "field 'dianpuname'");
		target.dianpuname = finder.castView(view, R.id.dianpuname, "field 'dianpuname'");
		view = finder.findRequiredView(source, R.id.phone, "field 'phonenum'");
		target.phonenum = finder.castView(view, R.id.phone, "field 'phonenum'");
		view = finder.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
		target.apply = finder.castView(view, R.id.apply, "field 'apply'");
		unbinder.applyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// ivLeft is bound only for its click, so the activity has no field for it.
		view = finder.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
		unbinder.ivLeftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		return unbinder;
	}

	/**
	 * Factory hook, so a subclass binder can return its own unbinder type.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends MarkerApplyActivity> implements Unbinder {
		private T target;

		View ivLeftView;

		View view15View;

		View img1View;

		View view16View;

		View img2View;

		View applyView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A null target marks the bindings as already cleared, which makes unbind single-use.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		/**
		 * Every listener set in bind is removed here and every field assigned there is nulled, so
		 * the activity keeps no view references.
		 */
		protected void unbind(T target) {
			img1View.setOnClickListener(null);
			target.img1 = null;
			img2View.setOnClickListener(null);
			target.img2 = null;
			view15View.setOnClickListener(null);
			target.view15 = null;
			view16View.setOnClickListener(null);
			target.view16 = null;
			target.dianpuname = null;
			target.phonenum = null;
			applyView.setOnClickListener(null);
			target.apply = null;
			ivLeftView.setOnClickListener(null);
		}
	}
}
