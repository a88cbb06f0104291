/*
 * Base for the app's fragments. It builds the root view through the subclass's initView, binds
 * ButterKnife to it, and releases that binding when the view is destroyed. Most helpers open
 * another screen in the same way: getFragmentIntent puts an integer under "key_fragment" in an
 * intent for ContentActivity, adds extras, and starts it, sometimes for a result. Methods named
 * Black* do the reverse and set an OK result with data on the host activity. Other helpers cover
 * list paging, request parameters, failure toasts, the title bar and lifecycle logging.
 */
package tts.project.zbaz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dou361.baseutils.utils.LogUtils;
import com.king.base.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tts.moudle.api.TTSBaseFragment;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.AnchorBean;
import tts.project.zbaz.bean.ConfirmOrderBean;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.LookLiveBean;
import tts.project.zbaz.bean.ReceiveAddressBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;
import tts.project.zbaz.ui.activity.ChatActivity;
import tts.project.zbaz.ui.fragment.market.ContentActivity;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * Subclasses supply only initView. Binding, unbinding and logging happen in the lifecycle
 * overrides here.
 */
public abstract class BaseFragment extends TTSBaseFragment {
    private View rootView;
    /**
     * getClass() gives the runtime subclass, so logs name the concrete fragment rather than
     * BaseFragment.
     */
    protected String TAG = this.getClass().getSimpleName();
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife can bind only after the view exists, so it runs after initView. The Unbinder
        // is kept for onDestroyView.
        rootView = initView(inflater, container);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * This no-argument form opens screen key 49; the three-argument overload of the same name
     * opens key 9.
     */
    protected void startGoodsClass() {
        Intent intent = getFragmentIntent(49);
        startActivity(intent);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Must return the root view that was inflated; container is passed so layout parameters can be
     * resolved against it.
     */
    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    /**
     * Reads the host activity's intent, which is where extras from getFragmentIntent arrive. Valid
     * only while the fragment is attached.
     */
    protected Intent getIntent() {
        return getActivity().getIntent();
    }

    /*下拉上拉判断进行设值*/
    public <T> void toSetList(List<T> oldList, List<T> newList, boolean isMore) {
        // If either list is null, nothing changes. The lock is the class object, so it is shared
        // by every fragment instance.
        if (oldList != null && newList != null) {
            synchronized (BaseFragment.class) {
                if (!isMore) {
                    // Example: old [a,b], new [c]. With isMore false the result is [c]; with
                    // isMore true it is [a,b,c].
                    oldList.clear();
                }
                oldList.addAll(newList);
            }
        }
    }

    protected void startAddInvoiceFragment(String invoice_type, String invoice_content) {
        Intent intent = getFragmentIntent(261);
        intent.putExtra("invoice_type", invoice_type);
        intent.putExtra("invoice_content", invoice_content);
        startActivity(intent);
    }

    protected void startchoosegoodseFragment(String merchants_id, boolean islive) {
        Intent intent = getFragmentIntent(292);
        intent.putExtra("MERCHANTS_ID", merchants_id);
        intent.putExtra("IS_LIVE", islive);
        startActivity(intent);
    }

    protected void startMyInvoiceFragment(int type) {
        Intent intent = getFragmentIntent(260);
        intent.putExtra("type", type);
        // Only type 1 waits for a result, with request code 260; any other type opens the screen
        // without one.
        if (1 == type) {
            startActivityForResult(intent, 260);
        } else {
            startActivity(intent);
        }
    }

    protected void startReceiveAddress(int type) {
        // Type 1 expects a result with request code 2, which BlackAddress supplies as the
        // address_bean extra.
        if (type == 1) {
            Intent intent = getFragmentIntent(85);
            intent.putExtra("type", type);
            startActivityForResult(intent, 2);
        } else {
            Intent intent = getFragmentIntent(85);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    protected void startGoodsClass(String class_uuid, String usename, String img) {
        Intent intent = getFragmentIntent(9);
        intent.putExtra("class_uuid", class_uuid);
        intent.putExtra("USERNAME", usename);
        intent.putExtra("img", img);
        startActivity(intent);
    }

    protected void startActicleDetailsFragment(String article_id) {
        Intent intent = getFragmentIntent(259);
        intent.putExtra("ARTICLE_ID", article_id);
        startActivity(intent);
    }

    protected void startGoodsComments(String order_merchants_id) {
        Intent intent = getFragmentIntent(104);
        intent.putExtra("order_merchants_id", order_merchants_id);
        startActivity(intent);
    }

    protected void startOrderDetails(String order_id) {
        Intent intent = getFragmentIntent(32);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
    }

    protected void startLogistics(String order_no, String logistics_order_no, String img) {
        Intent intent = getFragmentIntent(24);
        // The keys do not follow the parameter names: order_no goes under "logistics_order_no",
        // and logistics_order_no goes under "logistics_no".
        intent.putExtra("logistics_order_no", order_no);
        intent.putExtra("logistics_no", logistics_order_no);
        intent.putExtra("img", img);
        startActivity(intent);
    }

    protected void startOrderPayFragment(ConfirmOrderBean confirmOrderBean, String car_ids) {
        Intent intent = getFragmentIntent(101);
        intent.putExtra("car_ids", car_ids);
        // putExtra accepts the bean only as a Parcelable or Serializable, so ConfirmOrderBean must
        // be one of them for this to compile.
        intent.putExtra("ConfirmOrderBean", confirmOrderBean);
        startActivity(intent);
    }

    protected void startPayResultFragment(String result, String order_id) {
        Intent intent = getFragmentIntent(102);
        intent.putExtra("state", result);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
    }

    protected void startCollectionFragment() {
        Intent intent = getFragmentIntent(272);
        startActivity(intent);
    }

    protected void startactivitybenfits() {
        Intent intent = getFragmentIntent(273);
        startActivity(intent);
    }

    protected void startwithdraw() {
        Intent intent = getFragmentIntent(289);
        startActivity(intent);
    }

    protected void startactivitybenfitsrecord() {
        Intent intent = getFragmentIntent(280);
        startActivity(intent);
    }

    protected void startotherhome(String user_id) {
        Intent intent = getFragmentIntent(265);
        intent.putExtra("userId", user_id);
        startActivity(intent);
    }

    protected void startsalebenfits() {
        Intent intent = getFragmentIntent(274);
        startActivity(intent);
    }

    protected void startPersonalnfoFragment() {
        Intent intent = getFragmentIntent(82);
        startActivity(intent);
    }

    protected void startnewmsg() {
        Intent intent = getFragmentIntent(279);
        startActivity(intent);
    }

    protected void startmsgdetails(String id) {
        Intent intent = getFragmentIntent(281);
        intent.putExtra("NAME", id);
        startActivity(intent);
    }

    protected void startSex() {
        Intent intent = getFragmentIntent(21);
        // The request code equals the screen key (21, and 22 and 23 below), so onActivityResult
        // can tell which editor returned.
        startActivityForResult(intent, 21);
    }

    protected void BlackSex(String sex) {
        Intent intent = new Intent();
        intent.putExtra("sex", sex);
        // -1 is Activity.RESULT_OK. The result reaches the caller only when the host activity
        // finishes, which this method does not do.
        getActivity().setResult(-1, intent);
    }

    protected void startNick(String nickname) {
        Intent intent = getFragmentIntent(22);
        intent.putExtra("USERNAME", nickname);
        startActivityForResult(intent, 22);
    }

    protected void BlackNick(String nickname) {
        Intent intent = new Intent();
        intent.putExtra("USERNAME", nickname);
        getActivity().setResult(-1, intent);
    }

    protected void startSig(String signaturename) {
        Intent intent = getFragmentIntent(23);
        intent.putExtra("autograph", signaturename);
        startActivityForResult(intent, 23);
    }

    protected void LookLive(LookLiveBean popularizelistBean) {
        // Opens PlayerLiveActivity directly rather than through ContentActivity, passing the bean
        // as a Parcelable in a Bundle.
        Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("lookliveBean", popularizelistBean);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    protected void startGoodsSearch(String shop_id) {
        Intent intent = getFragmentIntent(17);
        intent.putExtra("shop_id", shop_id);
        startActivity(intent);
    }

    protected void startShopSearch() {
        Intent intent = getFragmentIntent(16);
        startActivity(intent);
    }

    protected void startCarHomeFragment() {
        Intent intent = getFragmentIntent(103);
        // SHOW_CAR is a boolean but SHOW_LEFT is the string "1", so the receiver must read each
        // with the matching type.
        intent.putExtra("SHOW_CAR", true);
        intent.putExtra("SHOW_LEFT", "1");
        startActivity(intent);
    }

    protected void startRequestRefundFragment(String order_id, String after_des, String type) {
        Intent intent = getFragmentIntent(25);
        intent.putExtra("refund_order_id", order_id);
        // after_des travels under "goods_id" and type under "state", not under keys named after
        // them.
        intent.putExtra("goods_id", after_des);
        intent.putExtra("state", type);
        startActivity(intent);
    }

    protected void tokenExit() { //token异常退出
        // Clears both the stored copy and the in-memory singleton copy of the user before opening
        // the login screen, so userParams no longer finds that user.
        SPUtils.saveObJ1(getContext(), "user_bean111222", null);
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
        startLogin();
    }

    protected void startNews() {
        Intent intent = getFragmentIntent(50);
        startActivity(intent);
    }

    protected void startShopInfo(String shop_id) {
        Intent intent = getFragmentIntent(51);
        intent.putExtra("shop_id", shop_id);
        startActivity(intent);
    }

    protected void startShopType(String gylxq_name, String shop_id) {
        Intent intent = getFragmentIntent(19);
        intent.putExtra("type", gylxq_name);
        intent.putExtra("shop_id", shop_id);
        startActivity(intent);
    }

    protected void startGoodsInfo(String goods_id) {
        Intent intent = getFragmentIntent(7);
        intent.putExtra("goods_id", goods_id);
        startActivity(intent);
    }

    protected void startChatActivity(String name, String id, String other_img) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("username", name);
        intent.putExtra("userId", id);
        intent.putExtra("other_img", other_img);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
    }

    protected void startAllCommentFragment(String goods_id, String goods_name, String img) {
        Intent intent = getFragmentIntent(105);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("goods_name", goods_name);
        intent.putExtra("goodsImg", img);
        startActivity(intent);
    }

    protected void startShop(String id) {
        Intent intent = getFragmentIntent(6);
        // The id is sent under "goods_id", although this opens screen key 6.
        intent.putExtra("goods_id", id);
        startActivity(intent);
    }

    protected void startMJ(String Apply_state) {
        Intent intent = getFragmentIntent(36);
        intent.putExtra("Apply_state", Apply_state);
        startActivity(intent);
    }

    protected void rz() {
        Intent intent = getFragmentIntent(33);
        startActivity(intent);
    }

    protected void startMyDataThreeFragment() {
        Intent intent = getFragmentIntent(35);
        startActivity(intent);
    }

    protected void startMyDataTwoFragment(String name, String phone, String shopname, String address, String credit, String provence, String city, String area) {
        Intent intent = getFragmentIntent(34);
        intent.putExtra("NAME", name);
        intent.putExtra("PHONE", phone);
        intent.putExtra("SHOPNAME", shopname);
        intent.putExtra("ADDRESS", address);
        // Several keys differ from the parameter names: credit becomes "business_number", provence
        // "PROVINCE" and area "COUTRY".
        intent.putExtra("business_number", credit);
        intent.putExtra("PROVINCE", provence);
        intent.putExtra("city", city);
        intent.putExtra("COUTRY", area);
        startActivity(intent);
    }

    protected void startHelpFragment() {
        Intent intent = getFragmentIntent(88);
        startActivity(intent);
    }

    protected void startWeb(String title, String httpsweb, String slug) {
        Intent intent = getFragmentIntent(3);
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", httpsweb);
        intent.putExtra("key_slug", slug);
        startActivity(intent);
    }

    protected void startlabelWeb(String title, String httpsweb, String slug) {
        // Same extras as startWeb, but opens screen key 293 instead of 3.
        Intent intent = getFragmentIntent(293);
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", httpsweb);
        intent.putExtra("key_slug", slug);
        startActivity(intent);
    }

    protected void startLogin() {
        Intent intent = getFragmentIntent(4);
        startActivity(intent);
    }

    public void replaceChildFragment(@IdRes int containerViewId, Fragment fragment) {
        // commit() is asynchronous, so the new child fragment is not attached when this method
        // returns. It lives in this fragment's child manager and follows its lifecycle.
        getChildFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
    }

    protected void startOtherHomeFragment(String member_id) {
        Intent intent = getFragmentIntent(257);
        intent.putExtra("member_id", member_id);
        startActivity(intent);
    }

    protected void startMyCollectionFragment() {
        Intent intent = getFragmentIntent(96);
        startActivity(intent);
    }

    protected void startMyOrderFragment(String state) {
        Intent intent = getFragmentIntent(97);
        intent.putExtra("state", state);
        startActivity(intent);
    }

    protected void BlackAddress(ReceiveAddressBean receiveAddressBean) {
        Intent intent = new Intent();
        intent.putExtra("address_bean", receiveAddressBean);
        // Completes startReceiveAddress(1): the bean goes back with RESULT_OK under
        // "address_bean".
        getActivity().setResult(-1, intent);
    }

    protected void startRewareAddressFragment() {
        Intent intent = getFragmentIntent(85);
        startActivity(intent);
    }

    protected void startfansfragment() {
        Intent intent = getFragmentIntent(275);
        startActivity(intent);
    }

    protected void startactivityrecord() {
        Intent intent = getFragmentIntent(276);
        startActivity(intent);
    }

    protected void startsalerecord() {
        Intent intent = getFragmentIntent(277);
        startActivity(intent);
    }

    protected void startCouponFragment() {
        Intent intent = getFragmentIntent(86);
        startActivity(intent);
    }

    protected void startAfterSaleFragment() {
        Intent intent = getFragmentIntent(98);
        startActivity(intent);
    }

    protected void startFooterFragment() {
        Intent intent = getFragmentIntent(288);
        startActivity(intent);
    }

    protected void startRefundOrderDetails(String order_id) {
        Intent intent = getFragmentIntent(256);
        intent.putExtra("refund_id", order_id);
        startActivity(intent);
    }

    protected void startChangePwdFragment() {
        Intent intent = getFragmentIntent(99);
        startActivity(intent);
    }


    protected Intent getContentActivityIntent() {
        // The one place that chooses the host activity; every getFragmentIntent launch goes
        // through it.
        return new Intent(getContext(), ContentActivity.class);
    }

    protected Intent getFragmentIntent(int fragmentKey) {
        // Example: getFragmentIntent(85) gives an intent for ContentActivity with key_fragment =
        // 85. Callers then add their own extras.
        Intent intent = getContentActivityIntent();
        intent.putExtra("key_fragment", fragmentKey);
        return intent;
    }

    /** Sets the title bar's text, where one is given, and makes its back arrow close the screen. */
    protected void initTitle(View view, String title) {
        // A null title keeps the layout's own text. The view must contain both tvTitle and ivLeft.
        if (title != null) ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        view.findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not only this fragment.
                finish();
            }
        });
    }

