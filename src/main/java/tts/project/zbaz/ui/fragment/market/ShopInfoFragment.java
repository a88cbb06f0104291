/*
 * Shows one merchant's details page. On every resume it reads the saved user, puts uid, token and
 * the merchant id into a shared request map and posts the merchant-info request; the parsed reply
 * fills the header, ratings, address, follow button and live button. Clicks are handled in
 * onViewClicked: follow toggles through the follow request, the live button chains a live-info
 * request and then a state check, the phone row confirms and then checks the call permission, and
 * the license row opens a picture viewer. Request codes at the end pair each call in
 * startRequestData with its reply in doSuccess. All requests share one map, so keys set for one
 * call remain for later calls.
 */
package tts.project.zbaz.ui.fragment.market;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.king.base.util.ToastUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.LookLiveBean;
import tts.project.zbaz.bean.ShopClassBean;
import tts.project.zbaz.bean.ShopInfoBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class ShopInfoFragment extends BaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.shopimg)
    ImageView shopimg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.gz)
    TextView gz;
    @BindView(R.id.bysy_bt)
    TextView bysyBt;
    @BindView(R.id.bysy)
    TextView bysy;
    @BindView(R.id.jrsy_bt)
    TextView jrsyBt;
    @BindView(R.id.jrsy)
    TextView jrsy;
    @BindView(R.id.zrsy_bt)
    TextView zrsyBt;
    @BindView(R.id.zrsy)
    TextView zrsy;
    @BindView(R.id.in_shop)
    TextView inShop;
    @BindView(R.id.in_live)
    TextView inLive;
    @BindView(R.id.jj)
    TextView jj;
    @BindView(R.id.shopinfo)
    TextView shopinfo;
    @BindView(R.id.sjdh)
    TextView sjdh;
    @BindView(R.id.dpmc)
    TextView dpmc;
    @BindView(R.id.gsname)
    TextView gsname;
    @BindView(R.id.szdq)
    TextView szdq;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.kdsj)
    TextView kdsj;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.yyzz)
    TextView yyzz;
    /**
     * Captured in onCreateView and used for toasts, Glide loads, the saved-user lookup and the
     * confirm dialog.
     */
    Context context;
    /**
     * Merchant id, sent as merchants_id for the info request and as user_id2 for follow. It is
     * assigned only by newInstance, not read from the arguments bundle.
     */
    private String shop_id;
    /**
     * Follow state from the server: "1" shows the unfollow label, "2" shows the follow label, and
     * any other value hides the button. onFollow flips it between "1" and "2".
     */
    private String is_gz;
    /**
     * Live details from the orderdata reply, passed to LookLive once the state check answers "1".
     */
    private LookLiveBean itemBean;
    /**
     * Assigned only when the merchant's live id is not "0". It is sent with the orderdata request
     * when the live button is clicked.
     */
    private String live_id;
    /**
     * Business image URL from the merchant info, opened by the yyzz click.
     */
    private String zzimg;
    private UserBean userBean;

    /**
     * The Bundle is left empty; the id travels only in the field.
     */
    public static ShopInfoFragment newInstance(String id) {
        Bundle args = new Bundle();
        ShopInfoFragment fragment = new ShopInfoFragment();
        fragment.setArguments(args);
        fragment.shop_id= id;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view must be bound before initData runs, because initData writes to tvTitle.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        initUI();
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_shop_info, null);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        switch (what) {
            case orderdata:
                getDataWithPost(orderdata, Host.hostUrl + "/app/Live/live_info", map);
                break;
            case follow:
                getDataWithPost(follow, Host.hostUrl + "/app/User/follow_merchants", map);
                break;
            case shopinfos:
                getDataWithPost(shopinfos, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
            case waittopay:
                getDataWithPost(waittopay, Host.hostUrl + "/app/Pingxx/ping2", map);
                break;
            case waittopaynormal:
                getDataWithPost(waittopaynormal, Host.hostUrl + "/app/Pingxx/ping2", map);
                break;
            case receive:
                getDataWithPost(receive, Host.hostUrl + "/app/live/check_anchor_state", map);
                break;
            case returnorder:
                getDataWithPost(returnorder, Host.hostUrl + "/app/Order/return_order", map);
                break;
            case delete:
                getDataWithPost(delete, Host.hostUrl + "/app/address/del_invoice", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int id, String info) {
        super.doFailed(what, id, info);
    }

    @Override
    protected void doSuccess(int what, String content) {
        super.doSuccess(what, content);
        switch (what) {
            case shopinfos:
                ShopInfoBean bean1 = new Gson().fromJson(content, ShopInfoBean.class);
                onShopInfo(bean1);
                break;
            case follow:
                onFollow(content);
                break;
            case orderdata:
                LookLiveBean livebean = new Gson().fromJson(content, LookLiveBean.class);
                onlive_info(livebean);
                break;
            case receive:
                onISLive(content);
        }
    }

    public void initUI() {

    }

    public void initData() {
        tvTitle.setText("店铺详情");
    }

    @Override
    public void onResume() {
        super.onResume();
        userBean= SpSingleInstance.getSpSingleInstance().getUserBean(context);
        if (userBean != null) {
            uid = userBean.getUser_id();
            token = userBean.getToken();
        } else {
            uid = "";
            token = "";
        }
        map.put("uid", uid);
        map.put("token", token);
        map.put("merchants_id", shop_id);
        startRequestData(shopinfos);
    }

    /**
     * A "token failed" message logs out through tokenExit and drops userBean, so later follow and
     * live clicks take the tokenExit branch; any other message is shown as a toast.
     */
    public void onError(Throwable e) {
        if ("token failed".equals(e.getMessage())) {
            tokenExit();
            userBean = null;
        } else {
            ToastUtils.showToast(context.getApplicationContext(),e.getMessage());
        }
    }

    /**
     * An empty merchant name is treated as no data: only the follow button is hidden, and every
     * other view keeps its layout text.
     */
    public void onShopInfo(ShopInfoBean bean) {
        if (bean != null) {
            if (TextUtils.isEmpty(bean.getMerchants_name())) {
                gz.setVisibility(View.INVISIBLE);
            } else {
                title.setText(bean.getMerchants_name());
                content.setText("月销量：" + bean.getMonth_sales());
                shopinfo.setText(bean.getMerchants_content());
                bysyBt.setText(bean.getMerchants_star3());
                jrsyBt.setText(bean.getMerchants_star2());
                zrsyBt.setText(bean.getMerchants_star1());
                gsname.setText(bean.getCompany_name());
                // Parts are joined with no separator, so province "A", city "B" and country "C"
                // display as "ABC".
                address.setText( bean.getMerchants_province()+bean.getMerchants_city() + bean.getMerchants_country());
                time.setText(bean.getCreate_time());
                Glide.with(context).load(bean.getMerchants_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(shopimg);
                is_gz = bean.getIs_follow();
                zzimg = bean.getBusiness_img();
                // A live id of "0" greys and disables the live button and leaves live_id
                // unchanged. Any other id enables the button in red and stores the id for the
                // click.
                if("0".equals(bean.getLive_id())){
                    inLive.setBackgroundResource(R.drawable.bg_grow_frame);
                    inLive.setEnabled(false);
                    inLive.setTextColor(getResources().getColor(R.color.tx_3));
                }else{
                    inLive.setBackgroundResource(R.drawable.bg_red_frame);
                    inLive.setEnabled(true);
                    inLive.setTextColor(getResources().getColor(R.color.bg_1));
                    live_id =bean.getLive_id();
                }
                if (is_gz.equals("1")) {
                    gz.setText("取消关注");
                } else if (is_gz.equals("2")) {
                    gz.setText("+关注");
                }else{
                    gz.setVisibility(View.INVISIBLE);
                }
                // The number is saved for CallPhone, while the row shows a fixed label rather than
                // the number.
                number = bean.getContact_mobile();
                sjdh.setText("商家电话");
            }
        }
    }

    public void onAllShopClass(ArrayList<ShopClassBean> list) {
    }

    /**
     * The reply text is toasted as-is, and the local state flips without reading it, for example
     * "1" becomes "2" with the "+关注" label. If is_gz is neither value, nothing changes.
     */
    public void onFollow(String bean) {
        ToastUtils.showToast(context.getApplicationContext(),bean);
        if ("1".equals(is_gz)) {
            is_gz = "2";
            gz.setText("+关注");
        } else if ("2".equals(is_gz)) {
            is_gz = "1";
            gz.setText("取消关注");
        }
    }

    /**
     * Last step of the live chain (click, orderdata, onlive_info, receive, here). "1" means the
     * live is running: if the chat client is connected it joins with the saved itemBean, and
     * otherwise it logs out and logs in again with the user's chat credentials. Any other reply
     * toasts that the live has ended and disables the button the same way onShopInfo does for "0".
     */
    public void onISLive(String bean){
        if(bean.equals("1")){
            if (EMClient.getInstance().isConnected()){
                LookLive(itemBean);
            }else{
                EMClient.getInstance().logout(true);
                EMClient.getInstance().login(userBean.getHx_username(), userBean.getHx_password(), new EMCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }
        }else{
            ToastUtils.showToast(context.getApplicationContext(),"对不起，该直播已结束");
            inLive.setBackgroundResource(R.drawable.bg_grow_frame);
            inLive.setEnabled(false);
            inLive.setTextColor(getResources().getColor(R.color.tx_3));
        }
    }

    /**
     * Stores the live details for onISLive, then sends their live id to the state-check request.
     */
    public void onlive_info(LookLiveBean bean) {
        itemBean = bean;
        map.put("live_id",  itemBean.getLive_id());
        startRequestData(receive);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears every bound field and listener.
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft, R.id.gz, R.id.in_shop, R.id.in_live, R.id.sjdh, R.id.yyzz})
    public void onViewClicked(View view) {
        // Both the back arrow and in_shop simply close the screen through finish.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.gz:
                // Following needs a signed-in user. uid and token are put again, and the merchant
                // id is sent under user_id2.
                if (userBean != null) {
                    map.put("uid", uid);
                    map.put("token", token);
                    map.put("user_id2", shop_id);
                    startRequestData(follow);
                } else {
                    tokenExit();
                }
                break;
            case R.id.in_shop:
                finish();
                break;
            case R.id.in_live:
                // Starts the live chain only for a signed-in user; otherwise tokenExit runs.
                if (userBean != null) {
                    map.put("live_id", live_id);
                    startRequestData(orderdata);
                } else {
                    tokenExit();
                }
                break;
            case R.id.sjdh:
                // Asks for confirmation first; only the positive button goes on to the permission
                // check in sq.
                CurrencyDialog.Builder builder = new CurrencyDialog.Builder(context);
                builder.setMessage("是否拨打客服电话？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sq();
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
                break;
            case R.id.yyzz:
                // The viewer gets a one-item list holding the business image, with the start
                // position passed as the string "0".
                List<String> stringList2 = new ArrayList<>();
                stringList2.add(zzimg);
                Intent intent2 = new Intent(getContext(), ShowPictureActivity.class);
                intent2.putExtra("imagelist", (Serializable) stringList2);
                intent2.putExtra("position", "0");
                getContext().startActivity(intent2);
                break;
        }
    }

    /**
     * Empty until onShopInfo sets it, so a call made before that dials "tel:" with no number.
     */
    private String number = "";
    /**
     * Shared by every request. Keys such as live_id and user_id2 stay in the map after they are
     * first put and are sent with later requests too.
     */
    HashMap<String, String> map = new HashMap<>();
    //======================================ვ๑•̀ᖗ*•́๑ლ账号账号账号账号账号账号პ ͡ಥ ͜ ر ͡ಥ)账号账号账号账号账号账号账号======================================
    private String uid = "";
    private String token = "";
    /**
     * Request code passed to requestPermissions in sq.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * If the call permission is granted it dials at once. If it was refused before and a rationale
     * applies, it toasts and opens this app's settings page; otherwise it asks for the permission.
     */
    private void sq() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CALL_PHONE)) {
                ToastUtils.showToast(context.getApplicationContext(),"请授权！");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            CallPhone();
        }
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer, which is why it needs
     * the CALL_PHONE permission that sq checks first.
     */
    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Each code is both the switch key in startRequestData and the one handed back to doSuccess
     * for the matching reply.
     */
    public static final int orderdata = 1001;
    public static final int follow = 1002;
    public static final int waittopay = 1003;
    public static final int waittopaynormal = 1004;
    public static final int shopinfos = 1005;
    public static final int receive = 1006;
    public static final int delete = 1007;
    public static final int returnorder = 1008;
}
