/*
 * Shows one goods item: it fetches the goods record, then the merchant record, and loads a web
 * detail page as a child fragment. It also drives the add-to-cart, buy-now and collect actions.
 * Every request goes through startRequestData, which posts the shared map to an endpoint chosen by
 * index; doSuccess parses the reply with Gson and routes it to the matching handler. All requests
 * reuse that one map, so keys written for one call are still present and sent on later calls. The
 * view bindings must exist before initUI runs, and each onResume restarts the goods info then shop
 * info chain.
 */
package tts.project.zbaz.ui.fragment.market;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.king.base.util.ToastUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ConfirmOrderBean;
import tts.project.zbaz.bean.FirstEvent;
import tts.project.zbaz.bean.GoodsInfoBean;
import tts.project.zbaz.bean.ShopInfoBean;
import tts.project.zbaz.bean.SpecificationBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.HelpFeedbackActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class GoodsInfoFragment extends BaseFragment {

    /**
     * Shown in initUI and dismissed when the goods info reply arrives or that request fails.
     */
    private ProgressDialog dialog;
    @BindView(R.id.goodsbtn)
    TextView goodsbtn;
    @BindView(R.id.goodsbtnx)
    View goodsbtnx;
    @BindView(R.id.infobtn)
    TextView infobtn;
    @BindView(R.id.infobtnx)
    View infobtnx;
    @BindView(R.id.pjbtn)
    TextView pjbtn;
    @BindView(R.id.pjbtnx)
    View pjbtnx;
    @BindView(R.id.sc)
    TextView sc;
    @BindView(R.id.xj)
    TextView xj;
    @BindView(R.id.addCar)
    TextView addCar;
    @BindView(R.id.pay)
    TextView pay;

    /**
     * Created on the first goods info reply and reused afterwards, so its page URL keeps the uid
     * and token that were current at that moment.
     */
    private JsWebFragment webFragment;
    private CarDialogFragment carDialogFragment;

    /**
     * Sent as goods_id with every request; it is set only through newInstance.
     */
    private String id = "";

    private String shop_id = "";

    /**
     * Request indexes passed to startRequestData and handed back to doSuccess and doFailed, where
     * they pick the endpoint and the handler.
     */
    public static final int goodsstock = 1001;
    public static final int insertcar = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;

    /**
     * Shared parameters for all requests; entries are overwritten but never removed.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * Merchant contact number taken from the shop info reply and used by CallPhone.
     */
    private String number = "";
    private String uid = "", token = "",sellerId = "";
    private GoodsInfoBean goodsInfoBean;

    private UserBean userBean;
    private ShopInfoBean shopInfoBean;
    private String live_id = "";

    /**
     * The arguments Bundle stays empty; the id is held only in the field set here.
     */
    public static GoodsInfoFragment newInstance(String id) {
        Bundle args = new Bundle();
        GoodsInfoFragment fragment = new GoodsInfoFragment();
        fragment.id = id;
        fragment.setArguments(args);
        return fragment;
    }

    public static GoodsInfoFragment newInstance(String id, String shop_id) {
        Bundle args = new Bundle();
        GoodsInfoFragment fragment = new GoodsInfoFragment();
        fragment.id = id;
        fragment.shop_id = shop_id;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * sellerId and live_id are sent as seller and live_id when adding to the cart or confirming an
     * order, and are written onto each goods entry of a confirmed order.
     */
    public static GoodsInfoFragment newInstance(String id, String shop_id,String sellerId,String live_id) {
        Bundle args = new Bundle();
        GoodsInfoFragment fragment = new GoodsInfoFragment();
        fragment.id = id;
        fragment.shop_id = shop_id;
        fragment.sellerId = sellerId;
        fragment.live_id = live_id;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the fragment receives events for its
        // whole lifetime and not only while its view exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from onCreateView after binding, so the bound views are already set when it runs.
     */
    public void initUI() {
        dialog = ProgressDialog.show(getContext(), "", "正在加载..");
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        carDialogFragment = new CarDialogFragment();
        // The dialog reports two things: a specification choice, which queries stock for the
        // chosen ids, and a pay action whose type picks the request.
        carDialogFragment.setOnSelectListener(new CarDialogFragment.SelectListener() {
            @Override
            public void OnSelectListener(String ids, int type) {
                // The stock reply is not handled here; onGoodsStock posts it on EventBus as a
                // SpecificationBean.
                map.put("goods_id", id);
                map.put("specification_ids", ids);
                startRequestData(goodsstock);
            }

            @Override
            public void OnPay(String goods_num, String specification_id, int type) {
                // Type 1 adds to the cart through insertcar and type 2 confirms an order through
                // confirminfo; both send the same parameters, and any other type sends nothing.
                if (type == 1) {
                    // When no user is stored, the uid and token put into the map by onResume stay
                    // in place.
                    if (userBean != null) {
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                    }
                    map.put("goods_num", goods_num);
                    map.put("goods_id", id);
                    map.put("specification_id", specification_id);
                    map.put("seller", sellerId);
                    map.put("live_id", live_id);
                    startRequestData(insertcar);
                } else if (type == 2) {
                    if (userBean != null) {
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                    }
                    map.put("goods_num", goods_num);
                    map.put("goods_id", id);
                    map.put("specification_id", specification_id);
                    map.put("seller", sellerId);
                    map.put("live_id", live_id);
                    startRequestData(confirminfo);
                }
            }
        });
        // Starts with the goods tab indicator shown and the other two hidden.
        goodsbtnx.setVisibility(View.VISIBLE);
        infobtnx.setVisibility(View.INVISIBLE);
        pjbtnx.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that a login or logout made elsewhere changes the uid and
        // token sent with the next requests.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        if (userBean != null) {
            uid = userBean.getUser_id();
            token = userBean.getToken();
        } else {
            uid = "";
            token = "";
        }
        map.put("uid", uid);
        map.put("token", token);
        map.put("goods_id", id);
        // Each resume reloads goods info, and its handler then requests shop info, so returning to
        // the screen refreshes both.
        startRequestData(goodsinfo);
    }

    public void onGetGoodsInfo(GoodsInfoBean bean) {
        // merchants_id is added and shop info is requested before the rest of this method runs;
        // that reply arrives later through doSuccess.
        map.put("merchants_id", bean.getMerchants_id());
        startRequestData(shopinfo);
        goodsInfoBean = bean;
        // is_collect is compared with the number 1, while is_stop below is compared with the
        // string "1".
        if (1 == goodsInfoBean.getIs_collect()) {
            sc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.xiangqing_shoucang_hong3x, 0, 0);
        } else {
            sc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.xiangqing_shoucang_hui3x, 0, 0);
        }
        // When is_stop is "1", xj is shown and the cart and buy buttons are hidden but keep their
        // space; otherwise xj is removed from the layout.
        if ("1".equals(goodsInfoBean.getIs_stop())) {
            xj.setVisibility(View.VISIBLE);
            addCar.setVisibility(View.INVISIBLE);
            pay.setVisibility(View.INVISIBLE);
        } else {
            xj.setVisibility(View.GONE);
            addCar.setVisibility(View.VISIBLE);
            pay.setVisibility(View.VISIBLE);
        }
        // For id 7, uid 3, token ab and merchant 5, the page URL is hostUrl +
        // "/webh5/index.html?goods_id=7&uid=3&token=ab&merchants_id=5".
        if (webFragment == null) {
            webFragment = JsWebFragment.newInstance(Host.hostUrl + "/webh5/index.html?goods_id=" + id + "&uid=" + uid + "" + "&token=" + token + "&merchants_id=" + bean.getMerchants_id(), bean.getGoods_name(), "1", bean.getGoods_img() , id, goodsInfoBean);
            webFragment.setOnAppJumpZhiboClickListance(new JsWebFragment.onAppJumpZhiboClickListance() {
                @Override
                public void onClick() {
                    // shopInfoBean stays null until the shop info reply arrives, so a tap before
                    // then does nothing.
                    if (shopInfoBean != null)
                        startOtherHomeFragment(shopInfoBean.getMember_id());
                }
            });
        }
        // The child fragment is replaced on every goods info reply, including the one that follows
        // each resume.
        replaceChildFragment(R.id.GoodwebContent, webFragment);
        if(dialog != null)
            dialog.dismiss();
    }

    public void onGoodsStock(SpecificationBean bean) {
        // The bean is broadcast on EventBus, so it reaches whichever subscribers are registered
        // for SpecificationBean.
        EventBus.getDefault().post(bean);
    }

    public void onAddCart(String code) {
        // After an add-to-cart reply, this posts FirstEvent "1" and shows the raw response text as
        // a toast.
        EventBus.getDefault().post(new FirstEvent("1"));
        ToastUtils.showToast(getContext().getApplicationContext(), code);
    }

    public void onAddPay(ConfirmOrderBean bean){
        // Copies sellerId and live_id onto every goods entry of every list before the order page
        // opens.
        for(ConfirmOrderBean.ListBean list : bean.getList()){
            for(ConfirmOrderBean.ListBean.GoodsBean goodlist : list.getGoods()){
                goodlist.setSeller(sellerId);
                goodlist.setLive_id(live_id);
            }
        }
        startOrderPayFragment(bean,"");
    }

    public void onCollect(String code) {
        // A response of exactly "1" shows xiangqing_shoucang_hong3x, and anything else shows
        // xiangqing_shoucang_hui3x. setCompoundDrawables needs explicit bounds, so they are set to
        // the drawable's minimum size.
        if("1".equals(code)){
            Drawable dra=getResources().getDrawable(R.drawable.xiangqing_shoucang_hong3x);
            dra.setBounds(0,0,dra.getMinimumWidth(),dra.getMinimumHeight());
            sc.setCompoundDrawables(null,dra,null,null);
        }else{
            Drawable dra=getResources().getDrawable(R.drawable.xiangqing_shoucang_hui3x);
            dra.setBounds(0,0,dra.getMinimumWidth(),dra.getMinimumHeight());
            sc.setCompoundDrawables(null,dra,null,null);
        }
    }

    public void onShopInfo(ShopInfoBean bean) {
        // The contact number is kept for CallPhone, and the whole bean is kept for the web page's
        // jump callback.
        number = bean.getContact_mobile();
        shopInfoBean = bean;
    }

    /**
     * type reaches the dialog as addOrBuy: 1 from addCar, 2 from pay. The same dialog instance is
     * reused, so a call while it is already added dismisses it instead of showing it again.
     */
    private void showCartDialog(int type) {
        Bundle arg = new Bundle();
        arg.putParcelable("GoodsInfoBean", goodsInfoBean);
        arg.putInt("addOrBuy", type);
        carDialogFragment.setArguments(arg);
        if (carDialogFragment.isAdded()) {
            carDialogFragment.dismiss();
        } else {
            carDialogFragment.show(getFragmentManager(), "carDialogFragment");
        }
    }

    @Override
    protected void startRequestData(int index) {
        // Each case posts the current contents of map, so any keys that earlier calls left in it
        // are sent as well.
        super.startRequestData(index);
        switch (index) {
            case goodsstock:
                getDataWithPost(goodsstock, Host.hostUrl + "/app/Mall/get_specification", map);
                break;
            case insertcar:
                getDataWithPost(insertcar, Host.hostUrl + "/app/Mall/insertShopCar", map);
                break;
            case confirminfo:
                    getDataWithPost(confirminfo, Host.hostUrl + "/app/Order/confirmGoodsInfo", map);
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/Mall/goods_info", map);
                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
            case collect:
                getDataWithPost(collect, Host.hostUrl + "/app/Mall/goods_collect", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        // Only a failed goods info request dismisses the progress dialog; other failures leave it
        // as it is.
        if (index == goodsinfo && dialog != null)
            dialog.dismiss();
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        // Each reply is parsed into the bean for its index, except insertcar and collect, whose
        // raw response string goes straight to the handler.
        switch (index) {
            case goodsstock:
                SpecificationBean showGoodsBean = new Gson().fromJson(response, SpecificationBean.class);
                onGoodsStock(showGoodsBean);
                Log.e("tag",response);
                break;
            case insertcar:
                onAddCart(response);
                Log.e("tag",response);
                break;
            case confirminfo:
                ConfirmOrderBean bean = new Gson().fromJson(response, ConfirmOrderBean.class);
                onAddPay(bean);
                Log.e("tag",response);
                break;

            case goodsinfo:
                GoodsInfoBean beans = new Gson().fromJson(response, GoodsInfoBean.class);
                onGetGoodsInfo(beans);
                Log.e("tag3",response);
                break;
            case shopinfo:
                ShopInfoBean beans2 = new Gson().fromJson(response, ShopInfoBean.class);
                onShopInfo(beans2);
                Log.e("tag2",response);
                break;
            case collect:
                onCollect(response);
                Log.e("tag",response);
                break;
        }
    }

    @OnClick({R.id.ivLeft, R.id.addCar, R.id.pay,  R.id.kf, R.id.dp, R.id.sc, R.id.goodsbtn, R.id.infobtn, R.id.pjbtn, R.id.paycart})
    public void onViewClicked(View view) {
        // All ten bound ids share this method and are told apart by the id of the clicked view.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.addCar:
                showCartDialog(1);
                break;
            case R.id.pay:
                    showCartDialog(2);
                break;
            case R.id.kf:
                startActivity(HelpFeedbackActivity.class);
                break;
            case R.id.dp:
                // The dp, infobtn and pjbtn cases read goodsInfoBean, which is set only by a goods
                // info reply, so they require that reply to have arrived.
                startShop(goodsInfoBean.getMerchants_id());
                break;
            case R.id.sc:
                    // Refreshes uid and token in the map; goods_id is already there from onResume.
                    map.put("uid",uid);
                    map.put("token",token);
                    startRequestData(collect);
                break;
            case R.id.goodsbtn:
                goodsbtnx.setVisibility(View.VISIBLE);
                infobtnx.setVisibility(View.INVISIBLE);
                pjbtnx.setVisibility(View.INVISIBLE);
                break;
            case R.id.infobtn:
                // infobtn opens the detail page in a separate web screen, with the same query as
                // the embedded page and the flag "0".
                goodsbtnx.setVisibility(View.VISIBLE);
                infobtnx.setVisibility(View.INVISIBLE);
                pjbtnx.setVisibility(View.INVISIBLE);
                startWeb("商品详情", Host.hostUrl + "/webh5/index.html?goods_id=" + id + "&uid=" + uid + "&token=" + token + "&merchants_id=" + goodsInfoBean.getMerchants_id(), "0");
                break;
            case R.id.pjbtn:
                goodsbtnx.setVisibility(View.VISIBLE);
                infobtnx.setVisibility(View.INVISIBLE);
                pjbtnx.setVisibility(View.INVISIBLE);
                startAllCommentFragment(goodsInfoBean.getGoods_id(),goodsInfoBean.getGoods_name(),goodsInfoBean.getGoods_img());
                break;
            case R.id.paycart:
                startCarHomeFragment();
                break;
        }
    }

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * 动态申请权限(拨打电话)
     */

    private void requestCallPermission() {
        // If the permission is already granted, the call is placed at once. If the system says a
        // rationale should be shown, it shows a toast and opens this app's settings page instead
        // of asking. Otherwise it asks for CALL_PHONE with request code 1.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CALL_PHONE)) {
                ToastUtils.showToast(getContext().getApplicationContext(), "请授权！");
                // 跳转到系统设置权限页面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // 申请授权
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            CallPhone();
        }

    }


    private void CallPhone() {
        Intent intent = new Intent();
        // ACTION_CALL places the call directly rather than opening the dialer, and needs the
        // CALL_PHONE permission to be granted.
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the root element's layout params are not resolved
        // against container.
        return inflater.inflate(R.layout.fragment_goods_info, null);
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initUI, which sets the visibility of goodsbtnx, infobtnx and
        // pjbtnx.
        unbinder = ButterKnife.bind(this, rootView);
        initUI();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the listeners and bound fields; the unbinder throws if it is asked to unbind a
        // second time.
        unbinder.unbind();
    }
}
