/*
 * Wires the coupon dialog's views to its fields and routes taps on the close icon and the confirm
 * text to its onViewClicked method. bind looks up each required view in the source, casts it into
 * the target's field and returns an unbinder that keeps the two clickable views. Calling unbind
 * later clears their listeners and nulls every bound field, and it may run only once.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class ChooseCouponFragment$$ViewBinder<T extends ChooseCouponFragment> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		// The description string names the field in the error raised when this id is absent from
		// the layout.
		View titleView = finder.findRequiredView(source, R.id.tv_tittle, "field 'tvTittle'");
		target.tvTittle = (TextView) finder.castView(titleView, R.id.tv_tittle, "field 'tvTittle'");
		View closeView = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
		target.ivClose = (ImageView) finder.castView(closeView, R.id.iv_close, "field 'ivClose'");
		// The view is kept on the unbinder because the target's field is nulled on unbind, yet its
		// listener still has to be removed.
		unbinder.ivCloseView = closeView;
		closeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		View listView = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
		target.recycleView = (EasyRecyclerView) finder.castView(listView, R.id.recycleView, "field 'recycleView'");
		View okView = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
		target.tvOk = (TextView) finder.castView(okView, R.id.tv_ok, "field 'tvOk'");
		unbinder.tvOkView = okView;
		okView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		return unbinder;
	}


	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends ChooseCouponFragment> implements Unbinder {
		View ivCloseView;
		View tvOkView;
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			if (target == null) {
				// A second unbind finds target already null and fails here instead of clearing the
				// fields twice.
				throw new IllegalStateException("Bindings already cleared.");
			}
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.tvTittle = null;
			ivCloseView.setOnClickListener(null);
			target.ivClose = null;
			target.recycleView = null;
			tvOkView.setOnClickListener(null);
			target.tvOk = null;
		}
	}
}
