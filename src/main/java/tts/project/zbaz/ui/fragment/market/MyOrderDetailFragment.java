/*
 * Shows one shop order in detail and runs the buyer's follow-up actions on it. Each onResume puts
 * the user's uid and token and the order id into the shared request map and fetches the detail.
 * doSuccess parses the reply, and onOneOrderDetail sets the status header, the time rows and the
 * action button labels. onViewClicked picks an action from the button's id and current label: it
 * sends an order request, opens a call, logistics or review screen, or starts payment. A payment
 * starts from a popup whose charge reply goes to PaymentActivity and is read back in
 * onActivityResult.
 */
package tts.project.zbaz.ui.fragment.market;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.OrderBeanNew;
import tts.project.zbaz.bean.PayBean;
import tts.project.zbaz.bean.PingPayBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 普通订单详情
 */

public class MyOrderDetailFragment extends BaseFragment {
    /**
     * The generated binder fills these views in onCreateView, and its unbinder sets them back to
     * null. They are usable only between those two points.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.top_tittle)
    TextView top_tittle;
    @BindView(R.id.address_name)
    TextView address_name;
    @BindView(R.id.address_phone)
    TextView address_phone;
    @BindView(R.id.address_recept)
    TextView address_recept;
    @BindView(R.id.goods_recycle)
    EasyRecyclerView goods_recycle;
    @BindView(R.id.delivery_type)
    TextView delivery_type;
    @BindView(R.id.leave_message_content)
    TextView leave_message_content;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.total_price)
    TextView total_price;
    @BindView(R.id.price1)
    TextView price1;
    @BindView(R.id.price2)
    TextView price2;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.order_no)
    TextView order_no;
    @BindView(R.id.order_creat_time)
    TextView order_creat_time;
    @BindView(R.id.pay_time)
    TextView pay_time;
    @BindView(R.id.order_end_time)
    TextView order_end_time;
    @BindView(R.id.order_send_time)
    TextView order_send_time;
    @BindView(R.id.iv_shop_img)
    ImageView iv_shop_img;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.ll_btn_group)
    ConstraintLayout ll_btn_group;
    @BindView(R.id.operation_button1)
    TextView operation_button1;
    @BindView(R.id.operation_button2)
    TextView operation_button2;
    @BindView(R.id.operation_button3)
    TextView operation_button3;
    @BindView(R.id.operation_button_delete)
    TextView operation_button_delete;


    /**
     * Rebuilt on every showPayPop. The popup's own click listeners dismiss it through this field.
     */
    private PopupWindow payPop;

    /**
     * Request indices. startRequestData maps each one to an endpoint, and doSuccess uses the same
     * value to choose how the reply is parsed. A new request therefore needs a case in both
     * switches.
     */
    public static final int orderdata = 1001;
    public static final int cancel = 1002;
    public static final int waittopay = 1003;//wx支付
    public static final int waittopaynormal = 1004;//zfb支付
    public static final int hurry = 1005;
    public static final int receive = 1006;
    public static final int delete = 1007;
    public static final int returnorder = 1008;

    Unbinder unbinder;
    private OrderBeanNew orderBeanNew;
    private List<OrderBeanNew.OrderBeansBean> orderGoodsList;
    private DetailGoodsAdapter adapter;
    private ERROEDialogFragment dialogFragment;
    private UserBean userBean;
    private String payChar;
    private String order_id;
    /**
     * One request body shared by every call. onResume and the click handlers add keys to it, and
     * only showPayPop clears it, so keys such as type or order_no remain in later requests until
     * the next clear.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Dial target for CallPhone. It is set from the order's contact mobile just before
     * callCustomServer runs.
     */
    private String number = "";
    /**
     * Copied from each detail reply. The logistics button reads orderBeanNew directly rather than
     * these fields.
     */
    private String logistics_no;
    private String logistics_order_no;
    private String logistics_pinyin;
    Context context;

