/*
 * Shows a bottom-anchored, full-screen dialog where the user picks one coupon from a list and
 * confirms it. The caller builds it with newInstance, then must call setData and setContext before
 * the dialog is shown, because onCreateView hands the list and context straight to a new
 * ChooseCouponAdapter. A row tap records both the row index in the adapter and the coupon in bean.
 * The confirm button passes that coupon to the registered listener and closes the dialog.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ConfirmOrderBean;

/**
 * 选择优惠券
 *
 */

public class ChooseCouponFragment extends DialogFragment {

	@BindView(R.id.tv_tittle)
	TextView tvTittle;
	@BindView(R.id.iv_close)
	ImageView ivClose;
	@BindView(R.id.recycleView)
	EasyRecyclerView recycleView;
	@BindView(R.id.tv_ok)
	TextView tvOk;
	Unbinder unbinder;
	private List<ConfirmOrderBean.CouponBean> couponList;
	private Context context;
	private ChooseCouponAdapter adapter;
	private SelectReasonOnclickListener onclickListener;
	/**
	 * Coupon from the last row tapped; it stays null until a row is tapped, and while null the
	 * confirm listener is not called.
	 */
	private ConfirmOrderBean.CouponBean bean;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public ChooseCouponFragment setSelectReasonOnclickListener(SelectReasonOnclickListener onOnclickListener) {
		this.onclickListener = onOnclickListener;
		return this;
	}

	public static ChooseCouponFragment newInstance() {
		Bundle args = new Bundle();
		ChooseCouponFragment fragment = new ChooseCouponFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_choose_coupon, container, false);
		// Views are bound before setLayout and initViews, since initViews uses recycleView.
		unbinder = ButterKnife.bind(this, view);
		setLayout();
		initViews();
		return view;
	}

	public ChooseCouponFragment setData(List<ConfirmOrderBean.CouponBean> couponList) {
		this.couponList = couponList;
		return this;
	}

	public ChooseCouponFragment setContext(Context context) {
		this.context = context;
		return this;
	}

	private void setLayout() {
		Window window = getDialog().getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);

		window.setGravity(Gravity.BOTTOM);
		window.setBackgroundDrawableResource(R.color.black_transparent);
		WindowManager.LayoutParams lp = window.getAttributes();

		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Both dimensions fill the screen, and a dimAmount of 0 turns off the dialog's dimming,
		// leaving the translucent background colour as the only shade.
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.dimAmount = 0.0f;
		window.setAttributes(lp);
	}

	private void initViews() {
		adapter = new ChooseCouponAdapter(context, couponList);
		recycleView.setLayoutManager(new LinearLayoutManager(context));
		recycleView.setAdapter(adapter);
		adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				adapter.setPosition(position);
				// Rebinding every row lets each holder compare its index with the new position,
				// e.g. after tapping row 2 the earlier row unchecks and row 2 checks.
				adapter.notifyDataSetChanged();
				bean = adapter.getItem(position);
			}
		});
	}

	@OnClick({R.id.iv_close, R.id.tv_ok})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_close:
				dismiss();
				break;
			case R.id.tv_ok:
				if (onclickListener != null && bean != null)
					this.onclickListener.ok(bean);
				// The dialog closes on confirm even when no coupon was chosen, in which case no
				// callback is made.
				dismiss();
				break;
		}
	}

	public interface SelectReasonOnclickListener {
		void ok(ConfirmOrderBean.CouponBean bean);
	}
}
