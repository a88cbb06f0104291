/*
 * Shows the user's account balance and a list of recharge packages, and pays for a chosen package
 * through WeChat or Alipay. onResume sends the DATA and PRICELIST requests through the base
 * class's startRequestData and getDataWithPost, and doSuccess routes each response by the same
 * code. Tapping a package stores its id, total meters and price in fields and opens the payment
 * popup. Choosing a channel there sets type and sends PING, whose response is handed to the Alipay
 * SDK on a background thread or turned into a WeChat PayReq. Alipay results come back through
 * mHandler, and Ping++ results through onActivityResult.
 */
package tts.project.zbaz.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingplusplus.android.Pingpp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.PriceListBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.WxPayBean;
import tts.project.zbaz.ui.adapter.MyLeftMoneyAdapter;
import tts.project.zbaz.ui.alipay.PayResult;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

/**
 * 传说中的我的余额页面
 */
public class MyLeftMoneyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes shared by startRequestData and doSuccess; each request is sent and answered
     * under the same code.
     */
    public static final int DATA = 0;
    public static final int PAY = 3;
    public static final int PING = 4;
    public static final int PRICELIST = 2;
    /**
     * Message.what for Alipay results posted to mHandler; it travels on a separate channel from
     * the request codes.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.menuList)
    LinearLayout menuList;
    @BindView(R.id.account_count)
    TextView account_count;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.parentView)
    LinearLayout parentView;
    private MyLeftMoneyAdapter adapter;
    /**
     * The last parsed price list, replaced on every PRICELIST success.
     */
    private List<PriceListBean> list;
    private PopupWindow pop;
    private UserBean userBean;
    /**
     * These hold the package last tapped in the list; money and meters are read when the PING
     * request is built.
     */
    private String price_id;
    private String meters;
    private String money;
    /**
     * Either "wx" or "alipay", set by the popup buttons before PING is sent; doSuccess reads it
     * again when the response arrives to pick the payment branch.
     */
    private String type;
    private String OutTradeNo;
    private String info;
    /**
     * Created lazily on the first WeChat response and reused after that.
     */
    private IWXAPI msgApi;
    private PriceListBean priceListBean;

    @Override
    protected void initView() {
        // The layout is set first because findAllView configures views from it.
        setContentView(R.layout.activity_person_money);
        findAllView();
        initDate();
    }

    private void initDate() {
        // Every branch of startRequestData reads userBean's id and token, so it must be loaded
        // before the first request.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
    }

    private void findAllView() {
        titleTxt.setText("我的账户");
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText("充值记录");
        rightTxt.setOnClickListener(this);
        menuList.setOnClickListener(this);
        RLBtn.setOnClickListener(this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyLeftMoneyAdapter(R.layout.item_account_list, new ArrayList<PriceListBean>());
        recycleview.setAdapter(adapter);
        recycleview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PriceListBean> list = adapter.getData();
                priceListBean = list.get(position);
                price_id = list.get(position).getPrice_id();
                // Meters plus the bonus amount, e.g. meters "100" and give "20" give "120".
                // Integer.parseInt throws NumberFormatException if either value is not an integer
                // string.
                meters = (Integer.parseInt(list.get(position).getMeters()) + Integer.parseInt(list.get(position).getGive())) + "";
                money = list.get(position).getPrice();
                // pop is always built, since initPOPView runs at the end of findAllView, before
                // any item can be tapped.
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            }
        });
        // One popup is built here and reused for every tap.
        initPOPView();
    }

    @Override
    protected void startRequestData(int flag) {
        super.startRequestData(flag);
        // A fresh map is built for each request; a flag with no case here, such as PAY, sends
        // nothing.
        ArrayMap<String, String> map = new ArrayMap<>();
        switch (flag) {
            case DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(DATA, Host.hostUrl + "/App/User/my_money", map);
                break;
            case PRICELIST:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(PRICELIST, Host.hostUrl + "/App/Index/price_list", map);
                break;
            case PING:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // money and meters come from the last tapped package, and type comes from the
                // popup button that triggered this request.
                map.put("money", money);
                map.put("meters", meters);
                map.put("type", type);
                getDataWithPost(PING, Host.hostUrl + "/App/pingxx/ping", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int code, String result) {
        super.doSuccess(code, result);
        Log.i("sss", result);
        switch (code) {
            case DATA:
                // The DATA response body is shown unchanged as the balance text.
                account_count.setText(result + "");
                break;
            case PRICELIST:
                // Gson reads the body as a JSON array of PriceListBean, which replaces the
                // adapter's data.
                list = new Gson().fromJson(result, new TypeToken<List<PriceListBean>>() {
                }.getType());
                adapter.setNewData(list);
                break;
            case PING:
                if ("alipay".equals(type)) {
                    //生成商户订单号
                    OutTradeNo = getOutTradeNo();
                    // The PING response body is handed to the Alipay SDK as the order string.
                    payV2("", result);
                } else if ("wx".equals(type)) {
                    WxPayBean wxpayMode = new Gson().fromJson(result, WxPayBean.class);
                    // The app id is registered only when msgApi is first created, taken from that
                    // first WeChat response.
                    if (null == msgApi) {
                        msgApi = WXAPIFactory.createWXAPI(mContext, null);
                        msgApi.registerApp(wxpayMode.getAppid());
                    }
                    PayReq req = new PayReq();
                    //判断是否安装微信
                    if (!msgApi.isWXAppInstalled()) {
                        Toast.makeText(mContext, "手机中没有安装微信客户端!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    req.appId = wxpayMode.getAppid();
                    req.partnerId = wxpayMode.getPartnerid();
                    req.prepayId = wxpayMode.getPrepayid();
                    req.nonceStr = wxpayMode.getNoncestr();
                    // The timestamp is turned into the String that PayReq expects by
                    // concatenation.
                    req.timeStamp = wxpayMode.getTimestamp() + "";
                    req.packageValue = wxpayMode.getPackageX();
                    req.sign = wxpayMode.getSign();
                    // The payment is handed off to the WeChat client; its result is not handled in
                    // this class.
                    msgApi.sendReq(req);
                }
                break;
        }
    }

    public void initPOPView() {
        // The popup spans the screen width and is focusable and outside-touchable with a
        // background set, so taps outside close it.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_ping, null, false);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        // Tapping the popup's root area or the cancel button only dismisses it.
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView WX = (TextView) view.findViewById(R.id.WX);
        TextView ZFB = (TextView) view.findViewById(R.id.ZFB);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        WX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type must be set before startRequestData reads it into the PING request map, and
                // before doSuccess uses it to choose the branch.
                type = "wx";
                startRequestData(PING);
                pop.dismiss();
            }
        });
        ZFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "alipay";
                startRequestData(PING);
                pop.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // menuList is also registered with this listener but has no case, so its clicks do nothing
        // here.
        switch (view.getId()) {
            case R.id.RLBtn:
                finish();
                break;
            case R.id.rightTxt:
                startActivity(new Intent(MyLeftMoneyActivity.this, PrepaidPhoneRecordsActivity.class));
                break;
        }
    }


    /**
     * 生成商户订单号
     */
    private static String getOutTradeNo() {
        // Ten time digits, followed by a random int and cut to at most 15 characters. That leaves
        // at most five characters of the random part, which can begin with a minus sign. A short
        // random value, such as "7", gives an 11-character key, which Math.min allows for.
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, Math.min(15, key.length()));

        return key;
    }


    /**
     * 支付宝支付业务
     *
     * @param orderInfo 订单信息
     */
    public void payV2(String info, final String orderInfo) {
        //异步处理
        Runnable payRunnable = new Runnable() {

            // Runs off the main thread because PayTask.payV2 blocks until the Alipay flow ends;
            // the second argument asks the SDK to show its loading view.
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(MyLeftMoneyActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                //调用handler函数
                Message msg = new Message();
                // The result map is posted to mHandler rather than used here, so the toasts are
                // shown on the main thread.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付回调函数
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status decides which toast is shown.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(MyLeftMoneyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(MyLeftMoneyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    // 处理支付结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the Ping++ request code with RESULT_OK are handled; every other result
        // is ignored.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {

                String result = data.getExtras().getString("pay_result");
                // 处理返回值
                // "success" - 支付成功
                // "fail"    - 支付失败
                // "cancel"  - 取消支付
                // "invalid" - 支付插件未安装（一般是微信客户端未安装的情况）

                if (result.equals("success")) {
                } else if (result.equals("fail")) {
                    // "success" shows no message; fail, cancel and invalid each show a toast.
                    ToastUtils.show(MyLeftMoneyActivity.this, "支付失败");
                }
                else if (result.equals("cancel")) {
                    ToastUtils.show(MyLeftMoneyActivity.this, "取消支付");
                }
                else if (result.equals("invalid")) {
                    ToastUtils.show(MyLeftMoneyActivity.this, "请先安装微信客户端");
                }

                // The activity closes after any returned payment result, success included. The
                // lines after it still run, since finish only schedules the close.
                finish();
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                Logger.e(result + errorMsg + extraMsg);
            }
        }
    }

    @Override
    protected void onResume() {
        // Both requests are sent on every resume, so the balance and price list refresh after
        // returning from payment or from the records page.
        startRequestData(DATA);
        startRequestData(PRICELIST);
        super.onResume();
    }
}