    /**
     * The order id is stored in a field, not in the arguments Bundle, which stays empty. onResume
     * later sends it as order_merchants_id.
     */
    public static MyOrderDetailFragment newIntance(String order_id) {
        Bundle args = new Bundle();
        MyOrderDetailFragment fragment = new MyOrderDetailFragment();
        fragment.order_id = order_id;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initUI, which uses the bound views. initData must come before
        // onResume, which reads userBean.
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        initUI();
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent, so the root element's layout params are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_order_detail, null);
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        switch (index) {
            case orderdata:
                getDataWithPost(orderdata, Host.hostUrl + "/app/Order/queryOrderView", map);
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
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        // The detail reply and both pay replies are parsed from JSON into beans. The other replies
        // go on as raw text, which their handlers show as a toast. The cancel index has no branch,
        // so its reply reaches only the base class.
        switch (index) {
            case orderdata:
                OrderBeanNew bean = new Gson().fromJson(response, OrderBeanNew.class);
                onOneOrderDetail(bean);
                break;
            case waittopay:
                PingPayBean bean2 = new Gson().fromJson(response, PingPayBean.class);
                onOrdersPay(bean2);
                break;
            case waittopaynormal:
                PingPayBean bea3 = new Gson().fromJson(response, PingPayBean.class);
                onOrdersPay(bea3);
                break;
            case hurry:
                onHurryOrder(response);
                break;
            case receive:
                receiveOrders(response);
                break;
            case delete:
                onCancelOrder(response);
                break;
            case returnorder:
                onReturnOrder(response);
                break;
        }
    }

    public void initUI() {
        tvTitle.setText("订单详情");

        // The list starts empty; rows arrive later through onOneOrderDetail.
        orderGoodsList = new ArrayList<>();
        adapter = new DetailGoodsAdapter(context, orderGoodsList);

        goods_recycle.setAdapter(adapter);
        goods_recycle.setLayoutManager(new LinearLayoutManager(context));
        //退款
        adapter.setrefundGoodsClickListener(new DetailGoodsAdapter.RefundGoodsClickListener() {
            @Override
            public void OnrefundGoodsClickListener(View v, OrderBeanNew.OrderBeansBean data, String order_state, String refund_id) {
                // An empty refund id opens the refund request screen with this order's id, the
                // line's goods id and its state. A non-empty id opens the details of that refund
                // instead.
                if (TextUtils.isEmpty(refund_id)) {
                    startRequestRefundFragment(order_id, data.getOrder_goods_id(), order_state);
                } else {
                    startRefundOrderDetails(refund_id);
                }
            }
        });


        // Created once and reused as the waiting dialog shown between choosing a payment channel
        // and the payment screen.
        dialogFragment = new ERROEDialogFragment();

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current items, so it matches what the list
                // displays.
                startGoodsInfo(adapter.getItem(position).getGoods_id());
            }
        });
    }

    public void initData() {
        // Read once per view creation. If it is null, later requests go out without uid and token.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the payment, call or logistics screens,
        // so the detail is fetched again each time. Putting the order id last restores
        // order_merchants_id to this screen's order.
        if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
        }
        map.put("order_merchants_id", order_id);
        startRequestData(orderdata);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    //订单详情
    public void onOneOrderDetail(OrderBeanNew data) {
        // Kept for the click handlers, which read ids, the pay number and the contact phone from
        // it. It must be set before any of those handlers run.
        orderBeanNew = data;
        adapter.setOrderBeanNew(data);
        // Clearing before addAll replaces the rows rather than appending them when a later resume
        // fetches the detail again.
        adapter.clear();
        adapter.addAll(data.getOrderBeans());
        adapter.notifyDataSetChanged();

        // The status string decides the header, which time rows show and what the buttons say.
        // Each branch changes only the views it names; the rest keep their layout or earlier
        // state. For example, wait_send labels button2 退款 and button3 催单, which onViewClicked
        // turns into the returnorder and hurry requests.
        switch (data.getOrder_state()) {
            // The second setText replaces the first, so the header ends as 待付款. The pay-time row
            // is hidden because no payment time exists yet.
            case "wait_pay":
                top_tittle.setText("等待买家付款!");
                pay_time.setVisibility(View.GONE);
                top_tittle.setText("待付款");
                break;
            case "wait_send":
                top_tittle.setText("等待商家发货");
                pay_time.setVisibility(View.VISIBLE);
                pay_time.setText("付款时间：" + data.getPay_time());
                operation_button1.setVisibility(View.VISIBLE);
                operation_button2.setVisibility(View.VISIBLE);

                operation_button2.setText("退款");
                operation_button3.setText("催单");
                break;
            // These labels lead to the logistics screen and to the receive-confirmation dialog in
            // onViewClicked.
            case "wait_receive":
                top_tittle.setText("商家已发货，请耐心等待");
                pay_time.setVisibility(View.VISIBLE);
                pay_time.setText("付款时间：" + data.getPay_time());
                order_send_time.setVisibility(View.VISIBLE);
                order_send_time.setText("发货时间：" + data.getSend_time());

                operation_button2.setText("查看物流");
                operation_button3.setText("确认收货");
                break;
            case "wait_assessment":
                top_tittle.setText("交易成功，待评价");
                pay_time.setVisibility(View.VISIBLE);
                pay_time.setText("付款时间：" + data.getPay_time());
                order_send_time.setVisibility(View.VISIBLE);
                order_send_time.setText("发货时间：" + data.getSend_time());
                order_end_time.setVisibility(View.VISIBLE);
                order_end_time.setText("收货时间：" + data.getReceive_time());

                operation_button2.setText("查看物流");
                operation_button3.setText("评价");
                operation_button_delete.setVisibility(View.VISIBLE);
                break;

            // Button3 is removed from the layout here (GONE). The cancel branch below uses
            // INVISIBLE, which keeps its space.
            case "end":
                top_tittle.setText("交易完成");
                pay_time.setVisibility(View.VISIBLE);
                pay_time.setText("付款时间：" + data.getPay_time());
                order_send_time.setVisibility(View.VISIBLE);
                order_send_time.setText("发货时间：" + data.getSend_time());
                order_end_time.setVisibility(View.VISIBLE);
                order_end_time.setText("收货时间：" + data.getReceive_time());


                operation_button2.setText("查看物流");
                operation_button3.setVisibility(View.GONE);
                operation_button_delete.setVisibility(View.VISIBLE);
                break;
            case "cancel":
                top_tittle.setText("交易取消");
                pay_time.setVisibility(View.VISIBLE);
                pay_time.setText("付款时间：" + data.getPay_time());
                order_send_time.setVisibility(View.VISIBLE);
                order_send_time.setText("发货时间：" + data.getSend_time());
                order_end_time.setVisibility(View.VISIBLE);
                order_end_time.setText("收货时间：" + data.getReceive_time());

                operation_button2.setText("查看物流");
                operation_button3.setVisibility(View.INVISIBLE);
                operation_button_delete.setVisibility(View.VISIBLE);
                break;
            // Any status not listed above hides the whole button group.
            default:
                ll_btn_group.setVisibility(View.GONE);
                top_tittle.setText("交易已关闭");
                break;
        }


        // The logo placeholder shows until the shop image has loaded.
        Glide.with(context)
                .load(data.getMerchants_img())
                .placeholder(R.drawable.logo_icon)
                .into(iv_shop_img);
        tv_shop_name.setText(data.getMerchants_name());

        address_name.setText(data.getAddress().getAddress_name() + "");
        address_phone.setText(data.getAddress().getAddress_mobile() + "");
        address_recept.setText(data.getAddress().getAddress_province()
                + data.getAddress().getAddress_city()
                + data.getAddress().getAddress_country()
                + data.getAddress().getAddress_detailed());

        delivery_type.setText("快递免邮");
        //付款方式
        if (TextUtils.isEmpty(data.getPay_way())) {
            pay.setText("实际应付：");
        } else {
            pay.setText(data.getPay_way() + "支付：");
        }
        total_price.setText("¥" + data.getOrder_actual_price());
        leave_message_content.setText(data.getOrder_remark());


        order_no.setText("订单编号：" + data.getPay_no());
        order_creat_time.setText("创建时间：" + data.getCreate_time());
        // Postage "0" shows the free-shipping label. A null postage shows ¥0 via the char '0', and
        // a value such as "12" shows ¥12.
        if ("0".equals(data.getPostage_price())) {
            price1.setText("免邮");
        } else {
            price1.setText("¥" + (data.getPostage_price() == null ? '0' : data.getPostage_price()));
        }
        // An empty coupon value hides both the coupon label and its amount.
        if (TextUtils.isEmpty(data.getCoupon_value())) {
            price2.setVisibility(View.GONE);
            coupon.setVisibility(View.GONE);
        } else {
            price2.setText("¥" + data.getCoupon_value());
        }


        logistics_no = data.getLogistics_no();
        logistics_order_no = data.getOrder_no();
        logistics_pinyin = data.getLogistics_pinyin();
        orderGoodsList.clear();
    }

    public void onCancelTime(String data) {

    }

    /**
     * Handles the delete index reply, which both the cancel and the delete dialogs send. The raw
     * reply text is shown and the screen closes.
     */
    public void onCancelOrder(String data) {
        ToastUtils.showToast(context.getApplicationContext(), data);
        finish();
    }

    /**
     * Same flow as the PingPayBean overload below, for a PayBean charge.
     */
    public void onOrdersPay(PayBean data) {
        payChar = new Gson().toJson(data);

        Intent intent = new Intent(getActivity(), PaymentActivity.class);//com.pingplusplus.android.PaymentActivity
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", payChar);
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);

        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
    }

    public void onOrdersPay(PingPayBean data) {
        // Turned back into JSON because PaymentActivity takes the charge as a string extra under
        // this key. The result comes back with Pingpp.REQUEST_CODE_PAYMENT in onActivityResult.
        payChar = new Gson().toJson(data);

        Intent intent = new Intent(getActivity(), PaymentActivity.class);//com.pingplusplus.android.PaymentActivity
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", payChar);
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);

        // Closes the waiting dialog from showDetailDialog once the payment screen has been
        // launched.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Reply to the receive request: it is shown as a toast, then the screen closes.
     */
    public void receiveOrders(String data) {
        ToastUtils.showToast(context.getApplicationContext(), data);
        finish();
    }

    public void onConfirmOrder(String data) {
        ToastUtils.showToast(context.getApplicationContext(), data);
        finish();
    }


    /**
     * Takes a charge that is already JSON text, so it skips the Gson step of onOrdersPay.
     */
    public void onPayRealOrders(String data) {
        Intent intent = new Intent(getActivity(), PaymentActivity.class);//com.pingplusplus.android.PaymentActivity
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
    }

    /**
     * Hurry and return replies only show a toast. The screen stays open, and the detail is not
     * fetched again until the next resume.
     */
    public void onHurryOrder(String data) {
        ToastUtils.showToast(context.getApplicationContext(), data);
    }

    public void onReturnOrder(String data) {
        ToastUtils.showToast(context.getApplicationContext(), data);
    }

    private void callCustomServer() {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("是否拨打客服电话？");
        // Only the positive button goes on to the permission check. The dialog is dismissed after
        // that check has been started.
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkCallPermissionThenCall();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.onCreate().show();
    }

    private void checkCallPermissionThenCall() {
        // ACTION_CALL in CallPhone needs CALL_PHONE at run time, so the call is placed only when
        // that permission is already granted.
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要 向用户解释，为什么要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                ToastUtils.showToast(context.getApplicationContext(), "请授权！");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                return;
            } else {
                //请求权限方法
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                return;
            }
        } else {
            //有权限直接拨打电话
            CallPhone();
        }

    }

    /**
     * Same value as the literal request code passed to requestPermissions above.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // Uses the number the click handler set before opening the dialog. The initial empty value
        // would produce a bare tel: URI.
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    public void showPayPop() {
        // Starts the map afresh, so the ping2 request carries only the user keys, order_no taken
        // from the pay number and, after a tap, type.
        map.clear();
        if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
        }
        map.put("order_no", orderBeanNew.getPay_no());
        payPop = new PopupWindow(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_ping, null);
        payPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        payPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focus and outside touch lets a tap outside the popup
        // close it.
        payPop.setBackgroundDrawable(new BitmapDrawable());
        payPop.setFocusable(true);
        payPop.setOutsideTouchable(true);
        payPop.setContentView(view);
        // Anchored at the bottom edge of the fragment's root view, so the fragment's view must
        // exist when this runs.
        payPop.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView WX = (TextView) view.findViewById(R.id.WX);
        TextView ZFB = (TextView) view.findViewById(R.id.ZFB);

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPop.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPop.dismiss();
            }
        });
        WX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The wx path sends the request before dismissing the popup and showing the
                // waiting dialog; the alipay path below shows the dialog first. Both end in
                // onOrdersPay when the reply arrives.
                map.put("type", "wx");
                startRequestData(waittopay);
                payPop.dismiss();
                showDetailDialog();
            }
        });
        ZFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put("type", "alipay");
                payPop.dismiss();
                showDetailDialog();
                startRequestData(waittopaynormal);
            }
        });
    }

    public void onError(Throwable e) {
        // Closes any waiting dialog before showing the error text.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    private void showDetailDialog() {
        // Toggles rather than always opening: a dialog still showing from an earlier tap is
        // dismissed instead of shown again.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.show(getActivity().getFragmentManager(), "ERROEDialogFragment");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any returning request code, not only payment, so the waiting dialog is always
        // cleared.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        /** 支付页面返回处理
         * 函数有三个参数：
         *  requestCode    请求码
         *  resultCode     结果码
         *  data           数据 Intent
         */
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {

            // pay_result is read only on RESULT_OK. success shows a toast and closes the screen,
            // fail, cancel and invalid only show a toast, and any other value shows nothing.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");

                if (result.equals("success")) {
                    ToastUtils.showToast(context.getApplicationContext(), "支付成功");
                    finish();
                } else if (result.equals("fail")) {
                    ToastUtils.showToast(context.getApplicationContext(), "支付失败");
                } else if (result.equals("cancel")) {
                    ToastUtils.showToast(context.getApplicationContext(), "取消支付");
                } else if (result.equals("invalid")) {
                    ToastUtils.showToast(context.getApplicationContext(), "请先安装微信客户端");
                }
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息

            }
        }
    }

    @OnClick({R.id.ivLeft, R.id.operation_button1, R.id.operation_button2, R.id.operation_button3, R.id.operation_button_delete})
    public void onViewClicked(View view) {
        // Dispatches on the view id, and for the operation buttons also on their current label.
        // The labels set in onOneOrderDetail therefore decide each action, and a label text
        // changed in one place without the other changes what the button does.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.operation_button1:

                // Button1 dials the order's contact number after the confirmation dialog.
                number = orderBeanNew.getContact_mobile();
                callCustomServer();

                break;
            case R.id.operation_button2:
                if (operation_button2.getText().equals("取消订单")) {
                    CurrencyDialog.Builder builder = new CurrencyDialog.Builder(context);
                    builder.setMessage("确定要取消此订单吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (userBean != null) {
                                map.put("uid", userBean.getUser_id());
                                map.put("token", userBean.getToken());
                            }
                            // Cancelling sends the delete index, so its reply is handled the same
                            // way as the delete dialog's reply.
                            map.put("order_merchants_id", orderBeanNew.getOrder_merchants_id());
                            startRequestData(delete);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.onCreate().show();
                } else if (operation_button2.getText().equals("退款")) {
                    if (userBean != null) {
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                    }
                    // The refund label sends the return request at once, with no confirmation
                    // dialog.
                    map.put("order_merchants_id", orderBeanNew.getOrder_merchants_id());
                    //退货
                    startRequestData(returnorder);
                } else {
                    // Any other label is treated as logistics. The first goods line's image is
                    // passed along, so the order needs at least one goods line.
                    if (!TextUtils.isEmpty(orderBeanNew.getLogistics_pinyin())) {
                        startLogistics(orderBeanNew.getLogistics_pinyin(), orderBeanNew.getLogistics_no(), orderBeanNew.getOrderBeans().get(0).getSpecification_img());
                    } else {
                        ToastUtils.showToast(context.getApplicationContext(), "暂无物流信息");
                    }
                }

                break;
            case R.id.operation_button_delete:  //删除订单

                // Deletion is confirmed first. Only the positive button adds the user keys and
                // this order's id and sends the delete request.
                CurrencyDialog.Builder builder1 = new CurrencyDialog.Builder(context);
                builder1.setMessage("确定要删除此订单吗？");
                builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (userBean != null) {
                            map.put("uid", userBean.getUser_id());
                            map.put("token", userBean.getToken());
                        }
                        map.put("order_merchants_id", orderBeanNew.getOrder_merchants_id());
                        startRequestData(delete);
                        dialog.dismiss();
                    }
                });
                builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder1.onCreate().show();

                break;
            case R.id.operation_button3:
                if (operation_button3.getText().equals("付款")) {
                    showPayPop();
                } else if (operation_button3.getText().equals("确认收货")) {

                    CurrencyDialog.Builder builder = new CurrencyDialog.Builder(context);
                    builder.setMessage("在你确认收货前，请确保您已经收到货！是否确认收货？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (userBean != null) {
                                map.put("uid", userBean.getUser_id());
                                map.put("token", userBean.getToken());
                            }
                            // The receive request goes out only after this confirmation. Its reply
                            // closes the screen through receiveOrders.
                            map.put("order_merchants_id", orderBeanNew.getOrder_merchants_id());
                            startRequestData(receive);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.onCreate().show();
                } else if (operation_button3.getText().equals("评价")) {
                    // The review screen gets this order's merchant order id.
                    startGoodsComments(orderBeanNew.getOrder_merchants_id());
                } else if (operation_button3.getText().equals("催单")) {
                    // Hurry sends the same three keys as the other order actions, then shows only
                    // a toast with the reply.
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("order_merchants_id", orderBeanNew.getOrder_merchants_id());
                    startRequestData(hurry);
                } else {
                    //联系商家
                    number = orderBeanNew.getContact_mobile();
                    callCustomServer();
                }
                break;
        }
    }
}
