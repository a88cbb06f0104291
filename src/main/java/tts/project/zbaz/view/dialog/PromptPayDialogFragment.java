/*
 * A bottom-sheet prompt that asks a viewer to pay for a live session or leave. Type "1" hides the
 * minutes row and shows the price as a per-session amount; type "2" shows the row and shows the
 * price per minute. Title, type and content can be set through the fluent setters before or after
 * the view exists. Each setter stores its value and updates views only while they are bound, and
 * onCreateView reapplies the stored values once ButterKnife binds the layout. The minutes field
 * drives the diamond total beside it, and the two buttons report pay(minutes) or exit to the
 * listener before dismissing.
 */
package tts.project.zbaz.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.utils.ToastUtils;

public class PromptPayDialogFragment extends BottomSheetDialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_apy_num)
    TextView tvApyNum;
    @BindView(R.id.tv_renewal)
    TextView tvRenewal;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_minutes)
    TextView tvMinutes;
    @BindView(R.id.constraintLayout_time)
    ConstraintLayout constraintLayoutTime;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.et_diamond_num)
    EditText etDiamondNum;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.constraintLayout_cost)
    ConstraintLayout constraintLayoutCost;
    @BindView(R.id.bt_immediate_payment)
    Button btImmediatePayment;
    @BindView(R.id.bt_exit_live)
    Button btExitLive;
    @BindView(R.id.bg_line1)
    View bgLine1;
    Unbinder unbinder;

    private String title, type, content;
    /**
     * Unit price that the watcher multiplies by the entered count to fill the diamond total.
     */
    private int payNum;
    private onClickListener onClickListener;
    private LiveBean liveBean;

    public PromptPayDialogFragment setLiveBean(LiveBean liveBean) {
        this.liveBean = liveBean;
        return this;
    }

    public PromptPayDialogFragment setTitle(String title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * Any value other than "1" or "2" is stored but leaves the row's visibility unchanged.
     */
    public PromptPayDialogFragment setType(String type) {
        this.type = type;
        if ("2".equals(type)) {
            if (constraintLayoutTime != null) {
                constraintLayoutTime.setVisibility(View.VISIBLE);
            }
        } else if ("1".equals(type)) {
            if (constraintLayoutTime != null) {
                constraintLayoutTime.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * The label depends on type, so call setType first. With no matching type the content is only
     * stored, and onCreateView applies it if the type is set by then.
     */
    public PromptPayDialogFragment setContent(String content) {
        this.content = content;
        if ("2".equals(type)) {
            if (tvApyNum != null) {
                tvApyNum.setText("每分钟" + content);
            }
        } else if ("1".equals(type)) {
            if (tvApyNum != null) {
                tvApyNum.setText("该场次需支付" + content);
            }
        }
        return this;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_prompt_pay, null);
        // Fills every @BindView field. The unbinder is kept so onDestroyView can clear them again.
        unbinder = ButterKnife.bind(this, view);
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field leaves the diamond total at its last value.
                if (s.length() != 0) {
                    int num = Integer.parseInt(s.toString());
                    // A zero entry is replaced with "1", and that setText re-enters this watcher
                    // with the new text.
                    if(num==0){
                        etNum.setText("1");
                    }
                    // The total is payNum times the count; e.g. payNum 10 and an entry of 5 show
                    // "50".
                    etDiamondNum.setText(payNum * num + "");
                }
            }
        });
        // The total starts at "0" until something is typed.
        etDiamondNum.setText("0");
        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if ("2".equals(type)) {
            if (constraintLayoutTime != null) {
                constraintLayoutTime.setVisibility(View.VISIBLE);
            }
            if (tvApyNum != null) {
                tvApyNum.setText("每分钟" + content);
            }
        } else if ("1".equals(type)) {
            if (constraintLayoutTime != null) {
                constraintLayoutTime.setVisibility(View.GONE);
            }
            if (tvApyNum != null) {
                tvApyNum.setText("该场次需支付" + content);
            }
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and nulls the bound fields, which is why each setter checks its view
        // for null before updating it.
        unbinder.unbind();
    }

    @OnClick({R.id.bt_immediate_payment, R.id.bt_exit_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_immediate_payment:
                // Only type "2" requires a minutes entry. For that type an empty field shows a
                // toast and keeps the sheet open.
                if ("2".equals(type) && TextUtils.isEmpty(etNum.getText().toString())) {
                    ToastUtils.show(getContext().getApplicationContext(), "请输入分钟数");
                } else {
                    if (onClickListener != null) {
                        // The listener receives the minutes field parsed as an int.
                        onClickListener.pay(Integer.parseInt(etNum.getText().toString()));
                    }
                    dismiss();
                }
                break;
            case R.id.bt_exit_live:
                if (onClickListener != null) {
                    onClickListener.exit();
                }
                // The sheet closes whether or not a listener is set.
                dismiss();
                break;
        }
    }

    public PromptPayDialogFragment setOnClickListener(PromptPayDialogFragment.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * pay receives the entered count, and exit is called when the viewer chooses to leave.
     */
    public interface onClickListener {
        void exit();

        void pay(int num);
    }
}
