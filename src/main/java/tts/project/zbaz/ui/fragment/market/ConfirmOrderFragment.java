/*
 * Shows a checkout screen for a ConfirmOrderBean and lets the user pick an address, invoice and
 * coupon, then places the order and pays by WeChat or Alipay. The bean comes from the arguments
 * bundle; initUI fills the goods list, initData fills the prices, and onResume requests the
 * default address. Tapping the confirm button opens a payment popup, and choosing a channel posts
 * the order (receive). doSuccess passes that reply to onOkOrder, which requests a charge:
 * waittopay for WeChat, waittopaynormal otherwise. Every request shares the one parameter map, and
 * results from other screens return through onActivityResult.
 */
package tts.project.zbaz.ui.fragment.market;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.king.base.util.ToastUtils;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ConfirmOrderBean;
import tts.project.zbaz.bean.CouponBean;
import tts.project.zbaz.bean.FirstEvent;
import tts.project.zbaz.bean.InsertOrder;
import tts.project.zbaz.bean.InvoiceListBean;
import tts.project.zbaz.bean.OkOrder;
import tts.project.zbaz.bean.PayBean;
import tts.project.zbaz.bean.PingPayBean;
import tts.project.zbaz.bean.ReceiveAddressBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.WxPayBean;
import tts.project.zbaz.ui.alipay.PayResult;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;

