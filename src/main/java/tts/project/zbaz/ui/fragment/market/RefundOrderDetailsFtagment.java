/*
 * Shows the details of one after-sale refund request. onCreateView binds the views, sets the title
 * and captures the context. It then sends the merchant-info request and, when a user is stored, a
 * request for the refund record keyed by user id, token and refund id. Responses return through
 * doSuccess tagged with the same integer code used in startRequestData, and that code decides how
 * the JSON body is parsed. The refund record drives which status texts, times, buttons and proof
 * images are shown. The merchant record is kept only so the contact button can open its phone
 * number, and all requests share one parameter map filled in initData.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.king.base.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.AfterSaleDetailBean;
import tts.project.zbaz.bean.CompanyInfoBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 退款详情
 */
public class RefundOrderDetailsFtagment extends BaseFragment {
    /**
     * The view binder fills these fields in onCreateView and nulls them on unbind, so reading any
     * of them before binding or after onDestroyView gives null.
     */
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.top_tittle)
    TextView topTittle;
    @BindView(R.id.iv_shop_img)
    ImageView ivShopImg;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_norm)
    TextView goodsNorm;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.order_state_btn)
    TextView orderStateBtn;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.rl_order_state_btn)
    RelativeLayout rlOrderStateBtn;
    @BindView(R.id.prompt_con)
    TextView promptCon;
    @BindView(R.id.all_bg)
    LinearLayout allBg;
    @BindView(R.id.refund_price)
    TextView refundPrice;
    @BindView(R.id.refund_way)
    TextView refundWay;
    @BindView(R.id.refund_desc)
    TextView refundDesc;
    @BindView(R.id.refund_img)
    TextView refundImg;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.ll_img)
    ConstraintLayout llImg;
    @BindView(R.id.refund_order_on)
    TextView refundOrderOn;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.accept_time)
    TextView acceptTime;
    @BindView(R.id.refund_time)
    TextView refundTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.operation_button1)
    TextView operationButton1;
    @BindView(R.id.operation_button2)
    TextView operationButton2;
    @BindView(R.id.operation_button3)
    TextView operationButton3;
    @BindView(R.id.ll_btn_group)
    RelativeLayout llBtnGroup;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * 获取全部数据
     */
    public static final int alldata = 1001;
    /**
     * 删除售后
     */
    public static final int delete = 1002;
    /**
     * 确认收货
     */
    public static final int confirminfo = 1003;
    /**
     * 商品详情
     */
    public static final int goodsinfo = 1004;
    /**
     * 商家信息
     */
    public static final int shopinfo = 1005;
    /**
     * The codes 1001 to 1006 are passed to getDataWithPost as the request index, and doSuccess
     * switches on the same values, so each code must stay distinct.
     */
    public static final int collect = 1006;

    /**
     * Set in onCreateView before initData runs; initData and the Glide calls in onRefundRrderView
     * need it to be non-null.
     */
    private Context context;
    /**
     * Set only by newInstance, and sent as the refund_id request parameter.
     */
    private String refund_id;
    /**
     * Shared parameters for every request. initData puts uid, token and refund_id into it, and
     * later requests such as delete reuse the same entries.
     */
    private Map<String, String> map = new HashMap<>();
    private UserBean userBean;
    /**
     * Merchant record from the shopinfo response; it stays null until that response is parsed.
     */
    private CompanyInfoBean data;

    /**
     * Stores the refund id on the new instance so that initData can send it as a request
     * parameter.
     */
    public static RefundOrderDetailsFtagment newInstance(String refund_id) {
        Bundle args = new Bundle();
        RefundOrderDetailsFtagment fragment = new RefundOrderDetailsFtagment();
        fragment.refund_id = refund_id;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before initUI and before any response handler writes to the views.
        unbinder = ButterKnife.bind(this, view);
        initUI();
        context = getContext();
        initData();
        return view;

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the layout params of the root element are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_refund_detail, null);
        return view;
    }

    public void initUI() {
        tvTitle.setText("退款详情");

    }

    /**
     * Requests merchant info in every case, then requests the refund record only when a user is
     * stored; without a user the map stays empty and the details never load.
     */
    public void initData() {
        //商家信息 拨打电话
        startRequestData(shopinfo);
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
        if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
            map.put("refund_id", refund_id);
            startRequestData(alldata);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings; unbind throws if it is called twice, so this must run once per
        // created view.
        unbinder.unbind();

    }

    @OnClick({R.id.ivLeft, R.id.operation_button1, R.id.operation_button3, R.id.cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.operation_button1:
                // 商家信息未加载时不拨号
                if (data != null) {
                    CallPhoneDialog.newInstance(getActivity(), data.getTel());
                }
                break;
            case R.id.operation_button3:
                //撤销按钮
                startRequestData(delete);
                break;
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    @Override
    protected void startRequestData(int index) {
        // The base class's handling runs before the request is sent.
        super.startRequestData(index);
        // Each code maps to one endpoint under Host.hostUrl and is passed along so the response
        // can be routed in doSuccess; an unknown code sends nothing.
        switch (index) {
            case alldata:
                getDataWithPost(alldata, Host.hostUrl + "/app/Order/refund_order_view", map);
                break;

            case delete:
                getDataWithPost(delete, Host.hostUrl + "/app/Order/del_refund", map);
                break;
            case confirminfo:
                getDataWithPost(confirminfo, Host.hostUrl + "/app/Order/confirmGoodsInfo", map);
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/Mall/goods_info", map);
                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl + "/app/Home/company_info", map);
                break;
            case collect:
                getDataWithPost(collect, Host.hostUrl + "/app/Mall/goods_collect", map);
                break;

        }
    }

    @Override
    protected void doFailed(int what, int index, String message) {
        super.doFailed(what, index, message);
    }

    @Override
    protected void doSuccess(int index, String code) {
        super.doSuccess(index, code);
        // Only the refund record, delete and merchant responses are handled; for any other code
        // nothing happens after the base call.
        switch (index) {
            case alldata:

                // The body is parsed directly into a ListBean, so the JSON must be the record
                // itself rather than a wrapper around it.
                AfterSaleDetailBean.ListBean beans2 = new Gson().fromJson(code, AfterSaleDetailBean.ListBean.class);
                onRefundRrderView(beans2);
                break;
            case delete:

                // A successful delete goes straight to onDel_refund with the unparsed body.
                onDel_refund(code);
                break;
            case shopinfo:
                Log.e("tag2", code);
                onCompany_info(new Gson().fromJson(code, CompanyInfoBean.class));
                break;
        }

    }

    /**
     * 售后详情
     * @param beans 数据头
     */
    public void onRefundRrderView(AfterSaleDetailBean.ListBean beans) {
        // Both time rows start hidden, so only the states that fill them show them; a state
        // outside the four cases leaves them hidden, and a null state makes the string switch
        // throw a NullPointerException.
        acceptTime.setVisibility(View.GONE);
        refundTime.setVisibility(View.GONE);
//        --> 退款状态:审核中-wait_review,接受-accept,拒绝-refuse,结束-end

        switch (beans.getRefund_state()) {

            // wait_review shows the cancel button and operation_button3, whose click sends the
            // delete request. The other three states show operation_button1 instead, which opens
            // the merchant phone dialog.
            case "wait_review":
                topTittle.setText("退款金额会退回到原支付账户");
                orderStateBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                promptCon.setText("您的审核已提交成功,正在等待商家审核。请耐心等待。");
                operationButton1.setVisibility(View.GONE);
                operationButton2.setVisibility(View.GONE);
                operationButton3.setVisibility(View.VISIBLE);
                break;
            case "accept":
                topTittle.setText("退款金额会退回到原支付账户");
                orderStateBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                promptCon.setText("您的申请已通过审核,正在等待商家退款。请耐心等待。");
                operationButton1.setVisibility(View.VISIBLE);
                operationButton2.setVisibility(View.GONE);
                operationButton3.setVisibility(View.GONE);
                acceptTime.setVisibility(View.VISIBLE);
                // In the accept state this row shows update_time; refuse reuses the same row and
                // field under a refusal label.
                acceptTime.setText("接受时间："+beans.getUpdate_time());
                break;
            case "refuse":
//          商家拒绝退款
                topTittle.setText("拒绝理由："+beans.getReason_name());
                // refuse and end hide the whole order-state row, while wait_review and accept
                // leave its visibility unchanged.
                rlOrderStateBtn.setVisibility(View.GONE);
                operationButton1.setVisibility(View.VISIBLE);
                operationButton2.setVisibility(View.GONE);
                operationButton3.setVisibility(View.GONE);
                orderStateBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                promptCon.setText("商家以拒绝您的退款申请,如有任何疑问请联系商家。");
                acceptTime.setVisibility(View.VISIBLE);
                acceptTime.setText("拒绝时间："+beans.getUpdate_time());
                break;
            case "end":
//              退款完成隐藏订单状态 显示退款时间
                topTittle.setText("退款金额已退回到原支付账户");
                rlOrderStateBtn.setVisibility(View.GONE);
                operationButton1.setVisibility(View.VISIBLE);
                operationButton2.setVisibility(View.GONE);
                operationButton3.setVisibility(View.GONE);
                orderStateBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                promptCon.setText("商家以将退款退回到您的支付账号内,请随时留意。如有任何疑问请联系商家。");
                acceptTime.setVisibility(View.VISIBLE);
                refundTime.setVisibility(View.VISIBLE);
                // In the end state the accept row shows refund_time and the refund row shows
                // refund_up_time.
                acceptTime.setText("接受时间："+beans.getRefund_time());
                refundTime.setText("退款时间："+beans.getRefund_up_time());
                break;

        }
        // These fields are filled the same way whatever the state.
        refundPrice.setText(beans.getRefund_price() + "元");
        refundWay.setText("退款原因：" + beans.getRefund_reason());
        refundDesc.setText("退款说明：" + beans.getRefund_desc());
        createTime.setText("申请时间：" + beans.getCreate_time());
        refundOrderOn.setText("售后单号：" + beans.getRefund_no());

//        退款凭证
        if (TextUtils.isEmpty(beans.getRefund_img())) {
            // With no proof images, both the label and the image container are hidden.
            refundImg.setVisibility(View.GONE);
            llImg.setVisibility(View.GONE);
        } else {
            // refund_img holds comma-separated URLs. All three slots start INVISIBLE, so unused
            // slots keep their space in the row.
            String[] strings = beans.getRefund_img().split(",");
            img1.setVisibility(View.INVISIBLE);
            img2.setVisibility(View.INVISIBLE);
            img3.setVisibility(View.INVISIBLE);

            // The cases fall through without break. With "a,b" the length is 2, so case 2 loads b
            // into img2 and case 1 then loads a into img1, leaving img3 invisible. Four or more
            // entries match no case and leave all three slots invisible.
            switch (strings.length) {
                case 3:
                    img3.setVisibility(View.VISIBLE);
                    Glide.with(context).load(strings[2]).into(img3);
                case 2:
                    img2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(strings[1]).into(img2);
                case 1:
                    img1.setVisibility(View.VISIBLE);
                    Glide.with(context).load(strings[0]).into(img1);
            }
        }
//            商家信息
        tvShopName.setText(beans.getMerchants_name());
        Glide.with(context).load(beans.getMerchants_img()).into(ivShopImg);
//                商品信息
        Glide.with(context).load(beans.getGoods_img()).into(goodsImg);
        goodsName.setText(beans.getGoods_name());
        // An empty specification string shows 无 in place of the name.
        goodsNorm.setText("规格：" + ("".equals(beans.getSpecification_names()) ? "无" : beans.getSpecification_names()));
        goodsPrice.setText("¥" + beans.getSpecification_price());
        num.setText("x" + beans.getRefund_count());
        promptCon.setVisibility(View.GONE);

    }

    /**
     * 售后删除
     * @param code 数据头
     */
    public void onDel_refund(String code) {
        // The raw response text becomes the toast, so whatever the server returns is what the user
        // reads before the screen closes.
        ToastUtils.showToast(context.getApplicationContext(), code);
        finish();

    }

    /**
     * 商家信息
     * @param data 头
     */
    public void onCompany_info(CompanyInfoBean data) {
        // Only stores the record; a click on operation_button1 reads its phone number later.
        this.data = data;

    }
}
