/*
 * Shows the signed-in user's profile and shopping shortcuts. On each resume it reads the stored
 * user, puts uid and token into the shared request map and posts the user-info request. doSuccess
 * parses the JSON reply and onGetUser renders it. Every bound click goes to onViewClicked, which
 * sends a user with no stored login to startLogin and otherwise opens the screen for the tapped
 * id. A share popup is built on each view creation and shown over rootview from the share entry.
 * userBean, userCenter and map are shared state, so what the click handlers see depends on the
 * last resume and the last successful reply.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dou361.baseutils.utils.UIUtils;
import com.google.gson.Gson;
import com.king.base.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.FirstEvent;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.UserCenterBean;
import tts.project.zbaz.ui.activity.AttentionActivity;
import tts.project.zbaz.ui.activity.HelpFeedbackActivity;
import tts.project.zbaz.ui.activity.MarkerApplyActivity;
import tts.project.zbaz.ui.activity.MyLeftMoneyActivity;
import tts.project.zbaz.ui.activity.SetActivity;
import tts.project.zbaz.ui.activity.StartLiveStepActivity;
import tts.project.zbaz.ui.activity.push.RecordVideoActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.view.dialog.PushDialogFragment;

/**
 * The request codes passed to getDataWithPost are the same constants that doSuccess switches on,
 * so a reply can be matched to its endpoint.
 */
