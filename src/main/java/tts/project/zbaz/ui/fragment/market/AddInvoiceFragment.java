/*
 * A form screen that creates or edits an invoice header for the logged-in user and posts it to the
 * server. newIntance stores a mode (ADD or UPADTE) and, for updates, a JSON string. onCreateView
 * binds the views, then initUI fills the form from that JSON and selects the type by calling the
 * same click handler the user taps. The three type buttons set selectType and show or hide the
 * tax-number inputs. On submit, isNext validates the inputs into etHead, etCode and etEmail, the
 * field map is rebuilt from them, and startRequestData posts to the insert or save endpoint.
 * doSuccess then shows the reply and calls finish.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.king.base.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.InvoiceListBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class AddInvoiceFragment extends BaseFragment {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.type)
    TextView tvType;
    @BindView(R.id.head)
    TextView head;
    @BindView(R.id.head_content)
    EditText headContent;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.code_content)
    EditText codeContent;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.email_content)
    EditText emailContent;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.other)
    TextView other;
    @BindView(R.id.personal)
    TextView personal;
    Unbinder unbinder;
    /**
     * Mode flag compared against UPADTE; any other value, including null, is treated as adding.
     */
    private String type;
    /**
     * JSON of the invoice being edited; parsed only when type equals UPADTE.
     */
    private String invoice;
    /**
     * Parsed invoice, set only in update mode; its id is sent with the save request.
     */
    private InvoiceListBean data;
    Context context;
    /**
     * Type code sent as invoice_type; it starts as "gs", the value the company option sets, so it
     * has that value even before any option is tapped.
     */
    private String selectType="gs";
    public static final String ADD = "add";
    public static final String UPADTE = "update";
    /**
     * Request codes passed to startRequestData and handed back to doSuccess and doFailed to route
     * responses; only orderdata and receive are handled on success here.
     */
    public static final int orderdata = 1001;
    public static final int cancel = 1002;
    public static final int waittopay = 1003;
    public static final int waittopaynormal = 1004;
    public static final int hurry = 1005;
    public static final int receive = 1006;
    public static final int delete = 1007;
    public static final int returnorder = 1008;

    /**
     * type and invoice are written straight to fields, not into the Bundle, so the arguments
     * Bundle set here is empty.
     */
    public static AddInvoiceFragment newIntance(String type, String invoices) {
        Bundle bundle = new Bundle();
        AddInvoiceFragment fragment = new AddInvoiceFragment();
        fragment.invoice = invoices;
        fragment.type = type;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound before initUI because initUI reads and writes the bound fields; the
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        initUI();
        initData();
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_add_invoice, null);

    }

    @Override
    protected void startRequestData(int i) {
        super.startRequestData(i);
        switch (i) {
            case orderdata:
                getDataWithPost(orderdata, Host.hostUrl + "/app/address/insert_invoice", map);

                break;
            case cancel:
                getDataWithPost(cancel, Host.hostUrl + "/app/Order/cancelOrder", map);

                break;
            case waittopay:
                getDataWithPost(waittopay, Host.hostUrl + "/app/Pingxx/ping2", map);

                break;
            case waittopaynormal:
                getDataWithPost(waittopaynormal, Host.hostUrl + "/app/Pingxx/ping2", map);

                break;
            case delete:
                getDataWithPost(delete, Host.hostUrl + "/app/Order/delOrder", map);

                break;
            case hurry:
                getDataWithPost(hurry, Host.hostUrl + "/app/Order/hurry_order", map);

                break;
            case receive:
                // receive posts to save_invoice, the update path chosen in onViewClicked when type
                // is UPADTE.
                getDataWithPost(receive, Host.hostUrl + "/app/address/save_invoice", map);

                break;
            case returnorder:
                getDataWithPost(returnorder, Host.hostUrl + "/app/Order/return_order", map);

                break;
        }
    }


    @Override
    protected void doFailed(int i, int stateCode, String error) {
        super.doFailed(i, stateCode, error);

    }

    @Override
    protected void doSuccess(int i, String result) {
        super.doSuccess(i, result);
        switch (i) {
            case orderdata:
                onInsertInvoice(result);
                break;
            case receive:
                onSaveInvoice(result);
                break;
        }
    }

    /**
     * In update mode the JSON is parsed, and the matching type option is clicked in code so its
     * colours, hint and tax-number visibility match the saved invoice. For example, invoice_type
     * "gr" hides the tax-number inputs and fills no tax number. A type matching no case leaves the
     * defaults.
     */
    public void initUI() {
        if (UPADTE.equals(type)) {
            tvTitle.setText("修改发票抬头");
            data = new Gson().fromJson(invoice, InvoiceListBean.class);
            switch (data.getInvoice_type()) {
                case "gs":
                    onViewClicked(company);
                    codeContent.setText(data.getInvoice_tax_number());
                    break;
                case "dw":
                    onViewClicked(other);
                    codeContent.setText(data.getInvoice_tax_number());
                    break;
                case "gr":
                    onViewClicked(personal);
                    break;
            }
            // Header and email are filled for every type, after the switch.
            headContent.setText(data.getInvoice_up());
            emailContent.setText(data.getInvoice_email());
        } else {
            tvTitle.setText("添加发票抬头");
        }

    }

    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Request parameters read by startRequestData; cleared and refilled on each submit.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Handles both real taps and initUI's direct calls; dispatch is by view id, so a view with any
     * other id does nothing.
     */
    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.company, R.id.other, R.id.personal, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.company:
                selectType = "gs";
                // The selected option gets colorTextG4 and the other two get colorTextG9, which
                // marks the active one.
                company.setTextColor(ActivityCompat.getColor(context, R.color.colorTextG4));
                other.setTextColor(ActivityCompat.getColor(context, R.color.colorTextG9));
                personal.setTextColor(ActivityCompat.getColor(context, R.color.colorTextG9));
                headContent.setHint("必填, 公司名称");
                code.setVisibility(View.VISIBLE);
                codeContent.setVisibility(View.VISIBLE);
                break;
            case R.id.other:
                selectType = "dw";
                company.setTextColor(ActivityCompat.getColor(context, R.color.colorTextG9));
                other.setTextColor(ActivityCompat.getColor(context, R.color.colorTextG4));
                personal.setTextColor(ActivityCompat.getColor(context, R.color.colorTextG9));
                headContent.setHint("必填, 公司名称");
                code.setVisibility(View.VISIBLE);
                codeContent.setVisibility(View.VISIBLE);
                break;
            case R.id.personal:
                selectType = "gr";
                company.setTextColor(ActivityCompat.getColor(context, R.color.colorTextG9));
                other.setTextColor(ActivityCompat.getColor(context, R.color.colorTextG9));
                personal.setTextColor(ActivityCompat.getColor(context, R.color.colorTextG4));
                headContent.setHint("必填, 个人名称");
                // GONE rather than INVISIBLE, so the tax-number row takes no space for "gr".
                code.setVisibility(View.GONE);
                codeContent.setVisibility(View.GONE);
                break;
            case R.id.submit:
                // isNext also copies the inputs into etHead, etCode and etEmail, which the map
                // entries below read.
                if (isNext()) {
                    UserBean userBean = SpSingleInstance.getSpSingleInstance().userBean;
                    // the request reads its parameters from the field map
                    map.clear();
                    map.put("token", userBean.getToken());
                    map.put("uid", userBean.getUser_id());
                    map.put("invoice_type", selectType);
                    map.put("invoice_up", etHead);
                    // The tax number is sent only for the two types that show its input; for "gr",
                    // any text left in the hidden field is not sent.
                    if ("gs".equals(selectType) || "dw".equals(selectType)) {
                        map.put("invoice_tax_number", etCode);
                    }
                    map.put("invoice_email", etEmail);
                    // Update sends the existing record's id and uses the save endpoint; add uses
                    // the insert endpoint with no id.
                    if (UPADTE.equals(type)) {
                        map.put("id", data.getId());
                        startRequestData(receive);
                    } else {
                        startRequestData(orderdata);
                    }

                }
                break;
        }
    }

    private String etHead;
    private String etCode;
    private String etEmail;

    /**
     * Checks the header first, then the tax number (only for "gs" and "dw"), then the email, and
     * shows a toast and returns false at the first empty one. For example, with selectType "gr",
     * an empty tax number and a filled header and email, it returns true. TextUtils.isEmpty treats
     * null and "" as empty, so text made only of spaces passes.
     */
    private boolean isNext() {
        etHead = headContent.getText().toString();
        etCode = codeContent.getText().toString();
        etEmail = emailContent.getText().toString();
        if (TextUtils.isEmpty(etHead)) {
            ToastUtils.showToast(context.getApplicationContext(), "请填写发票抬头");
            return false;
        } else if ("gs".equals(selectType) || "dw".equals(selectType)) {
            if (TextUtils.isEmpty(etCode)) {
                ToastUtils.showToast(context.getApplicationContext(), "请填纳税人识别号(税号)");
                return false;
            }
        }
        if (TextUtils.isEmpty(etEmail)) {
            ToastUtils.showToast(context.getApplicationContext(), "请填写邮箱");
            return false;
        }
        return true;
    }

    /**
     * Shows the server response text as the toast, then calls finish; onInsertInvoice does the
     * same for the add path.
     */
    public void onSaveInvoice(String result) {
        ToastUtils.showToast(context.getApplicationContext(), result);
        finish();
    }

    public void onInsertInvoice(String result) {
        ToastUtils.showToast(context.getApplicationContext(), result);
        finish();
    }
}
