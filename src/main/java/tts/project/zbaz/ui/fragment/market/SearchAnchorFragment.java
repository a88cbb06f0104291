/*
 * Searches merchants and lists them in a two-column EasyRecyclerView. initData fills the shared
 * map with the stored user's uid and token and, on its first run, builds the adapter, grid and
 * listeners. A request with the goodsinfo code is sent from search or a pull-to-refresh, and
 * doSuccess hands the parsed ShoppingBean to onShopList, which replaces the adapter contents and
 * calls refreshView. Tapping an item whose live_id is not "0" stores a LookLiveBean in itemBean
 * and sends a follow request, whose raw reply onISLive uses to open the stream or the member's
 * home page.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.SystemUtils;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.LookLiveBean;
import tts.project.zbaz.bean.Merchants;
import tts.project.zbaz.bean.ShoppingBean;
import tts.project.zbaz.bean.TopGoodsBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class SearchAnchorFragment extends BaseFragment {


    /**
     * Request codes pick an endpoint in startRequestData; only goodsinfo and follow have a branch
     * in doSuccess.
     */
    public static final int shopclass = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    Unbinder unbinder;
    View loadMore;
    Context context;
    private boolean isMore;
    private TextView tvTips;
    TextView tvEmpty;
    private int page = 1;
    private AnchorListAdapter adapter;
    private String etKey = "";
    private String type = "1";
    private UserBean userBean;
    private String uid="";
    private String token="";
    /**
     * Backing list handed to the adapter during first setup.
     */
    private List<ShoppingBean.MerchantsListBean> listLiveData;
    /**
     * Set by an item click and read later by onISLive, so it holds the most recently tapped live
     * item.
     */
    private LookLiveBean itemBean;
    /**
     * Parameters shared by every request; keys such as live_id stay in place once added.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * True until initData has run its one-time view setup.
     */
    private boolean isone=true;

    public static SearchAnchorFragment newInstance() {
        Bundle args = new Bundle();
        SearchAnchorFragment fragment = new SearchAnchorFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The key is stored on the instance and later sent as the name parameter; the Bundle stays
     * empty.
     */
    public static SearchAnchorFragment newInstance(String strings) {
        Bundle args = new Bundle();
        SearchAnchorFragment searchFragment = new SearchAnchorFragment();
        searchFragment.etKey=strings;
        searchFragment.setArguments(args);
        return searchFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // context is cached before initData, which uses it for the user lookup, inflation and the
        // adapter.
        context=getContext();
        initUI();
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.base_list, null);
    }

    @Override
    protected void startRequestData(int handlerwhat) {
        super.startRequestData(handlerwhat);
        switch (handlerwhat){
            case shopinfo:
                getDataWithPost(handlerwhat, Host.hostUrl +"/app/Mall/merchants_info",map);
                break;
            case collect:
                getDataWithPost(handlerwhat, Host.hostUrl +"/app/Mall/goods_collect",map);
                break;
            case confirminfo:
                getDataWithPost(handlerwhat, Host.hostUrl +"/app/Order/confirmGoodsInfo",map);
                break;
            case shopclass:
                getDataWithPost(handlerwhat, Host.hostUrl +"/app/Mall/merchants_class",map);
                break;
            case goodsinfo:
                // Despite its name, goodsinfo posts the merchant search; its reply is parsed as
                // ShoppingBean in doSuccess.
                getDataWithPost(handlerwhat, Host.hostUrl +"/app/Mall/searchMerchants",map);
                break;
            case follow:
                // follow sends the live_id that the item click put into map.
                getDataWithPost(handlerwhat, Host.hostUrl +"/app/live/check_anchor_state",map);
                break;

        }
    }

    @Override
    protected void doFailed(int tag, int handlerwhat, String response) {
        super.doFailed(tag, handlerwhat, response);
    }

    @Override
    protected void doSuccess(int handlerwhat, String response) {
        super.doSuccess(handlerwhat, response);
        switch (handlerwhat) {
            case goodsinfo:
                ShoppingBean beans2 = new Gson().fromJson(response, ShoppingBean.class);
                onShopList(beans2);
                break;
            case follow:
                // The reply string is passed unparsed; onISLive compares it directly with "1".
                onISLive(response);
                break;
        }
    }


    public void initUI() {
    }

    public void initData() {
        // A missing stored user falls back to empty uid and token, so both keys are present in map
        // on either path.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
        if (userBean != null) {
            uid = userBean.getUser_id();
            token = userBean.getToken();
        }else{
            uid = "";
            token = "";
        }
        map.put("uid",uid);
        map.put("token",token);


        if (isone) {
            // tvTips and tvEmpty are found inside the EasyRecyclerView's view tree; refreshView
            // writes into them when the list is empty.
            tvTips = (TextView) easyRecyclerView.findViewById(R.id.tvTips);
            tvEmpty = (TextView) easyRecyclerView.findViewById(R.id.tvEmpty);
            loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
            easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
            this.listLiveData = new ArrayList<>();
            adapter = new AnchorListAdapter(context, listLiveData);
            // Automatic notification is off, so onShopList's clear and addAll produce a single
            // notifyDataSetChanged in refreshView instead of one per change.
            adapter.setNotifyOnChange(false);
            easyRecyclerView.setAdapter(adapter);
            // 8 dp of spacing, converted to pixels and truncated to int, is placed between items.
            SpaceDecoration spaceDecoration = new SpaceDecoration((int) DensityUtil.dp2px(context, 8));
            easyRecyclerView.addItemDecoration(spaceDecoration);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            // The adapter supplies the span size of each position in the two-column grid.
            gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));
            easyRecyclerView.setLayoutManager(gridLayoutManager);
            easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
            easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The shared field map is updated and the search request is sent again.
                    userBean = SpSingleInstance.getSpSingleInstance().getUserBean(SearchAnchorFragment.this.context);
                    // The user is read again on each refresh, so a login or logout since the last
                    // request changes uid and token.
                    if (userBean != null) {

                        uid = userBean.getUser_id();
                        token = userBean.getToken();

                    }else{
                        uid = "";
                        token = "";
                    }
                    map.put("uid", uid);
                    map.put("token", token);
                    map.put("member_type", "1");
                    map.put("name", etKey);
                    map.put("type", type);
                    startRequestData(goodsinfo);

                }
            });

            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    ShoppingBean.MerchantsListBean bean = adapter.getItem(position);

                    // live_id is compared as text: "0" opens the member's home page directly,
                    // while a value such as "15" fills itemBean and sends live_id 15 with the
                    // follow request.
                    if (!"0".equals(bean.getLive_id())) {
                        itemBean = new LookLiveBean();
                        itemBean.setUser_id(bean.getMember_id());
                        itemBean.setLive_id(bean.getLive_id() + "");
                        itemBean.setPlay_address(bean.getPlay_address());
                        itemBean.setPlay_img(bean.getMerchants_img());
                        itemBean.setTitle(bean.getMerchants_name());
                        itemBean.setRoom_id(bean.getRoom_id());
                        itemBean.setImg(bean.getMerchants_img());
                        map.put("live_id", bean.getLive_id() + "");
                        startRequestData(follow);
                    } else {
                        startOtherHomeFragment(bean.getMember_id());
                    }


                }
            });
            isone = false;
        }else{
            // An empty etKey leaves any earlier name value in map untouched.
            if (!TextUtils.isEmpty(etKey)){
                map.put("name", etKey);
            }
        }
        map.put("member_type", "1");
    }
    /**
     * Replaces the key and sends the merchant search at once; the reply arrives through doSuccess
     * under the goodsinfo code.
     */
    public void search(String str){
        etKey=str;
        map.put("member_type", "1");
        map.put("name", etKey);
        startRequestData(goodsinfo);
    }

    public void onError(Throwable e) {
        // A "token failed" message sends the user to login; any other message is shown as a toast
        // through the application context.
        if ("token failed".equals(e.getMessage())) {
            startLogin();
        } else {
            ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
        }
    }



    /**
     * Replies that arrive before initData has created the adapter are dropped; otherwise the list
     * is replaced rather than appended, so only the latest results show.
     */
    public void onShopList(ShoppingBean bean) {

        if (adapter != null) {
            adapter.clear();
            adapter.addAll(bean.getMerchants_list());
            refreshView();
        }
    }

    public void onShowMerchants(List<Merchants.ListBean> data) {

    }

    public void onGoodsList(TopGoodsBean bean) {

    }

    /**
     * Stops the refresh spinner in every case. When the adapter holds no items, it sets the empty
     * message if the network is active and the network-unavailable tip if not, then shows the
     * empty state.
     */
    public void refreshView() {
        adapter.notifyDataSetChanged();
        easyRecyclerView.setRefreshing(false);
        if (adapter.getCount() == 0) {
            if (SystemUtils.isNetWorkActive(context)) {
                tvEmpty.setText(R.string.swipe_down_to_refresh);
            } else {
                tvTips.setText(R.string.network_unavailable);
            }
            easyRecyclerView.showEmpty();
        }
    }


    public void onISLive(String code) {
        // Only the exact reply "1" counts as live; any other reply, such as "0", opens the home
        // page of itemBean's user, which is the member_id taken from the tapped merchant.
        if (code.equals("1")) {
            if (EMClient.getInstance().isConnected()) {
                LookLive(itemBean);
            } else {
                if (userBean == null) {
                    startLogin();
                    return;
                }
                EMClient.getInstance().logout(true);
                EMClient.getInstance().login(userBean.getHx_username(), userBean.getHx_password(), new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
            }
        } else {
            startOtherHomeFragment(itemBean.getUser_id());
        }
    }


}