public class MineHomeFragment extends BaseFragment {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tv_send_diamond)
    TextView tvSendDiamond;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_waitpay)
    LinearLayout tvWaitpay;
    @BindView(R.id.nopayment_num)
    TextView nopayment_num;
    @BindView(R.id.sh_num)
    TextView sh_num;
    @BindView(R.id.tv_waitsend)
    LinearLayout tvWaitsend;
    @BindView(R.id.tv_waitreceive)
    LinearLayout tv_waitreceive;
    @BindView(R.id.wc_num)
    TextView wc_num;
    @BindView(R.id.btn_waitcomment)
    LinearLayout btnWaitcomment;
    @BindView(R.id.RefundCount_num)
    TextView RefundCount_num;
    @BindView(R.id.tvOrderAll_num)
    TextView tvOrderAllNum;
    @BindView(R.id.tv_aftersale)
    LinearLayout tvAftersale;
    @BindView(R.id.my_account)
    LinearLayout myAccount;
    @BindView(R.id.my_collection)
    LinearLayout myCollection;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.my_address)
    LinearLayout myAddress;
    @BindView(R.id.my_coupon)
    LinearLayout myCoupon;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.my_setting)
    ImageView mySetting;
    @BindView(R.id.my_help)
    LinearLayout myHelp;
    @BindView(R.id.my_aboutus)
    LinearLayout myAboutus;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.all_bg)
    ConstraintLayout allBg;
    @BindView(R.id.rootview)
    ScrollView rootview;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    /**
     * Set in onCreateView and released in onDestroyView. The pair has to stay balanced for each
     * view creation.
     */
    Unbinder unbinder;

    /**
     * The last successfully parsed user_info reply. It is null until the first reply arrives, and
     * the my_shop_message and my_sale branches check for that.
     */
    private UserCenterBean userCenter;
    /**
     * The stored login, read in initUI and again in every onResume. Null means logged out, and
     * then every click is redirected to login.
     */
    private UserBean userBean;

    /**
     * Request codes for startRequestData. onResume issues data; each of the other codes maps to
     * its own endpoint in the switch.
     */
    public static final int data = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;
    /**
     * One parameter map shared by every request, so all endpoints receive the same uid and token
     * entries.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Starts empty. onGetUser sets it to the reply's apply_state, or to "0" when the reply's value
     * is empty.
     */
    private String Apply_state = "";

    /**
     * Empty strings when no user is stored, so the request still carries both keys.
     */
    private String uid = "";
    private String token = "";

    public static MineHomeFragment newInstance() {
        Bundle args = new Bundle();
        MineHomeFragment fragment = new MineHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the root view returned by the base class, so every @BindView id must exist
        // in fragment_mine or bind throws. initUI runs after binding on each view creation.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        initUI();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the root's layout_ params are not resolved against
        // container.
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    public void initUI() {
        // userBean is loaded before initSharePop because the popup's thumbnail image is built from
        // it during setup.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        initSharePop();
    }

    private void initSharePop(){
        // A new popup is built every time the view is created, replacing the previous one.
        share_pop = new PopupWindow();
        View view = View.inflate(getActivity(), R.layout.fenxiang_pop, null);
        // Tapping parentview or close dismisses the popup.
        view.findViewById(R.id.parentview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_pop.dismiss();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_pop.dismiss();
            }
        });
        // The thumbnail is built once from the user's image at setup. Both web-link shares reuse
        // it, so it keeps the image that was current when the view was created.
        UMImage image = new UMImage(getContext(),userBean.getImg());

        view.findViewById(R.id.pengyouquan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WEIXIN_CIRCLE, WEIXIN and QQ buttons share fixed text only. The SINA and
                // QZONE buttons build a web link instead.
                new ShareAction(getActivity()).withText("我在悦选app购物,快来围观.").setCallback(umShareListener).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
            }
        });
        view.findViewById(R.id.weixinhaoyou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(getActivity()).withText("快来悦选app购物,快来围观.").setCallback(umShareListener).setPlatform(SHARE_MEDIA.WEIXIN).share();
            }
        });
        view.findViewById(R.id.weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link, title and description read userBean when tapped, so they reflect the
                // user loaded by the latest onResume.
                UMWeb web = new UMWeb(userBean.getUrl());
                web.setThumb(image);  //缩略图
                web.setTitle("嘿！你的好友「"+userBean.getUsername()+"」 正在直播");//标题
                web.setDescription("这么多人在强势围观"+userBean.getUsername()+"难道想在直播间里搞事情？");//描述
                new ShareAction(getActivity()).withMedia(web).setCallback(umShareListener).setPlatform(SHARE_MEDIA.SINA).share();
            }
        });
        view.findViewById(R.id.qq_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(getActivity()).withText("快来悦选app购物,快来围观.").setCallback(umShareListener).setPlatform(SHARE_MEDIA.QQ).share();
            }
        });
        view.findViewById(R.id.qq_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(userBean.getUrl());
                web.setThumb(image);  //缩略图
                web.setTitle("嘿！你的好友「"+userBean.getUsername()+"」 正在直播");//标题
                web.setDescription("这么多人在强势围观"+userBean.getUsername()+"难道想在直播间里搞事情？");//描述
                new ShareAction(getActivity()).withMedia(web).setCallback(umShareListener).setPlatform(SHARE_MEDIA.QZONE).share();
            }
        });
        view.findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying happens only when a user is stored. Otherwise the tap does nothing and
                // the popup stays open.
                if(userBean!=null){
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
                    cmb.setText(userBean.getUrl());
                    UIUtils.showToastCenterShort("复制链接成功");
                    share_pop.dismiss();
                }
            }
        });

        share_pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        share_pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty background drawable, together with focusable and outside-touchable, lets a
        // touch outside the popup dismiss it.
        share_pop.setBackgroundDrawable(new BitmapDrawable());
        share_pop.setFocusable(true);
        share_pop.setOutsideTouchable(true);
        share_pop.setContentView(view);
    }

    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration is tied to the fragment's lifetime, not its view's, and is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is re-read on every resume so that a login or logout done on another screen
        // shows up here.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        if (userBean != null) {
            uid = userBean.getUser_id();
            token = userBean.getToken();
        } else {
            uid = "";
            token = "";
        }
        // put overwrites the previous values, so the map always holds the current uid and token.
        // When logged out, both are empty strings.
        map.put("uid", uid);
        map.put("token", token);
        // Every resume refetches the user info, even when nothing has changed.
        startRequestData(data);

    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        // A code that is not listed sends no request.
        switch (what) {
            case data:
                getDataWithPost(data, Host.hostUrl + "/app/user/user_info", map);
                break;
            case follow:
                getDataWithPost(follow, Host.hostUrl + "/app/User/follow_merchants", map);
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
    protected void doFailed(int requestId, int what, String result) {
        // The failure is handled entirely by the base class; nothing on this screen changes.
        super.doFailed(requestId, what, result);
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        switch (what) {
            case data:
                // The whole reply body is parsed as a UserCenterBean. A malformed body makes Gson
                // throw a JsonSyntaxException here.
                UserCenterBean beans2 = new Gson().fromJson(result, UserCenterBean.class);
                onGetUser(beans2);
                break;
            // A shopinfo reply is only logged.
            case shopinfo:
                Log.e("tag2", result);
        }
    }

    /**
     * The exact message "token failed" clears the stored login and resets the header to its
     * logged-out look. A message containing the host-lookup text is ignored. Any other message is
     * shown as a toast.
     */
    public void onError(Throwable t) {
        if (t.getMessage().equals("token failed")) {
            // Saving null under "userbean" clears the persisted user, so the next onResume loads
            // no user and sends empty uid and token.
            SPUtils.saveObJ1(getContext(), "userbean", null);
            userBean = null;
            btnLogin.setVisibility(View.VISIBLE);
            tvName.setText("");
            tvAddress.setText("");
            tvSignature.setText("");
            tvSendDiamond.setVisibility(View.GONE);
            tvIntegral.setText("");
        } else {
            if (t.getMessage().indexOf("No address associated with hostname") != -1) {
                // host lookup failures are not shown to the user
            } else {
                ToastUtils.showToast(getContext().getApplicationContext(), t.getMessage());
            }
        }
    }

    public void onGetUser(UserCenterBean userCenterBean) {
        // A null reply is ignored, and the previous display stays as it was.
        if (userCenterBean != null) {
            userCenter = userCenterBean;
            tvName.setText(userCenter.getUsername());
            tvAddress.setText(userCenter.getAddress());
            tvSignature.setText(userCenter.getSignature());
            // DiskCacheStrategy.ALL lets Glide keep both the original image and the resized result
            // on disk.
            Glide.with(getContext()).load(userCenterBean.getHeader_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAvatar);
            tvSendDiamond.setVisibility(View.GONE);
            // tvIntegral shows the phone number from the reply. tvSendDiamond is hidden whenever a
            // reply is rendered.
            tvIntegral.setText(userCenterBean.getPhone());
            // For example, an empty or null apply_state in the reply leaves Apply_state set to
            // "0".
            if (!TextUtils.isEmpty(userCenterBean.getApply_state())) {
                Apply_state = userCenterBean.getApply_state();
            } else {
                Apply_state = "0";
            }
            // The login button is hidden once a profile has been rendered. onError shows it again
            // on "token failed".
            btnLogin.setVisibility(View.GONE);
        }
    }


    /**
     * Offers live or video start. The prelive choice does nothing. The main screen's start button
     * shows it.
     */
    public static void showPushDialog(final Context context, FragmentManager manager) {
        PushDialogFragment.newInstances().setOnClickListener(new PushDialogFragment.onClickListener() {
            @Override
            public void live() {
                // Activities are started from the passed context, so this method does not depend
                // on any fragment instance.
                context.startActivity(new Intent(context, StartLiveStepActivity.class));
            }

            @Override
            public void video() {
                context.startActivity(new Intent(context, RecordVideoActivity.class));
            }

            @Override
            public void prelive() {
            }
        }).show(manager, PushDialogFragment.class.getName());
    }

    @OnClick({R.id.ivRight, R.id.ivAvatar, R.id.tv_name, R.id.tv_address, R.id.tv_integral,
            R.id.my_account, R.id.my_setting, R.id.my_coupon, R.id.my_aboutus, R.id.my_help,
            R.id.my_collection, R.id.my_address,
            R.id.tv_waitpay, R.id.tv_waitsend, R.id.tv_waitreceive,
            R.id.btn_waitcomment, R.id.tv_aftersale, R.id.my_sale, R.id.my_invoice, R.id.tv_benfits,
            R.id.tv_footer, R.id.tv_focus, R.id.tv_collection, R.id.ll_slae, R.id.llactivityrecord, R.id.ll_footer,
            R.id.tv_recharge, R.id.llfans, R.id.my_shop_message, R.id.rl_all, R.id.llshare,R.id.ll_collection,R.id.btnLogin,R.id.my_focus})
    public void onViewClicked(View view) {
        // This check comes before the switch, so while logged out every bound tap, btnLogin
        // included, goes straight to startLogin.
        if (userBean == null) {
            startLogin();
            return;
        }
        // Ids with no case here, such as tv_integral, do nothing once the login check has passed.
        switch (view.getId()) {
            case R.id.ivRight:
                startnewmsg();
                break;
            case R.id.btnLogin:
                startLogin();
                break;
            case R.id.my_collection:
                startMyCollectionFragment();
                break;
            //收货地址
            case R.id.my_address:
                startRewareAddressFragment();
                break;
            //全部订单
            case R.id.rl_all:
                // Order list filter codes: "0" all, "1" awaiting payment, "2" awaiting shipment,
                // "3" awaiting receipt, "4" awaiting review. For example, a tap on tv_waitsend
                // calls startMyOrderFragment("2").
                startMyOrderFragment("0");
                break;
            //代付款
            case R.id.tv_waitpay:
                startMyOrderFragment("1");
                break;
            //待发货
            case R.id.tv_waitsend:
                startMyOrderFragment("2");
                break;
            //待收货
            case R.id.tv_waitreceive:
                startMyOrderFragment("3");
                break;
            //带评价
            case R.id.btn_waitcomment:
                startMyOrderFragment("4");
                break;

            //点击头像
            case R.id.ivAvatar:
                startPersonalnfoFragment();
                break;

            //点击名字
            case R.id.tv_name:
                startPersonalnfoFragment();
                break;
            case R.id.tv_address:
                startPersonalnfoFragment();
                break;
            //售后
            case R.id.tv_aftersale:
                startAfterSaleFragment();
                break;
            //设置按钮
            case R.id.my_setting:
                startActivity(new Intent(getContext(), SetActivity.class));
                break;
            //帮助与反馈
            case R.id.my_help:
                startActivity(HelpFeedbackActivity.class);
                break;
            case R.id.my_invoice:
                startMyInvoiceFragment(MyInvoiceFragment.CHECK);
                break;
            case R.id.my_shop_message:
                // Before the first user_info reply arrives, userCenter is null and the tap is
                // ignored.
                if (userCenter != null) {
                    startMJ(userCenter.getApply_state());
                }
                break;
            //优惠券
            case R.id.my_coupon:
                startCouponFragment();
                break;
            //关于我们
            case R.id.my_aboutus:
                startWeb("关于我们", "http://shoplive.example//api/merchant/agreement/id/13", "0");
                break;

            // my_focus and tv_focus share one branch. Likewise my_account and tv_recharge, the two
            // collection ids and the two footer ids each reach the same screen.
            case R.id.my_focus:
            case R.id.tv_focus:
                startActivity(AttentionActivity.class);
                break;
            case R.id.my_account:
            case R.id.tv_recharge:
                startActivity(MyLeftMoneyActivity.class);
                break;
            case R.id.ll_collection:
            case R.id.tv_collection:
                startCollectionFragment();
                break;
            case R.id.ll_footer:
            case R.id.tv_footer:
                startFooterFragment();
                break;
            //免费活动
            case R.id.tv_benfits:
                startactivitybenfits();
                break;
            //商家申请
            case R.id.my_sale:
                // Without a parsed reply there is no application state to check, so the tap is
                // ignored.
                if (userCenter == null) {
                    break;
                }
                String apply_state = userCenter.getApply_state();
                // "0" (not applied) opens the application screen with the state in the STATE
                // extra. "1" (pending) and "2" (approved) only show a toast.
                switch (apply_state){
                    //未申请
                    case "0":
                        Intent intent = new Intent(getContext(), MarkerApplyActivity.class);
                        intent.putExtra("STATE",userCenter.getApply_state());
                        startActivity(intent);
                        break;
                    //待审核
                    case "1":
                        tts.project.zbaz.utils.ToastUtils.show(getContext(),"已提交审核,审核中..");
                        break;
                    //已通过
                    case "2":
                        tts.project.zbaz.utils.ToastUtils.show(getContext(),"恭喜您,已通过审核");
                        break;
                    //未通过
                    case "3":
                    // "3" (rejected) falls through to default, so a rejected state or any unlisted
                    // state reopens the application screen with its state.
                    default:
                        Intent intent1 = new Intent(getContext(), MarkerApplyActivity.class);
                        intent1.putExtra("STATE",userCenter.getApply_state());
                        startActivity(intent1);
                        break;
                }
                break;

            //活动记录
            case R.id.llactivityrecord:
                startactivityrecord();
                break;
            //粉丝榜
            case R.id.llfans:
                startfansfragment();
                break;
            //收益榜
            case R.id.ll_slae:
                startsalebenfits();
                break;
            //发布分享
            case R.id.llshare:
                // The popup is centered over rootview, which is only bound between onCreateView
                // and onDestroyView.
                share_pop.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView. From here until the next onCreateView, the
        // bound fields are null.
        unbinder.unbind();
    }
    /**
     * Assigned in initSharePop on each view creation and read by the llshare branch and by the
     * popup's own close handlers.
     */
    private PopupWindow share_pop;

    /**
     * One listener is shared by every share button in the popup and reports the outcome as a
     * toast. onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(), "失败了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

}
