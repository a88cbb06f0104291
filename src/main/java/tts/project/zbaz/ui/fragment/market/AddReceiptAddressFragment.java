/*
 * A bottom-sheet form that edits one ReceiveAddressBean. onCreateView fills name, phone, detail,
 * default flag and region from the bean, and keepInput copies the typed fields back into it. The
 * region is not edited here; it is only shown once a province is set. OK checks name, phone,
 * region and detail in that order, shows the first message that fails, and otherwise dismisses and
 * passes the bean and state to onOk.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.king.base.util.ToastUtils;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ReceiveAddressBean;

/**
 * The form for a receiving address (state "1" new, "2" edit). The region comes from the caller's
 * city picker: tapping it writes what was typed into the bean, closes the form and asks for the
 * picker, which opens the form again with the same bean. OK hands the filled bean back.
 */
public class AddReceiptAddressFragment extends BottomSheetDialogFragment {
    /**
     * Reread from the arguments on every onCreateView; when the caller passed none, a new empty
     * bean is used.
     */
    private ReceiveAddressBean bean;
    private String state;
    /**
     * Null-checked before every call, so the form still opens and closes without one.
     */
    private OpenSelectOnclickListener listener;
    private EditText etName, etPhone, etDetailed;
    private CheckBox cbDefault;

    /**
     * onOpen receives the state, so the caller can reopen the form in the same new or edit mode
     * after its picker.
     */
    public interface OpenSelectOnclickListener {
        void onOpen(String state);

        void onOk(ReceiveAddressBean bean, String state);
    }

    public static AddReceiptAddressFragment newInstance(ReceiveAddressBean bean, String state) {
        AddReceiptAddressFragment fragment = new AddReceiptAddressFragment();
        Bundle args = new Bundle();
        // The caller's own bean, not a copy: its picker writes the region into it. The arguments
        // keep it and the state when the system recreates the form.
        args.putSerializable("bean", bean);
        args.putString("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This is not kept in the arguments, so a form recreated by the system has no listener until
     * the caller sets one again.
     */
    public void setOpenSelectClickListener(OpenSelectOnclickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_receipt_address, container, false);
        bean = (ReceiveAddressBean) getArguments().getSerializable("bean");
        state = getArguments().getString("state");
        // The title follows state: "2" means edit, and any other value, null included, means new.
        if (bean == null) bean = new ReceiveAddressBean();
        ((TextView) view.findViewById(R.id.tvTitle)).setText("2".equals(state) ? "修改收货地址" : "新增收货地址");
        etName = (EditText) view.findViewById(R.id.et_name);
        etPhone = (EditText) view.findViewById(R.id.et_phone);
        etDetailed = (EditText) view.findViewById(R.id.et_detailed);
        cbDefault = (CheckBox) view.findViewById(R.id.cb_default);
        TextView area = (TextView) view.findViewById(R.id.area);
        etName.setText(bean.getAddress_name());
        etPhone.setText(bean.getAddress_mobile());
        etDetailed.setText(bean.getAddress_detailed());
        // Only "1" checks the default box; any other value, null included, leaves it unchecked.
        cbDefault.setChecked("1".equals(bean.getIs_default()));
        // Region parts are joined with spaces, so province "浙江", city "杭州" and country "西湖区" show
        // as "浙江 杭州 西湖区".
        if (!TextUtils.isEmpty(bean.getAddress_province())) {
            area.setText(bean.getAddress_province() + " " + bean.getAddress_city() + " " + bean.getAddress_country());
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.area) {
                    // The typed text is kept before dismissing, so the form that reopens with the
                    // same bean shows it again.
                    keepInput();
                    dismiss();
                    if (listener != null) listener.onOpen(state);
                } else if (id == R.id.btn_ok) {
                    ok();
                } else {
                    // Only the left icon reaches this branch; it closes the form without copying
                    // the typed text into the bean.
                    dismiss();
                }
            }
        };
        area.setOnClickListener(click);
        view.findViewById(R.id.btn_ok).setOnClickListener(click);
        view.findViewById(R.id.ivLeft).setOnClickListener(click);
        return view;
    }

    /** What was typed goes into the bean, so a recreated form shows it again. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // etName is null when the view was never created, and keepInput would then fail on it.
        if (etName != null) keepInput();
    }

    /**
     * Text is trimmed, and the default flag is stored as "1" or "0", the same values onCreateView
     * reads.
     */
    private void keepInput() {
        bean.setAddress_name(etName.getText().toString().trim());
        bean.setAddress_mobile(etPhone.getText().toString().trim());
        bean.setAddress_detailed(etDetailed.getText().toString().trim());
        bean.setIs_default(cbDefault.isChecked() ? "1" : "0");
    }

    /**
     * Validation runs on the bean after keepInput, so the region checked is the one the caller's
     * picker wrote. The phone check is left to TCUtils.
     */
    private void ok() {
        keepInput();
        String message = null;
        if (TextUtils.isEmpty(bean.getAddress_name())) {
            message = "请填写收货人";
        } else if (!TCUtils.isPhoneNumValid(bean.getAddress_mobile())) {
            message = "请输入正确的手机号";
        } else if (TextUtils.isEmpty(bean.getAddress_province())) {
            message = "请选择所在地区";
        } else if (TextUtils.isEmpty(bean.getAddress_detailed())) {
            message = "请填写详细地址";
        }
        if (message != null) {
            ToastUtils.showToast(getContext().getApplicationContext(), message);
            return;
        }
        // The form is dismissed before onOk, so the caller's handling begins with the sheet
        // already closing.
        dismiss();
        if (listener != null) listener.onOk(bean, state);
    }
}
