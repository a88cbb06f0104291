/*
 * Hosts one fragment screen, chosen by the integer "key_fragment" extra of the launching intent,
 * so many screens share a single activity and layout. onCreate reads the key and makes the status
 * bar translucent for keys 6, 7 and 257 on API 19 and up. It then inflates the layout, and
 * swichFragment builds the matching fragment from that screen's other extras; replaceFragment
 * swaps it into R.id.fragmentContent. The activity registers with the default EventBus in onCreate
 * and unregisters in onDestroy. It also forwards activity results to the Umeng share API.
 */
package tts.project.zbaz.ui.fragment.market;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ConfirmOrderBean;
import tts.project.zbaz.ui.activity.LoginActivity;

public class ContentActivity extends AppCompatActivity {

    /**
     * Screen selector from the "key_fragment" extra, defaulting to 0, which matches no case, so
     * nothing is shown. swichFragment switches on this field rather than on its intent argument,
     * so the field must be set before that call.
     */
    private int fragmentKey;
    /**
     * Sentinel meaning "no colour given". As an ARGB int, -1 is 0xFFFFFFFF (opaque white), so
     * passing that colour to setStatusViewColor is treated the same as passing no colour.
     */
    private static final int INVALID_VAL = -1;
    /**
     * Tint used for the added status bar view on API 19 and 20 when setStatusViewColor receives
     * INVALID_VAL.
     */
    private static final int COLOR_DEFAULT = Color.parseColor("#7f000000");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentKey = getIntent().getIntExtra("key_fragment", 0);
        // Only these three keys draw under a translucent status bar. setStatusViewColor checks
        // this flag on API 19 and 20, so only these screens get the coloured view added there.
        if (fragmentKey == 6
                || fragmentKey == 7
                || fragmentKey == 257) {
            // FLAG_TRANSLUCENT_STATUS exists from KITKAT (API 19), hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // The layout must be inflated before swichFragment runs, because the fragment transaction
        // targets R.id.fragmentContent inside it.
        setContentView(R.layout.content);
        // The intent supplies the per-screen extras, while the case itself comes from fragmentKey
        // read above.
        swichFragment(getIntent());
        // Paired with unregister in onDestroy. EventBus rejects registering a class without a
        // public @Subscribe method, which onEventExit provides.
        EventBus.getDefault().register(this);
        // Tints the status bar for every screen on API 21+; on API 19 and 20 only the translucent
        // screens flagged above get the added view.
        setStatusViewColor(getResources().getColor(R.color.colorPrimaryDark));
    }


