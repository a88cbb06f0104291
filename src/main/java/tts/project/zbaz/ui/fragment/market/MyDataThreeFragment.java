/*
 * Shows a merchant's application progress, deposit, submitted material photos and contact details,
 * and lets the user pay the deposit. onCreateView binds the views, builds the payment-method popup
 * and a dialog, then initData puts uid and token into the shared field map and posts the
 * company-info and material-info requests. Every request is a code passed to startRequestData,
 * which picks the URL. doSuccess gets the same code back and parses the JSON into the bean for
 * that code. Paying goes tv_pay, then the popup, then Pay(), and the charge response is serialized
 * into the Ping++ PaymentActivity. onActivityResult reads pay_result and reloads the material info
 * after a success.
 */
package tts.project.zbaz.ui.fragment.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.king.base.util.ToastUtils;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import java.util.HashMap;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.CompanyInfoBean;
import tts.project.zbaz.bean.MaterialBean;
import tts.project.zbaz.bean.PayBean;
import tts.project.zbaz.bean.PingPayBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class MyDataThreeFragment extends BaseFragment {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.bg_one)
    View bgOne;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.bg_two)
    View bgTwo;
    @BindView(R.id.tv_tittle_price)
    TextView tvTittlePrice;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.bg_three)
    View bgThree;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    @BindView(R.id.img_one)
    ImageView img_one;
    @BindView(R.id.img_two)
    ImageView img_two;
    @BindView(R.id.img_three)
    ImageView img_three;
    @BindView(R.id.img_four)
    ImageView img_four;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.img_five)
    ImageView img_five;
    @BindView(R.id.bg_four)
    View bgFour;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.bg_five)
    View bgFive;
    @BindView(R.id.scrollView2)
    ScrollView scrollView2;
    Unbinder unbinder;

    /**
     * These are request codes. Each one goes into startRequestData to choose the endpoint and
     * returns as i in doSuccess or doFailed to choose the parser, so their values must stay
     * distinct.
     */
    public static final int compayinfo = 1001;
    public static final int materialinfo = 1002;
    public static final int waittopay = 1003;
    public static final int waittopaynormal = 1004;
    public static final int hurry = 1005;
    public static final int receive = 1006;
    public static final int delete = 1007;
    public static final int returnorder = 1008;
    /**
     * Built once in initPOPView and shown from onViewClicked for tv_pay.
     */
    private PopupWindow pop;
    private ERROEDialogFragment dialogFragment;
    /**
     * Set by the WX or ZFB popup button just before Pay reads it.
     */
    private String type;
    /**
     * Holds the JSON of the most recent charge handed to PaymentActivity.
     */
    private String payChar;
    private Context context;
    /**
     * One map is shared by every request, and keys stay in it. For example, after a "wx" payment,
     * "type"="wx" is still sent with a later material_info post.
     */
    HashMap<String, String> map = new HashMap<>();
    private UserBean userBean;

    public static MyDataThreeFragment newInstance() {

        Bundle args = new Bundle();

        MyDataThreeFragment fragment = new MyDataThreeFragment();
        // The Bundle is empty, so the fragment takes no arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fields are bound before initData runs, because initData's responses write into these
        // views.
        this.unbinder = ButterKnife.bind(this, view);
        // The context must be set before initUI, because initPOPView passes it to the PopupWindow
        // constructor, and before initData reads the stored user.
        context = getContext();
        initUI();
        initData();
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the root's layout params come from no container.
        return inflater.inflate(R.layout.fragment_my_data_three, null);
    }

    public void initUI() {
        initPOPView();
        dialogFragment = new ERROEDialogFragment();

    }

    public void initData() {
        // With no stored user, the map gets no uid or token, and both requests are still sent
        // without them.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
        if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
        }
        // Both requests go out without waiting for each other, so their responses may arrive in
        // either order. Company info only updates callNumber, so the order does not matter.
        startRequestData(compayinfo);
        startRequestData(materialinfo);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so this relies on that method having run for this
        // view.
        unbinder.unbind();
    }

    @Override
    protected void startRequestData(int what) {
        // waittopay and waittopaynormal post to the same URL with the same map. Only the parser
        // chosen in doSuccess differs, which is PingPayBean or PayBean. A code not listed here
        // posts nothing.
        super.startRequestData(what);
        switch (what) {
            case compayinfo:
                getDataWithPost(compayinfo, Host.hostUrl + "/app/Home/company_info", map);
                break;
            case materialinfo:
                getDataWithPost(materialinfo, Host.hostUrl + "/app/Merchant/material_info", map);
                break;
            case waittopay:
                getDataWithPost(waittopay, Host.hostUrl + "/app/Pingxx/ping2", map);
                break;
            case waittopaynormal:
                getDataWithPost(waittopaynormal, Host.hostUrl + "/app/Pingxx/ping2", map);
                break;
            case hurry:
                getDataWithPost(hurry, Host.hostUrl + "/app/Order/hurry_order", map);
                break;
            case receive:
                getDataWithPost(receive, Host.hostUrl + "/app/Order/receiveOrder", map);
                break;
            case delete:
                getDataWithPost(delete, Host.hostUrl + "/app/Order/delOrder", map);
                break;
            case returnorder:
                getDataWithPost(returnorder, Host.hostUrl + "/app/Order/return_order", map);
                break;
        }
    }

    @Override
    protected void doFailed(int i, int typeid, String str) {
        // Failures get only the base-class handling. No view is updated and no dialog is closed
        // here.
        super.doFailed(i, typeid, str);
    }

    @Override
    protected void doSuccess(int i, String str) {
        // str is the response body, parsed by Gson into the bean for code i. The codes from hurry
        // to returnorder are received without any parsing or view change.
        super.doSuccess(i, str);
        switch (i) {
            case compayinfo:
                CompanyInfoBean bea = new Gson().fromJson(str,CompanyInfoBean.class);
                onCompany_info(bea);
                break;
            case materialinfo:
                MaterialBean data = new Gson().fromJson(str, MaterialBean.class);
                onMaterial_info(data);
                break;
            case waittopay:
                PingPayBean bean = new Gson().fromJson(str, PingPayBean.class);
                onOrdersPay(bean);
                break;
            case waittopaynormal:
                PayBean payBean = new Gson().fromJson(str, PayBean.class);
                onOrdersPay(payBean);
                break;
            case hurry:
                break;
            case receive:
                break;
            case delete:
                break;
            case returnorder:
                break;
        }
    }

    public void onImg(String code) {
    }

    public void onString(String code) {
    }

    public void SaveUserCenter(String date) {
    }

    /**
     * A null bean changes nothing. apply_state "1" marks step two as current, "2" also marks step
     * three, and "3" marks step two and shows step three with another icon plus a fixed label in
     * tv_three. Any other value keeps the layout's icons. The five photos load through Glide with
     * DiskCacheStrategy.ALL, which caches both source and resized images.
     */
    public void onMaterial_info(MaterialBean bean) {
        if (bean != null) {
            if ("1".equals(bean.getApply_state())) {
                iv_two.setImageResource(R.drawable.ruzhushenhe_dangqian113x);
            } else if ("2".equals(bean.getApply_state())) {
                iv_two.setImageResource(R.drawable.ruzhushenhe_dangqian113x);
                iv_three.setImageResource(R.drawable.ruzhushenhe_dangqian223x);
            } else if ("3".equals(bean.getApply_state())) {
                iv_two.setImageResource(R.drawable.ruzhushenhe_dangqian113x);
                iv_three.setImageResource(R.drawable.ruzhushenhe_weidadao22);
                tv_three.setText("审核拒绝");
            }
            // The deposit is shown as returned, after the currency sign; for example, deposit
            // "500" becomes "￥500".
            tv_price.setText("￥" + bean.getDeposit());
            if ("1".equals(bean.getPay_state())) {
                tv_pay.setText("已交付");
                // Disabling tv_pay stops its clicks, so the payment popup cannot be opened again
                // once the deposit is paid. pay_state "0" only sets the button text, and other
                // values leave it as it is.
                tv_pay.setEnabled(false);
            } else if ("0".equals(bean.getPay_state())) {
                tv_pay.setText("立即交付");
            }
            Glide.with(context).load(bean.getLegal_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_one);
            Glide.with(context).load(bean.getLegal_hand_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_two);
            Glide.with(context).load(bean.getLegal_face_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_three);
            Glide.with(context).load(bean.getLegal_opposite_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_four);
            Glide.with(context).load(bean.getBusiness_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_five);
            tv_name.setText("姓——名：" + bean.getContact_name());
            tv_phone.setText("联系电话：" + bean.getContact_mobile());
            tv_shop.setText("店铺名称：" + bean.getMerchants_name());
            tv_address.setText("店铺地址：" + bean.getMerchants_address());
        }
    }

    /**
     * Turns the parsed charge back into JSON and hands it to PaymentActivity under its charge
     * extra. The outcome comes back in onActivityResult with Pingpp.REQUEST_CODE_PAYMENT. The
     * waiting dialog opened by showDetailDialog is closed here if it is still up.
     */
    public void onOrdersPay(PayBean data) {
        payChar = new Gson().toJson(data);
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", payChar);
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Same flow as the PayBean overload, used for the waittopay response type.
     */
    public void onOrdersPay(PingPayBean data) {
        payChar = new Gson().toJson(data);
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", payChar);
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
    }


    /**
     * Closes the waiting dialog if it is up, then shows the exception's message as a toast using
     * the application context.
     */
    public void onError(Throwable e) {
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    /**
     * Builds the payment-method popup at full width and content height. It is focusable and
     * outside-touchable, so a tap outside it or the back key closes it.
     */
    public void initPOPView() {
        pop = new PopupWindow(context);
        View view = getActivity().getLayoutInflater().inflate(R.layout.pop_ping, null, false);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background drawable is what lets a PopupWindow dismiss on an outside touch on
        // older platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView WX = (TextView) view.findViewById(R.id.WX);
        TextView ZFB = (TextView) view.findViewById(R.id.ZFB);
        // Tapping the backdrop or cancel only closes the popup, and no request is sent.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        WX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters. type is set before Pay reads it, Pay posts the charge
                // request, the popup closes, and the dialog is shown while the request is pending;
                // onOrdersPay or onActivityResult dismisses it.
                type = "wx";
                Pay();
                pop.dismiss();
                showDetailDialog();
            }
        });
        ZFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as WX, with "alipay", which Pay routes to waittopay.
                type = "alipay";
                Pay();
                pop.dismiss();
                showDetailDialog();
            }
        });
    }
    /**
     * This fallback is dialed by tv_call until the company-info response replaces it.
     */
    private String callNumber = "10086";

    public void onCompany_info(CompanyInfoBean data) {
        // It becomes the company's tel once loaded, and it keeps the fallback if that request
        // fails.
        callNumber = data.getTel();
    }
    /**
     * Puts "type" into the shared field map that startRequestData posts. The type also chooses the
     * request code: "wx" sends waittopaynormal and anything else sends waittopay. A null type
     * would throw at equals.
     */
    public void Pay() {
        // The uid and token are put again. HashMap.put overwrites, so repeated payments keep one
        // entry per key.
        if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
        }
        map.put("type", type);
        if (type.equals("wx")) {
            startRequestData(waittopaynormal);
        } else {
            startRequestData(waittopay);
        }
    }

    /**
     * 显示dialog
     */
    private void showDetailDialog() {
        //需要首先判断Fragment是否被加载
        if (dialogFragment.isAdded()) {
            // This acts as a toggle: if the dialog is already added, a second call closes it
            // instead of showing it twice.
            dialogFragment.dismiss();
        } else {
            dialogFragment.show(getActivity().getFragmentManager(), "ERROEDialogFragment");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The waiting dialog is closed for every result, including other request codes.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // A result code other than RESULT_OK does nothing further. With RESULT_OK, "success"
            // reloads the material info so pay_state and tv_pay refresh, "fail" and "invalid" show
            // a toast, and "cancel" is silent.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                if (result.equals("success")) {
                    HashMap<String, String> map = new HashMap<>();
                    if (userBean != null) {
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                    }
                    // The reload posts with the field map, which still holds the "type" entry set
                    // by Pay.
                    startRequestData(materialinfo);
                } else if (result.equals("fail")) {
                    ToastUtils.showToast(context.getApplicationContext(), "支付失败");
                } else if (result.equals("cancel")) {
                } else if (result.equals("invalid")) {
                    ToastUtils.showToast(context.getApplicationContext(), "请先安装微信客户端");
                }
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
            }
        }
    }

    @OnClick({R.id.ivLeft, R.id.tv_pay, R.id.tv_call})
    public void onViewClicked(View view) {
        // This one handler serves the three ids listed in @OnClick, dispatched by view id.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_pay:
                // The popup is anchored to the bottom of the root view with no offset.
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_call:
                // This passes the current callNumber, which is the fallback until company info has
                // loaded.
                CallPhoneDialog.newInstance(getActivity(), callNumber);
                break;
        }
    }
}