    /** A request's parameters, starting with the signed-in user's uid and token where there is one. */
    protected Map<String, String> userParams() {
        // A new map on each call. With no signed-in user it is empty, and callers add their own
        // keys either way.
        Map<String, String> map = new HashMap<>();
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
        }
        return map;
    }

    /** Shows why a request failed: the server's message, or a network note where no reply came. */
    protected void toastFailure(int code, String msg) {
        // Example: (-1, "x") shows the network text, (500, null) also does, and (500, "bad") shows
        // "bad". The application context keeps the toast from holding the activity.
        ToastUtils.showToast(getContext().getApplicationContext(), code == -1 || msg == null ? "网络异常" : msg);
    }

    protected void finish() {
        // Requires the fragment to be attached; getActivity() is null otherwise.
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume and pause is logged under the concrete fragment's TAG, which makes screen
        // changes easy to trace.
        LogUtils.logTagName(TAG).log(TAG + "-----onResume-----");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.logTagName(TAG).log(TAG + "-----onPause-----");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran. Unbinding clears the bound view fields once
        // the view is gone.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    protected void doPendingFailed(int reqId, String errMsg) {
        // This and doFailed only pass through to TTSBaseFragment; they are hooks for subclasses to
        // override.
        super.doPendingFailed(reqId, errMsg);
    }

    @Override
    protected void doFailed(int reqId, int errCode, String errMsg) {
        super.doFailed(reqId, errCode, errMsg);
    }

    protected void startActivity(Class<?> cls) {
        // Opens any activity class directly; the two overloads below also attach an AnchorBean as
        // "anchor" or a LiveBean as "liveroom".
        Intent toLogin = new Intent(getActivity(), cls);
        startActivity(toLogin);
    }

    protected void startActivity(Class<?> cls, AnchorBean anchorBean) {
        Intent toLogin = new Intent(getActivity(), cls);
        toLogin.putExtra("anchor", anchorBean);
        startActivity(toLogin);
    }

    protected void startActivity(Class<?> cls, LiveBean liveRoom) {
        Intent toLogin = new Intent(getActivity(), cls);
        toLogin.putExtra("liveroom", liveRoom);
        startActivity(toLogin);
    }
}
