/*
 * Shows one shop's page: a header with the shop's name, description, image and blurred backdrop, a
 * follow button, tabs for goods, live and replay, and videos, and a popup menu. onCreateView binds
 * the views and builds the pager and popup, and each onResume reloads the user's credentials and
 * requests shop info. The base class sends requests by code from startRequestData and reports back
 * through doSuccess and doFailed, which pass results on to onShopInfo, onAllShopClass and
 * onFollow. Every request posts the one shared map, so keys set for one call are still sent with
 * later ones. The parentview cover is shown at setup and hidden once the shop info request
 * answers, either way.
 */
package tts.project.zbaz.ui.fragment.market;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.base.adapter.ViewPagerFragmentAdapter;
import com.king.base.util.ToastUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.FirstEvent;
import tts.project.zbaz.bean.ShopClassBean;
import tts.project.zbaz.bean.ShopInfoBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

/*
 *
 * 店铺详情
 * */
public class ShopFragment extends BaseFragment {

    /**
     * Request codes: each selects an endpoint in startRequestData and a branch in doSuccess and
     * doFailed.
     */
    public static final int shopclass = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;
    /**
     * Shared by every request; keys are only added or overwritten, e.g. after a follow click it
     * still holds user_id2 when the next shop info request goes out.
     */
    HashMap<String, String> map = new HashMap<>();
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.gz)
    TextView gz;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.shopimg)
    ImageView shopimg;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.parentview)
    RelativeLayout parentview;

    Unbinder unbinder;
    private String shop_id;
    private UserBean userBean;
    private String uid = "";
    private String token = "";
    private List<Fragment> listData;
    private List<CharSequence> listTitle;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private PopupWindow popupWindow;
    private String is_gz; // 1 已关注 2 关注
    /**
     * Filled from the shop's contact mobile in onShopInfo and dialled by CallPhone; empty until
     * shop info loads.
     */
    private String number = "";

    private ShopInfoBean shopInfoBean;

    /**
     * The bundle stays empty; shop_id reaches the fragment only through this assignment.
     */
    public static ShopFragment newIntance(String shop_id) {
        Bundle bundle = new Bundle();
        ShopFragment shopFragment = new ShopFragment();
        shopFragment.setArguments(bundle);
        shopFragment.shop_id = shop_id;
        return shopFragment;
    }

    private AllGoodsClass allGoodsClass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before initUI, which touches parentview, viewPager and tabLayout.
        unbinder = ButterKnife.bind(this, view);
        initUI();
        return view;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_shop, null);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered in onCreate and removed in onDestroy, so the subscription follows the
        // fragment's lifetime, not its view's.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        // Each request posts whatever the map holds at that moment; an unknown code sends nothing.
        switch (what) {
            case shopclass:
                getDataWithPost(shopclass, Host.hostUrl + "/app/Mall/merchants_class", map);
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
    protected void doFailed(int code, int what, String netDesc) {
        super.doFailed(code, what, netDesc);
        // Only a shop info failure hides the cover; other failures are left to the base class.
        if (what == shopinfo) {
            parentview.setVisibility(View.GONE);
        }
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        switch (what) {
            case confirminfo:
                break;
            case goodsinfo:
                break;
            case shopclass:
                Gson gson1 = new Gson();
                // Parsed as a JSON array; Gson builds an ArrayList for a List type, which makes
                // the assignment work.
                ArrayList<ShopClassBean> beanList = gson1.fromJson(result,
                        new TypeToken<List<ShopClassBean>>() {
                        }.getType());
                onAllShopClass(beanList);
                Log.e("tag2", result);
                break;
            case shopinfo:
                Gson gson2 = new Gson();
                ShopInfoBean beans = gson2.fromJson(result, ShopInfoBean.class);
                onShopInfo(beans);
                Log.e("tag2", result);
                break;
            case follow:
                // The response body is not inspected; a successful follow request just flips the
                // local state.
                onFollow(result);
                Log.e("tag2", result);

                break;
            case collect:
                break;
        }
    }

    public void initUI() {
        parentview.setVisibility(View.VISIBLE);
        listTitle = new ArrayList<>();
        listData = new ArrayList<>();
        // The pager count comes from listTitle, so only the first three listData entries (goods,
        // lives and replays, videos) are shown, each under its title.
        listTitle.add(getText(R.string.all_goods));
        // Each tab page gets the shop id when it is created, so shop_id must be set before initUI
        // runs.
        listData.add(ShopGoodsFragment.newInstance(shop_id));
        listTitle.add("直播&回放");
        listData.add(LiveOrVideoFragment.newInstance(shop_id));
        listTitle.add(getText(R.string.add_video));
        listData.add(ShopVideoFragment.newInstance(shop_id));
        listData.add(ShopGoodsFragment.newInstance(shop_id));

        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), listData, listTitle);
        // Reads listData and listTitle directly, so changes to those lists show up through this
        // adapter.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        // ViewPager raises values under 1 to 1, so one page on each side of the current one stays
        // created.
        viewPager.setOffscreenPageLimit(0);
        // With autoRefresh true the tabs are rebuilt whenever the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        allGoodsClass = new AllGoodsClass();
        allGoodsClass.setOnClickListener(new AllGoodsClass.onClickListener() {
            @Override
            public void onclick(ShopClassBean shopClassBean, int pos) {
                // The clicked category's position, turned into a string, is what is passed on as
                // the type, not a field of the bean.
                startShopType(pos + "", shop_id);
            }

        });
        // Built once per view creation and reused by every showUp call.
        pop1();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reread on each resume so a login or logout elsewhere takes effect; with no user, uid and
        // token go back to empty strings.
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
        map.put("merchants_id", shop_id);
        // Shop info is therefore refetched on every resume, which also refreshes the follow state.
        startRequestData(shopinfo);

    }

    private class FragmentAdapter extends FragmentPagerAdapter {


        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return listData.get(i);
        }

        @Override
        public int getCount() {
            return listTitle.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come straight from listTitle; the fallback is used only if the list were
            // null.
            return listTitle != null ? listTitle.get(position) : super.getPageTitle(position);
        }
    }


    public void onShopInfo(ShopInfoBean bean) {
        if (bean != null) {
            shopInfoBean = bean;
            // An empty shop name is treated as no shop: the header stays unfilled and the follow
            // button is hidden.
            if (!TextUtils.isEmpty(bean.getMerchants_name())) {
                title.setText(bean.getMerchants_name());
                content.setText(bean.getMerchants_content());
                // The same image URL loads twice: plainly into shopimg, and center-cropped and
                // blurred (radius 20, sampling 3) into avatar. For avatar, SOURCE caches only the
                // download, so the blur is redone each time.
                Glide.with(getContext()).load(bean.getMerchants_img())
                        .error(R.drawable.wode_beijin3x)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(shopimg);
                Glide.with(getContext()).load(bean.getMerchants_img())
                        .centerCrop()
                        .bitmapTransform(new BlurTransformation(getContext(), 20, 3))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.wode_beijin3x)
                        .into(avatar);
                is_gz = bean.getIs_follow();
                // "1" shows the unfollow label and "2" the follow label; any other value hides the
                // button, and onFollow then changes nothing because neither of its branches
                // matches.
                if ("1".equals(is_gz)) {
                    gz.setText("取消关注");
                } else if ("2".equals(is_gz)) {
                    gz.setText("+关注");
                } else {
                    gz.setVisibility(View.INVISIBLE);
                }
                number = bean.getContact_mobile();
            } else {
                gz.setVisibility(View.INVISIBLE);
            }
        }
        // Runs even when bean is null, so the cover always goes away after a successful shop info
        // response.
        parentview.setVisibility(View.GONE);

    }

    public void onAllShopClass(ArrayList<ShopClassBean> bean) {
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("ShopClassBean", bean);
            // Arguments are set before the dialog is shown, since the dialog reads its category
            // list from them.
            allGoodsClass.setArguments(bundle);
            // Acts as a toggle: if the dialog is already added, a new category result closes it
            // instead of opening a second one.
            if (allGoodsClass.isAdded()) {
                allGoodsClass.dismiss();
            } else {
                allGoodsClass.show(getFragmentManager(), "AllGoodsClass");
            }

        }
    }

    public void onFollow(String bean) {
        // is_follow 1关注 2未关注
        if ("1".equals(is_gz)) {
            // Flips the stored state so the next click sends the opposite action, e.g. "1" becomes
            // "2" and the label goes back to follow.
            is_gz = "2";
            gz.setText("+关注");
        } else if ("2".equals(is_gz)) {
            is_gz = "1";
            gz.setText("取消关注");
        }

    }

    @OnClick({R.id.ivLeft, R.id.car, R.id.gz, R.id.ss, R.id.all, R.id.type})
    public void onViewClicked(View view) {
        // The id decides the action; ButterKnife calls this method for the six ids listed above.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.type:
                showUp(type);
                break;
            case R.id.ss:
                startGoodsSearch(shop_id);
                break;
            case R.id.car:
                // Cart and follow need a logged-in user loaded in onResume; without one, tokenExit
                // is called instead.
                if (userBean != null) {
                    startCarHomeFragment();
                } else {
                    tokenExit();
                }
                break;
            case R.id.gz:
                if (userBean != null) {
                    map.put("uid", uid);
                    map.put("token", token);
                    // The shop id travels as user_id2, and uid and token are put again so they
                    // match the latest onResume.
                    map.put("user_id2", shop_id);
                    startRequestData(follow);
                } else {
                    tokenExit();
                }
                break;
            case R.id.all:
                // Fetches the shop's categories; onAllShopClass then shows or closes the category
                // dialog.
                startRequestData(shopclass);
                break;
        }
    }


    /*pop*/

    private void pop1() {
        popupWindow = new PopupWindow(getActivity());
        View view = View.inflate(getActivity(), R.layout.pop1, null);
        RelativeLayout all_view = (RelativeLayout) view.findViewById(R.id.all_view);
        LinearLayout ll_xx = (LinearLayout) view.findViewById(R.id.ll_xx);
        LinearLayout ll_sy = (LinearLayout) view.findViewById(R.id.ll_sy);
        LinearLayout ll_jj = (LinearLayout) view.findViewById(R.id.ll_jj);
        LinearLayout ll_dh = (LinearLayout) view.findViewById(R.id.ll_dh);
        ll_xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Messages need a login; without one the popup stays open and tokenExit runs.
                if (userBean != null) {
                    startNews();
                    popupWindow.dismiss();
                } else {
                    tokenExit();
                }
            }
        });
        ll_sy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a FirstEvent carrying "4" for whichever subscriber handles it, then closes
                // the menu.
                EventBus.getDefault().post(new FirstEvent("4"));
                popupWindow.dismiss();
            }
        });
        ll_jj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startShopInfo(shop_id);
                popupWindow.dismiss();
            }
        });

        ll_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shopInfoBean is set only after shop info loads, so nothing opens until onShopInfo
                // has run with a non-null bean.
                if (shopInfoBean == null) {
                    return;
                }
                startChatActivity(shopInfoBean.getMerchants_name(), shopInfoBean.getHx_account(), shopInfoBean.getMerchants_img());
                popupWindow.dismiss();
            }
        });

        // Tapping the popup's root outside the entries closes it.
        all_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Older Android releases close a PopupWindow on an outside touch only when it has a
        // background, so an empty drawable is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable lets the back key close the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setContentView(view);

    }


    public void showUp(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // Placed in screen pixels, 20 to the right of and 90 below the anchor's top-left corner;
        // e.g. an anchor at (300, 100) opens the popup at (320, 190).
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + 20, location[1] + 90);

    }


    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    private void requestCallPhonePermission() {
        // Dials straight away when CALL_PHONE is already granted. Otherwise it either opens this
        // app's settings page, when Android says to show a rationale, or asks for the permission
        // with request code 1.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CALL_PHONE)) {
                ToastUtils.showToast(getContext().getApplicationContext(), "请授权！");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package name comes from ContextUtil, so the settings page opened is this
                // app's own.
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

    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL places the call without a dialer step and needs the CALL_PHONE permission;
        // before shop info loads, number is empty and the URI is just "tel:".
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

}