    /**
     * 设置状态栏颜色
     */
    @TargetApi(21)
    public void setStatusViewColor(int statusColor) {
        // On API 21 and up the window colour is set directly; INVALID_VAL leaves the current
        // status bar colour unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            if (statusColor != INVALID_VAL) {
                getWindow().setStatusBarColor(statusColor);
            }
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21
                && (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            // Below API 21 there is no status bar colour call, so a plain View of status-bar
            // height is appended to the content root to paint the area behind the translucent bar.
            // Example: called with colorPrimaryDark, color becomes that value; called with -1, it
            // stays COLOR_DEFAULT.
            int color = COLOR_DEFAULT;
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            if (statusColor != INVALID_VAL) {
                color = statusColor;
            }
            View statusBarView = new View(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(this));
            statusBarView.setBackgroundColor(color);
            // Every call that reaches this branch appends a new view; nothing here removes a
            // previously added one.
            contentView.addView(statusBarView, lp);
        }
    }

    /**
     * Looks up the system "status_bar_height" dimension by name in the "android" package.
     * getIdentifier returns 0 when no such resource exists, so the method then returns 0 and the
     * added view has zero height.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register in onCreate; without it the default bus would keep
        // delivering to, and referencing, the destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives Boolean events posted to the default bus. ASYNC mode delivers them on a background
     * thread, so any code placed here must not touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventExit(Boolean isBool) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes fragmentKey from getIntent() only. swichFragment is not called again here, so
        // the fragment already shown does not change.
        fragmentKey = getIntent().getIntExtra("key_fragment", 0);
    }

    /**
     * Maps fragmentKey to a fragment built from that screen's extras and shows it. Keys with no
     * case fall to default and leave the container empty. String extras missing from the intent
     * arrive as null, and int or boolean extras fall back to the default given in each call.
     */
    public void swichFragment(Intent intent) {
        switch (fragmentKey) {
            case 3:
                String title = intent.getStringExtra("key_title");
                String url = intent.getStringExtra("key_url");
                String type = intent.getStringExtra("key_slug");
                replaceFragment(WebFragment.newInstance(url, title, type));
                break;
            case 293:
                String title1 = intent.getStringExtra("key_title");
                String url1 = intent.getStringExtra("key_url");
                String type1 = intent.getStringExtra("key_slug");
                replaceFragment(WeblabelFragment.newInstance(url1, title1, type1));
                break;
            case 49:
                replaceFragment(ClassFragment.newInstance());
                break;
            case 288:
                replaceFragment(FooterFragment.newInstance());
                break;
            case 6:
                String shop_id = intent.getStringExtra("goods_id");
                replaceFragment(ShopFragment.newIntance(shop_id));
                break;
            case 7:
                String goods_id = intent.getStringExtra("goods_id");
                String shopid = intent.getStringExtra("shop_id");
                String seller_id = intent.getStringExtra("sellerId");
                String LIVE_ID = intent.getStringExtra("LIVE_ID");
                // Seller id and live id become "" when null or empty, so the fragment always
                // receives non-null strings for them; goods_id and shop_id are passed as read and
                // may be null.
                if (TextUtils.isEmpty(seller_id)) {
                    seller_id = "";
                }
                if (TextUtils.isEmpty(LIVE_ID)) {
                    LIVE_ID = "";
                }
                replaceFragment(GoodsInfoFragment.newInstance(goods_id, shopid, seller_id, LIVE_ID));
                break;
            case 17://搜素共产的搜索结果
                String Shopid = intent.getStringExtra("shop_id");
                replaceFragment(SearchGoodsFragment.newInstance(Shopid));
                break;
            case 9:
                String class_uuid1 = intent.getStringExtra("class_uuid");
                String class_name = intent.getStringExtra("USERNAME");
                String class_img = intent.getStringExtra("img");
                replaceFragment(ItemClassFragment.newInstance(class_uuid1, class_name, class_img));
                break;
            case 51:
                String SHOPID = intent.getStringExtra("shop_id");
                replaceFragment(ShopInfoFragment.newInstance(SHOPID));
                break;
            case 25://申请退款
                String refund_order_id = intent.getStringExtra("refund_order_id");
                String refund_goods_id = intent.getStringExtra("goods_id");
                String refund_state = intent.getStringExtra("state");
                replaceFragment(ApplyRefundFragment.newIntance(refund_order_id, refund_goods_id, refund_state));
                break;
            case 24://物流详情
                String order_id2 = intent.getStringExtra("logistics_order_no");
                String order_no = intent.getStringExtra("logistics_no");
                String order_img = intent.getStringExtra("img");
                replaceFragment(LogisticsDetailsFragment.newInstance(order_id2, order_no, order_img));
                break;
            case 101://确认订单
                ConfirmOrderBean confirmOrderBean = intent.getParcelableExtra("ConfirmOrderBean");
                String car_ids = intent.getStringExtra("car_ids");
                // Without "car_ids" the one-argument factory is used; when ids are present, the
                // two-argument form receives them as well.
                if (TextUtils.isEmpty(car_ids)) {
                    replaceFragment(ConfirmOrderFragment.newIntance(confirmOrderBean));
                } else {
                    replaceFragment(ConfirmOrderFragment.newIntance(confirmOrderBean, car_ids));
                }
                break;
            case 102://确认支付结果
                String state_id = intent.getStringExtra("state");
                String order_merchants_id = intent.getStringExtra("order_id");
                replaceFragment(PayResultFragment.newIntance(state_id, order_merchants_id));
                break;

            case 97://我的订单
                String state_order = intent.getStringExtra("state");
                replaceFragment(MyOrderFragment.newIntance(state_order));
                break;
            case 98://售后
                replaceFragment(AfterSaleFragment.newIntance());
                break;
            case 272://收藏举报
                replaceFragment(CollectionFragment.newInstance(""));
                break;
            case 279://新消息
                replaceFragment(NewMessageFragment.newInstance(""));
                break;
            case 281://消息详情
                String content = intent.getStringExtra("NAME");
                replaceFragment(MsgDetailsFragment.newInstance(content));
                break;
            case 88://帮助
                replaceFragment(HelpFragment.newIntance());
                break;
            case 275://粉丝
                replaceFragment(FansFragment.newInstance());
                break;
            case 256://售后订单详情

                String refund_id = intent.getStringExtra("refund_id");
                replaceFragment(RefundOrderDetailsFtagment.newInstance(refund_id));
                break;
            case 103:
                String showleft = intent.getStringExtra("SHOW_LEFT");
                CarFragment car_fragment = CarFragment.newInstances2(showleft);
                replaceFragment(car_fragment);
                break;
            case 258://资讯
                replaceFragment(HomeArticleClassFragment.newInatances());
                break;
            case 259://资讯详情
                String crticleId = intent.getStringExtra("ARTICLE_ID");
                replaceFragment(ArticleDetailsFragment.newInatances(crticleId));
                break;
            case 36://我要申加入媒体人
                replaceFragment(MJFragment.newInstance(intent.getStringExtra("Apply_state")));
                break;
            case 82://我的信息
                replaceFragment(PersonalInfoFragment.newIntance());
                break;
            case 22:
                replaceFragment(NickNameFragment.newInstance());
                break;
            case 21://性别
                replaceFragment(SexFragment.newInstance());
                break;
            case 104://评论
                String orderMerchantsId = intent.getStringExtra("order_merchants_id");
                replaceFragment(GoodsCommentsFragment.newInstance(orderMerchantsId));
                break;
            case 105://评论
                String goodsid = intent.getStringExtra("goods_id");
                String goodsname = intent.getStringExtra("goods_name");
                String goodsimg = intent.getStringExtra("goodsImg");
                replaceFragment(AllCommentFragment.newInstance(goodsid, goodsimg, goodsname));
                break;
            case 86://优惠券
                replaceFragment(CouponFragment.newIntance("0"));
                break;
            case 264://直播间
                replaceFragment(PreliveListFragment.newInstances());
                break;
            case 263://选择商品
                // IS_LIVE defaults to false when absent and is handed over through a setter rather
                // than the factory method.
                boolean islive = intent.getBooleanExtra("IS_LIVE", false);
                ChoosegoodsFragment fragmnet = ChoosegoodsFragment.newInstances();
                fragmnet.setislive(islive);
                replaceFragment(fragmnet);
                break;
            case 290://选择商品
                boolean islive2 = intent.getBooleanExtra("IS_LIVE", false);
                ChoosegoodsFragment3 fragmnet2 = ChoosegoodsFragment3.newInstances();
                fragmnet2.setislive(islive2);
                replaceFragment(fragmnet2);
                break;
            case 291://选择店铺
                boolean lie = intent.getBooleanExtra("IS_LIVE", false);
                ChooseShopFragment newanotherinstance = ChooseShopFragment.newanotherinstance(lie);
                replaceFragment(newanotherinstance);
                break;
            case 292:
                String merchanid = intent.getStringExtra("MERCHANTS_ID");
                boolean live4 = intent.getBooleanExtra("IS_LIVE", false);
                ChooseShopgoodsFragment ChooseShopgoodsfragment = ChooseShopgoodsFragment.newanotherinstance(merchanid, live4);
                replaceFragment(ChooseShopgoodsfragment);
                break;
            case 265:
                String id = intent.getStringExtra("userId");
                replaceFragment(otherhomeFragment.newInstance(id, ""));
                break;
            case 276://活动记录
                replaceFragment(Activityrecordfragment.newInstance());
                break;
            case 273://活动效益
                replaceFragment(ActivitybenfitsFragment.newInstance(""));
                break;
            case 274://带货收益
                replaceFragment(SalebenfitsFragment.newInstance(""));
                break;
            case 277://带货记录
                replaceFragment(SaleRecordFragment.newInstance());
                break;
            case 278:
                replaceFragment(SaleRecordFragment.newInstance());
                break;
            case 280://活动收益记录
                replaceFragment(Activitybenfitsrecordfragment.newInstance());
                break;
            case 289://提现
                replaceFragment(WithdrawFragment.newInstance());
                break;
            case 33://个人账号设置
                replaceFragment(MyDataOneFragment.newInstance());
                break;
            case 35://个人账号设置
                replaceFragment(MyDataThreeFragment.newInstance());
                break;
            case 16://搜索
                replaceFragment(SearchShopNewFragment.newInstance());
                break;
            case 85://地址
                int dj_type = intent.getIntExtra("type", 0);
                replaceFragment(MyAddressFragment.newIntance(dj_type));
                break;
            case 32://订单详情
                String order_id = intent.getStringExtra("order_id");
                replaceFragment(MyOrderDetailFragment.newIntance(order_id));
                break;
            case 4://登录
                // Key 4 shows no fragment: it opens LoginActivity and finishes this activity, so
                // no blank host remains behind the login screen.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case 19://商家分类商品
                replaceFragment(ShopTypeFragment.newInstance(intent.getStringExtra("type"), intent.getStringExtra("shop_id")));
                break;
            case 23://个性签名
                replaceFragment(SignatureFragment.newInstance(intent.getStringExtra("autograph")));
                break;
            case 34://入驻资料第二步
                // This screen receives the whole extras bundle instead of individual values.
                replaceFragment(MyDataTwoFragment.newInstance(intent.getExtras()));
                break;
            case 50://消息
                replaceFragment(NewMessageFragment.newInstance(""));
                break;
            case 96://我的收藏
                replaceFragment(new MyCollectionFragment());
                break;
            case 99://修改密码
                replaceFragment(ChangePwdFragment.newInstance());
                break;
            case 257://他人主页
                replaceFragment(otherhomeFragment.newInstance(intent.getStringExtra("member_id"), ""));
                break;
            case 260://发票
                replaceFragment(MyInvoiceFragment.newIntance(intent.getIntExtra("type", 0)));
                break;
            case 261://添加发票
                replaceFragment(AddInvoiceFragment.newIntance(intent.getStringExtra("invoice_type"), intent.getStringExtra("invoice_content")));
                break;
            default:
                break;
        }
    }


    /**
     * Convenience overload that targets the container defined in R.layout.content.
     */
    public void replaceFragment(Fragment fragmnet) {
        replaceFragment(R.id.fragmentContent, fragmnet);
    }

    public void replaceFragment(@IdRes int id, Fragment fragment) {
        // replace removes whatever fragment is already in the container. The transaction is not
        // added to the back stack, so Back leaves the activity instead of restoring an earlier
        // fragment. commit schedules the change rather than applying it immediately.
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first so fragments still get their results. Every result is then also passed
        // to the Umeng share API, so share and authorisation flows it started receive their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