public class ConfirmOrderFragment extends BaseFragment {
    /**
     * Request codes: startRequestData maps each to a server path, and doSuccess dispatches the
     * reply by the same code. Only receive, waittopay, waittopaynormal and hurry get handling
     * there.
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
     * Taken from getContext in onCreateView; the popup, adapter and toasts use it.
     */
    Context context;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.goods_list)
    EasyRecyclerView easyRecyclerView;

    @BindView(R.id.parentView)
    ConstraintLayout parentView;

    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;

    @BindView(R.id.tv_small_price)
    TextView tv_small_price;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.tv_coupon_price)
    TextView tv_coupon_price;

    @BindView(R.id.tv_invoice)
    TextView tv_invoice;

    @BindView(R.id.et_leave_message)
    EditText et_leave_message;

    @BindView(R.id.tv_send_price_tittle)
    TextView tvSendPriceTittle;

    @BindView(R.id.tv_send_price)
    TextView tvSendPrice;

    /**
     * Coupons offered for this order, taken from the bean. startChooseCouponFragment reads its
     * size, so initData must have run first.
     */
    private List<ConfirmOrderBean.CouponBean> couponList;

    private ConfirmOrderBean confirmOrderBean;
    private ConfirmOrderListAdapter adapter;

    Unbinder unbinder;

    private UserBean userBean;

    private ERROEDialogFragment dialogFragment;
    List<ConfirmOrderBean.ListBean> myOrderListBean;

    private IWXAPI msgApi;
    private String payType;
    private String payChar;

    /**
     * Shared parameters for every request. Entries are only added or overwritten, never removed,
     * so keys set for one request (json, car_ids, order_no, type) are also sent with later ones.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Set once the user picks an address on another screen. onResume then stops reloading the
     * default address, which would otherwise overwrite the choice.
     */
    private boolean is_xz = false;

    /**
     * Order returned by the receive request; the payment result handlers read its order id.
     */
    private OkOrder OrderBean;

    private ReceiveAddressBean receiveAddressBean;
    /**
     * Empty until an address is loaded or picked; insertOrderParm sends whatever value is here.
     */
    private String address_id = "";
    /**
     * Cart item ids sent with the order; they stay empty when the one-argument factory is used.
     */
    private String car_ids = "";

    private String amount = "";
    /**
     * Coupon chosen in the coupon dialog, or null; insertOrderParm attaches its id to the order.
     */
    private ConfirmOrderBean.CouponBean bean;

    /**
     * The bean is held in a field and in the arguments bundle, so a fragment the system recreates
     * still has it for initUI and initData.
     */
    public static ConfirmOrderFragment newIntance(ConfirmOrderBean bean) {
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        ConfirmOrderFragment fragment = new ConfirmOrderFragment();
        fragment.confirmOrderBean = bean;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the one-argument factory but also keeps cart ids. The ids live only in the field,
     * not in the bundle, so a fragment recreated from its arguments has car_ids empty.
     */
    public static ConfirmOrderFragment newIntance(ConfirmOrderBean bean, String car_ids) {
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        ConfirmOrderFragment fragment = new ConfirmOrderFragment();
        fragment.confirmOrderBean = bean;
        fragment.car_ids = car_ids;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class. ButterKnife binding has to happen before initUI and
        // initData, which write to the bound views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        // Reading the bean back from the arguments replaces the field set by the factory, so the
        // same bean is used whether or not the fragment was recreated.
        confirmOrderBean = getArguments().getParcelable("bean");
        initUI();
        initData();
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the root's layout params from XML are not applied at
        // inflate time.
        return inflater.inflate(R.layout.fragment_confirm_order, null);
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        // Each code posts the shared map to its path. waittopay and waittopaynormal hit the same
        // charge endpoint and differ only in how doSuccess handles the reply.
        switch (index) {
            case orderdata:
                getDataWithPost(orderdata, Host.hostUrl + "/app/Order/queryOrderByState", map);
                break;
            case cancel:
                getDataWithPost(cancel, Host.hostUrl + "/app/Order/cancelOrder", map);
                break;
            case delete:
                getDataWithPost(delete, Host.hostUrl + "/app/Order/delOrder", map);
                break;
            case waittopay:
                getDataWithPost(waittopay, Host.hostUrl + "/app/Pingxx/ping1", map);
                break;

            case waittopaynormal:
                getDataWithPost(waittopaynormal, Host.hostUrl + "/app/Pingxx/ping1", map);
                break;
            case hurry:
                getDataWithPost(hurry, Host.hostUrl + "/app/Address/queryDefaultAddress", map);
                break;
            case receive:
                getDataWithPost(receive, Host.hostUrl + "/app/Order/insertMallOrder", map);
                break;
            case returnorder:
                getDataWithPost(returnorder, Host.hostUrl + "/app/Order/return_order", map);
                break;//退货
        }
    }

    @Override
    protected void doFailed(int what, int index, String result) {
        super.doFailed(what, index, result);

    }

    /**
     * Month-to-second stamp (10 chars) plus a random int, cut to 15 chars. For example
     * "0612143005" + "-123456789" gives "0612143005-1234"; a negative int leaves a minus sign in
     * the result. A small int can leave the value shorter than 15 chars; it is then kept whole.
     */
    private static String getOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);
        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, Math.min(15, key.length()));
        return key;
    }

    private String OutTradeNo;

    @Override
    protected void doSuccess(int index, String result) {
        super.doSuccess(index, result);
        switch (index) {
            case receive:
                // The new order goes to onOkOrder, which starts the charge request.
                OkOrder orderData = new Gson().fromJson(result, OkOrder.class);
                onOkOrder(orderData);
                break;
            case waittopay:
                // The waiting dialog opened by the payment choice is closed before handing off to
                // WeChat.
                dialogFragment.dismiss();
                WxPayBean mode = new Gson().fromJson(result, WxPayBean.class);
                // The WeChat API is created and registered with the app id from the first reply,
                // then reused for later payments.
                if (msgApi == null) {
                    msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
                    msgApi.registerApp(mode.getAppid());
                }
                PayReq req = new PayReq();
                if (msgApi.isWXAppInstalled()) {
                    req.appId = mode.getAppid();
                    req.partnerId = mode.getPartnerid();
                    req.prepayId = mode.getPrepayid();
                    req.nonceStr = mode.getNoncestr();
                    req.timeStamp = mode.getTimestamp() + "";
                    req.packageValue = mode.getPackageX();
                    req.sign = mode.getSign();
                    msgApi.sendReq(req);
                } else {
                    Toast.makeText(getContext(), "手机中没有安装微信客户端!", Toast.LENGTH_SHORT).show();
                }
                break;
            case waittopaynormal:
                dialogFragment.dismiss();
                // The raw reply body is handed to payV2 as the Alipay order string.
                OutTradeNo = getOutTradeNo();
                payV2("", result);
                break;
            case hurry:
                ReceiveAddressBean data = new Gson().fromJson(result, ReceiveAddressBean.class);
                onDefaultAddress(data);
                break;
        }
    }

    public void initUI() {
        tvTitle.setText("确认订单");
        myOrderListBean = new ArrayList<>();
        // The list is replaced by the bean's own list, so the adapter and insertOrderParm work on
        // the same objects.
        myOrderListBean = confirmOrderBean.getList();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new ConfirmOrderListAdapter(getContext(), myOrderListBean);
        easyRecyclerView.setAdapter(adapter);
    }


    private String merchants = "";

    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);

        amount = confirmOrderBean.getAmount();
        couponList = confirmOrderBean.getCoupon();

        // Builds a comma-joined list of merchant ids. For merchants 3 and 7 the loop gives "3,7,"
        // and the substring drops the trailing comma to leave "3,7".
        for (ConfirmOrderBean.ListBean bean : confirmOrderBean.getList()) {
            merchants += bean.getMerchants_id() + ",";
        }
        merchants = merchants.substring(0, merchants.length() - 1);
            // Postage shows as an amount unless it is "0" or null. A null value fails the second
            // test, so it also reads as free shipping, and the hidden price view keeps its space.
            if (!"0".equals(confirmOrderBean.getPostage_price()) && confirmOrderBean.getPostage_price() != null) {
                tvSendPriceTittle.setText("快递配送费：");
                tvSendPrice.setVisibility(View.VISIBLE);
                tvSendPrice.setText("￥"+confirmOrderBean.getPostage_price());
            } else {
                tvSendPriceTittle.setText("快递配送费：商家包邮");
                tvSendPrice.setVisibility(View.INVISIBLE);
            }
        // The total starts at the undiscounted amount; choosing a coupon later rewrites it.
        tv_total_price.setText(confirmOrderBean.getAmount());
        tv_goods_num.setText("共" + confirmOrderBean.getNum() + "件商品 小计：");
        tv_small_price.setText("￥" + confirmOrderBean.getAmount());

        initPOPView();
        // The dialog is created here but is only shown after a payment channel is chosen.
        dialogFragment = new ERROEDialogFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, to fetch the default address unless one was
        // picked. uid and token are refreshed first because every request reads them from the map.
        if (!is_xz) {
            if (userBean != null) {
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
            }
            startRequestData(hurry);
        }
    }

    private PopupWindow payPop;

    public void initPOPView() {

        // The popup fills the screen and is focusable; the background drawable and
        // outside-touchable flag let taps outside its content close it.
        payPop = new PopupWindow(context);
        View layout = getActivity().getLayoutInflater().inflate(R.layout.pay_pop, null, false);
        payPop.setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        payPop.setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT);
        payPop.setBackgroundDrawable(new BitmapDrawable());
        payPop.setFocusable(true);
        payPop.setOutsideTouchable(true);
        payPop.setContentView(layout);

        ConstraintLayout parent = layout.findViewById(R.id.parent);
        TextView cancel_btn = layout.findViewById(R.id.tv_cancel);
        TextView WX = layout.findViewById(R.id.wechat);
        TextView ZFB = layout.findViewById(R.id.alipay);

        // The layout root spans the popup, so a tap anywhere on it outside the buttons closes the
        // popup.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payPop.dismiss();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payPop.dismiss();
            }
        });

        WX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the order first, then records the channel that onOkOrder reads to choose
                // the charge request, and shows the waiting dialog.
                OkOrder();
                payType = "wx";
                payPop.dismiss();
                showDetailDialog();
            }
        });

        ZFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkOrder();
                payType = "alipay";
                payPop.dismiss();
                showDetailDialog();
            }
        });

    }


    /**
     * Builds the receive request from the credentials, the cart ids, the order tree as JSON and
     * the invoice id; an invoice id of "0" means no invoice.
     */
    private void OkOrder() {
        if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
        }
        map.put("car_ids", car_ids);
        map.put("json", new Gson().toJson(insertOrderParm(myOrderListBean)));
        if (invoiceListBean == null) {
            map.put("invoice_id", "0");
        } else {
            map.put("invoice_id", invoiceListBean.getId());
        }
        startRequestData(receive);
    }

    private void startChooseCouponFragment() {
        // With no coupons, only a toast is shown and no dialog opens.
        if(couponList.size()>0) {
            ChooseCouponFragment f = ChooseCouponFragment.newInstance();
            f.setContext(context).setData(couponList).setSelectReasonOnclickListener(new ChooseCouponFragment.SelectReasonOnclickListener() {
                @Override
                public void ok(ConfirmOrderBean.CouponBean bean) {
                    ConfirmOrderFragment.this.bean = bean;
                    // The discount is taken from the original amount each time, not from the
                    // current total, so picking a second coupon replaces the first. For "100.00"
                    // and "20" the total shows "80.0", because the double is turned into text
                    // directly.
                    double amount = Double.parseDouble(confirmOrderBean.getAmount());
                    double value = Double.parseDouble(bean.getValue());
                    tv_coupon_price.setText("￥" + value);
                    tv_total_price.setText(amount - value + "");
                }
            }).show(getFragmentManager(), ConfirmOrderFragment.class.getSimpleName());
        }else{
            ToastUtils.showToast(context.getApplicationContext(),"没有可用优惠券");
        }
    }

    public void onError(Throwable e) {
        // The dialog is dismissed only when it is attached.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }


    public void onDefaultAddress(ReceiveAddressBean data) {
        // Null fields become empty text. A null province is taken to mean there is no default
        // address, and the address line shows a prompt to set one.
        address_id = data.getAddress_id() == null ? "" : data.getAddress_id();
        name.setText(data.getAddress_name() == null ? "" : "" + data.getAddress_name());
        phone.setText(data.getAddress_mobile() == null ? "" : "" + data.getAddress_mobile());

        address.setText(data.getAddress_province() == null ? "  暂无默认地址，请点击前往设置" :
                "寄送地址：" + data.getAddress_province() + data.getAddress_city() + data.getAddress_country() + data.getAddress_detailed());
    }


    public void onOkOrder(OkOrder bean) {
        OrderBean = bean;
        // The order id is also saved under "order_id" in shared preferences.
        SPUtils.saveString(getContext(), "order_id", OrderBean.getOrder_id());
        if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
        }
        // order_no and type join the same map that still holds the order json. payType picks the
        // charge request: "wx" gives WeChat, and any other value gives Alipay.
        map.put("order_no", bean.getOrder_no());
        map.put("type", payType);
        if (payType.equals("wx")) {
            startRequestData(waittopay);
        } else {
            startRequestData(waittopaynormal);
        }
    }

    private static final int SDK_PAY_FLAG = 1;


    /**
     * Both overloads serialize the charge to JSON and start Ping++'s PaymentActivity with it. The
     * result comes back in onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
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

    public void onOrdersPay(PingPayBean data) {
        payChar = new Gson().toJson(data);
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", payChar);
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
    }

    public void onConfirmCoupon(List<CouponBean.ListBean> data) {
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Either branch opens the result screen, with "1" for success and "2" for any
                    // other status, and then closes this screen.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        startPayResultFragment("1", OrderBean.getOrder_id());
                        finish();
                    } else {
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                        startPayResultFragment("2", OrderBean.getOrder_id());
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 支付宝支付业务
     */
    public void payV2(String info, String orderInfo) {
        // PayTask.payV2 blocks until Alipay returns, so it runs on its own thread and hands its
        // result map to mHandler under SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 2 carries a picked address, and setting is_xz keeps onResume from reloading the
            // default over it. Here a null detailed address, not a null province, selects the
            // prompt text.
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    is_xz = true;
                    receiveAddressBean = (ReceiveAddressBean) data.getSerializableExtra("address_bean");
                    address_id = receiveAddressBean.getAddress_id() == null ? "" : receiveAddressBean.getAddress_id();
                    name.setText(receiveAddressBean.getAddress_name() == null ? "" : receiveAddressBean.getAddress_name());
                    phone.setText(receiveAddressBean.getAddress_mobile() == null ? "" : " " + receiveAddressBean.getAddress_mobile());
                    address.setText(receiveAddressBean.getAddress_detailed() == null ? "  暂无默认地址，请点击前往设置" :
                            " " + receiveAddressBean.getAddress_province() + receiveAddressBean.getAddress_city() + receiveAddressBean.getAddress_country() + receiveAddressBean.getAddress_detailed());
                }
                break;
            // Code 260 is the invoice choice. An OK result with no data means no invoice, so
            // OkOrder later sends "0"; otherwise the JSON extra becomes the invoice whose id
            // OkOrder sends.
            case 260:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        invoiceListBean = null;
                        tv_invoice.setText("发票信息：不需要发票");
                    } else {
                        invoiceListBean = new Gson().fromJson(data.getStringExtra("invoice_content"), InvoiceListBean.class);
                        tv_invoice.setText("发票信息：" + invoiceListBean.getInvoice_up());
                    }
                }
                break;

        }
        /**
         * 处理支付的回调
         */
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            dialogFragment.dismiss();
            // Only an OK result is read, and each such result posts FirstEvent("1") on the
            // EventBus before branching on its value.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                EventBus.getDefault().post(new FirstEvent("1"));
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 * */
                if (result.equals("success")) {
                    startPayResultFragment("1", OrderBean.getOrder_id());
                    finish();
                } else if (result.equals("fail")) {
                    startPayResultFragment("2", OrderBean.getOrder_id());
                    finish();
                } else if (result.equals("cancel")) {
                    ToastUtils.showToast(context.getApplicationContext(), "取消支付");
                    startPayResultFragment("2", OrderBean.getOrder_id());
                    finish();
                } else if (result.equals("invalid")) {
                    ToastUtils.showToast(context.getApplicationContext(), "请先安装微信客户端");
                }
            }
        }
    }

    /**
     * Builds one shop order per cart entry, each with its goods lines, under one top-level order
     * that carries the address and member id. The coupon id is added only when a coupon was
     * chosen.
     */
    private InsertOrder insertOrderParm(List<ConfirmOrderBean.ListBean> cartlist) {//一个大订单包含多个小店订单
        InsertOrder inserOrder = new InsertOrder();
        inserOrder.setAddress_id(address_id);
        inserOrder.setMember_id(userBean.getUser_id());
        List<InsertOrder.OrderBeansBean> orderList = new ArrayList<>();
        for (ConfirmOrderBean.ListBean cart : cartlist) {
            InsertOrder.OrderBeansBean orderBean = new InsertOrder.OrderBeansBean();
            orderBean.setMerchants_id(cart.getMerchants_id());
            orderBean.setOrder_type("goods");
            // Every shop order gets the same remark from the single message field.
            orderBean.setOrder_remark(et_leave_message.getText().toString());

            List<InsertOrder.OrderBeansBean.OrderGoodsBeansBean> orderGoodsList = new ArrayList<>();
            for (ConfirmOrderBean.ListBean.GoodsBean shopGoodsBeans : cart.getGoods()) {
                InsertOrder.OrderBeansBean.OrderGoodsBeansBean ogb = new InsertOrder.OrderBeansBean.OrderGoodsBeansBean();
                ogb.setGoods_id(shopGoodsBeans.getGoods_id());
                ogb.setSpecification_id(shopGoodsBeans.getSpecification_id());
                ogb.setGoods_num(shopGoodsBeans.getGoods_num());
                ogb.setSeller(shopGoodsBeans.getSeller());
                ogb.setLive_id(shopGoodsBeans.getLive_id());
                orderGoodsList.add(ogb);
            }

            orderBean.setOrderGoodsBeans(orderGoodsList);
            orderList.add(orderBean);
        }
        inserOrder.setOrderBeans(orderList);
        if (bean != null) {
            inserOrder.setCoupon_ids(bean.getId());
        }
        return inserOrder;
    }

    private void showDetailDialog() {
        // Toggles the waiting dialog: it is hidden if already attached and shown otherwise,
        // through the activity's FragmentManager.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.show(getActivity().getFragmentManager(), "ERROEDialogFragment");
        }
    }

    private InvoiceListBean invoiceListBean;

    @OnClick({R.id.ivLeft, R.id.address_view, R.id.tv_ok, R.id.tv_invoice, R.id.tv_coupon_price_tittle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_ok:
                payPop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.address_view:
                startReceiveAddress(1);
                break;
            case R.id.tv_invoice:
                startMyInvoiceFragment(1);
                break;
            case R.id.tv_coupon_price_tittle:
                startChooseCouponFragment();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields and listeners once the view is gone. A second call
        // throws, so it must follow exactly one bind.
        unbinder.unbind();
    }
}
