/*
 * Drives a search screen with three result tabs: activities in a two-column staggered grid, goods
 * in a list and buyers in a list. ButterKnife binds the views in onCreateView, then initUI and
 * initData set up listeners and adapters. A keyword typed in etKey is checked in clickSearch, and
 * the current type picks the request code that startRequestData posts. doSuccess parses the JSON
 * reply by that same code and fills the matching adapter. One HashMap holds the parameters for
 * every request, so keys written by one search stay in it for later ones.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.StringUtils;
import com.king.base.util.SystemUtils;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.moudle.api.utils.TextUtils;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.Activitybean;
import tts.project.zbaz.bean.HaveGuanzhuBean;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.MaiShouBean;
import tts.project.zbaz.bean.Merchants;
import tts.project.zbaz.bean.TopGoodsBean;
import tts.project.zbaz.ui.activity.DynamicDetailsActivity;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;
import tts.project.zbaz.ui.adapter.GuanzhuListAdapter;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 搜索结果
 **/
public class SearchGoodsFragment extends BaseFragment {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.edit_search)
    EditText etKey;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.zh)
    TextView zh;
    @BindView(R.id.xl)
    TextView xl;
    @BindView(R.id.jg)
    TextView jg;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    EasyRecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    EasyRecyclerView recyclerView3;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    private TopSearchGoodsAdapter adapter;
    private GuanzhuListAdapter adapter2;
    private MaiShouAdapter adapter3;
    View loadMore;
    private TextView tvTips;
    TextView tvEmpty;
    Unbinder unbinder;
    private boolean isMore;
    private String userid;
    /**
     * Shared body for every POST; entries are only ever put, never removed. After an activity
     * search for "bag" it carries name="bag" and title="bag", plus merchants_id when one was
     * given.
     */
    HashMap<String, String> map = new HashMap<>();
    private List<TopGoodsBean.GoodsBeanBean> list;
    private List<MaiShouBean> list2;
    private List<MaiShouBean> list3;
    private int page = 1;
    private Activitybean itemBean;
    /**
     * Current tab: "1" activities (the default), "2" goods, "3" buyers; clickSearch treats any
     * value other than "1" or "2" the same as "3".
     */
    private String type = "1";
    private boolean isDj = false;
    /**
     * Request codes: each is passed to startRequestData to choose an endpoint and comes back to
     * doSuccess as what, so every reply is routed to the parser for the request that made it.
     */
    public static final int search = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;//商品详情
    public static final int shopinfo = 1005;//店铺详情
    public static final int collect = 1006;//收藏
    public static final int IS_ON_LINE = 1007;

    /**
     * The id is set directly on the new instance's field; the Bundle given to setArguments holds
     * nothing. initData copies the id into the request map when it is non-empty.
     */
    public static SearchGoodsFragment newInstance(String merchants_id) {
        Bundle args = new Bundle();
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        fragment.merchants_id = merchants_id;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen on the view returned by the base class before initUI and initData
        // run, because both dereference the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initUI();
        initData();
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so layout params on the root of fragment_search_goods are
        // not resolved against the container.
        return inflater.inflate(R.layout.fragment_search_goods, null);
    }


    public void initUI() {
        // Returning true marks Enter or Search key-up events as handled, so the EditText does not
        // act on them itself; key-down events and other keys fall through. The search itself
        // starts from the editor action listener set in initData.
        etKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return event.getAction() == KeyEvent.ACTION_UP && //监听按键抬起事件
                        (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH);
            }
        });
    }

    /**
     * Requires initUI and the ButterKnife binding to have run first. A shop's merchants_id goes into
     * the shared map here, so every search from a shop sends it. The three lists and adapters
     * are created here, one per result tab: goods, activities and buyers.
     */
    public void initData() {
        if (!TextUtils.isEmpty(merchants_id))
            map.put("merchants_id", merchants_id);
        list = new ArrayList<>();
        list3 = new ArrayList<>();
        list2 = new ArrayList<>();
        // tvTips and tvEmpty are looked up inside recyclerView, so they belong to the goods list's
        // own empty view; refreshView writes into tvTips.
        tvTips = (TextView) recyclerView.findViewById(R.id.tvTips);
        tvEmpty = (TextView) recyclerView.findViewById(R.id.tvEmpty);
        adapter = new TopSearchGoodsAdapter(getContext(), list);
        adapter3 = new MaiShouAdapter(getContext(), list3);
        recyclerView.setAdapter(adapter);
        recyclerView3.setAdapter(adapter3);
        // Only IME_ACTION_SEARCH is handled and reported as consumed; any other action returns
        // false so the editor's default behaviour runs.
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        clickSearch();
                        flag = true;
                        break;
                }
                return flag;
            }

        });

        // adapter2 starts with an empty list; activity results replace its data as a whole in
        // doSuccess.
        adapter2 = new GuanzhuListAdapter(R.layout.item_home_hot, new ArrayList<>());
        recyclerView2.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                HaveGuanzhuBean.ListBean item = (HaveGuanzhuBean.ListBean) baseQuickAdapter.getItem(i);
                // The item's type picks the target: "1" and "4" open the detail screen for its
                // a_id, "2" and "3" open the live room, and any other type does nothing.
                switch (item.getType()) {
                    case "1":
                        DynamicDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());
                        break;
                    case "4":
                        DynamicDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());
                        break;
                    case "2":
                    case "3":
                        final LiveBean liveBean = new LiveBean();
                        liveBean.setA_id(item.getA_id());
                        // The room opens at once only when the chat client is already connected.
                        // With no saved user the login screen is shown. Otherwise a chat login is
                        // tried first with the stored credentials, the username lower-cased, and
                        // the room opens on success.
                        if (EMClient.getInstance().isConnected()) {
                            Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                            intent.putExtra("liveroom", liveBean);
                            // This screen is hosted by ContentActivity, not MainActivity, so the
                            // room is started plainly; no result is read back here.
                            startActivity(intent);
                        } else if (SpSingleInstance.getSpSingleInstance().getUserBean(getContext()) == null) {
                            startLogin();
                        } else EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(), SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {//回调
                            @Override
                            public void onSuccess() {
                                Logger.e("登录成功");
                                // The login callback can arrive after the fragment has left its
                                // activity; this check stops the Intent from being built with a
                                // null context.
                                if (getActivity() == null) return;
                                Intent intent = new Intent(getActivity(), PlayerLiveActivity.class);
                                intent.putExtra("liveroom", liveBean);
                                startActivity(intent);
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                            }

                            @Override
                            public void onError(int code, String message) {
                                // A failed login is only logged, and the room is not opened.
                                Logger.e("登录失败");
                            }
                        });
                        break;
                }
            }
        });

        SpaceDecoration itemDecoration = new SpaceDecoration(25);
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);//顶部没间隔
        recyclerView2.addItemDecoration(itemDecoration);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(layoutManager);
        recyclerView2.setAdapter(adapter2);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView3.setLayoutManager(new LinearLayoutManager(getContext()));


        // Tapping a goods row passes that row's goods_id to startGoodsInfo.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startGoodsInfo(adapter.getItem(position).getGoods_id());
            }
        });
    }

    /**
     * Replaces rather than appends, so the list shows only the latest reply's goods; refreshView
     * then shows the empty state when nothing came back.
     */
    public void onGoodsList(TopGoodsBean bean) {
        adapter.clear();
        adapter.addAll(bean.getGoodsBean());
        refreshView();
    }

    /**
     * Uses the same replace-all pattern for buyers, but without the empty-state handling that
     * refreshView gives the goods list.
     */
    public void onmaishouList(List<MaiShouBean> bean) {
        adapter3.clear();
        adapter3.addAll(bean);
        adapter3.notifyDataSetChanged();

    }

    public void onISLive(String code) {
    }

    public void onShowMerchants(List<Merchants.ListBean> data) {

    }

    /**
     * With zero goods the empty view is shown. When the device is also offline, the tip text is
     * first switched to the network-unavailable string, so an offline empty result reads
     * differently from a search with no match.
     */
    public void refreshView() {
        adapter.notifyDataSetChanged();
        if (adapter.getCount() == 0) {
            if (!SystemUtils.isNetWorkActive(getContext())) {//无网络
                tvTips.setText(R.string.network_unavailable);
            }
            recyclerView.showEmpty();//空
        }
    }

    @Override
    protected void startRequestData(int what) {
        // super runs first; each case then posts the shared map to one endpoint. search and follow
        // overwrite "name", and confirminfo overwrites "title", with the current text, so a tab
        // click sends whatever is in the box, even blank text. collect, goodsinfo and shopinfo
        // send the map unchanged.
        super.startRequestData(what);
        switch (what) {
            case search:
                map.put("name", etKey.getText().toString());
                getDataWithPost(search, Host.hostUrl + "/App/Mall/searchGoods", map);
                break;
            case collect:
                getDataWithPost(collect, Host.hostUrl + "/app/Mall/goods_collect", map);
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/Mall/goods_info", map);
                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
            case follow:
                map.put("name", etKey.getText().toString());
                getDataWithPost(follow, Host.hostUrl + "/App/Index/searchUser", map);
                break;
            case confirminfo:
                map.put("title", etKey.getText().toString());
                getDataWithPost(confirminfo, Host.hostUrl + "/App/Index/activity_list", map);
                break;
            default:
                break;
        }
    }

    @Override
    protected void doFailed(int what, int status, String response) {
        super.doFailed(what, status, response);
    }

    @Override
    protected void doSuccess(int what, String response) {
        // Parsing expects each reply to match its code's shape: an object for search, a JSON array
        // for follow and confirminfo. Codes without a case are ignored here.
        super.doSuccess(what, response);

        switch (what) {
            case search:
                TopGoodsBean topGoodsBean = new Gson().fromJson(response, TopGoodsBean.class);
                onGoodsList(topGoodsBean);
                break;
            case follow:
                // The parsed list goes straight to onmaishouList; the field list2 is left
                // untouched.
                List<MaiShouBean> list2 = new Gson().fromJson(response, new TypeToken<List<MaiShouBean>>() {
                }.getType());
                onmaishouList(list2);
                break;
            case confirminfo:
                List<HaveGuanzhuBean.ListBean> activitybean = new Gson().fromJson(response, new TypeToken<List<HaveGuanzhuBean.ListBean>>() {
                }.getType());
                adapter2.setNewData(activitybean);
                adapter2.notifyDataSetChanged();
                break;
            default:
                break;

        }
    }


    /**
     * 隐藏输入法
     */
    public void hideInputMethod(EditText v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();//失去焦点
    }

    private boolean checkInputKey() {
        boolean result = true;
        // isBlank treats whitespace-only text as empty, so "   " shows the toast and stops the
        // search.
        if (StringUtils.isBlank(etKey.getText())) {
            ToastUtils.showToast(getContext().getApplicationContext(), R.string.tips_search_keywords_cannot_be_empty);
            result = false;
        }
        return result;
    }

    private String merchants_id;

    /**
     * Only non-blank keywords get past the check. The overlay frame is hidden and the keyboard
     * closed. Then type picks the endpoint: "1" for activities, "2" for goods, anything else for
     * buyers.
     */
    private void clickSearch() {
        if (checkInputKey()) {
            fragment.setVisibility(View.GONE);
            hideInputMethod(etKey);//隐藏键盘
            // name is written here for every tab; for the activity tab startRequestData then also
            // adds title, so both keys carry the keyword.
            map.put("name", etKey.getText().toString());
            if (type.equals("1")) startRequestData(confirminfo);//活动搜索
            else if (type.equals("2")) startRequestData(search);//商品搜索
            else startRequestData(follow);//买手搜索
        }
    }

    @OnClick({R.id.ivLeft, R.id.btn_search, R.id.zh, R.id.xl, R.id.jg, R.id.close})
    public void onViewClicked(View view) {
        // ivLeft finishes the screen, close empties the box and btn_search runs the checked
        // search. zh, xl and jg switch the tab: they recolour the three labels so that only the
        // chosen one uses RGB_323232, show its list and request at once without the blank-keyword
        // check.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.close:
                etKey.setText("");
                break;
            case R.id.btn_search:
                clickSearch();
                break;
            case R.id.zh:
                type = "1";
                zh.setTextColor(getResources().getColor(R.color.RGB_323232));
                xl.setTextColor(getResources().getColor(R.color.tx_a));
                jg.setTextColor(getResources().getColor(R.color.tx_a));
                isDj = false;
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.GONE);
                startRequestData(confirminfo);
                break;
            case R.id.xl:
                type = "2";
                zh.setTextColor(getResources().getColor(R.color.tx_a));
                xl.setTextColor(getResources().getColor(R.color.RGB_323232));
                jg.setTextColor(getResources().getColor(R.color.tx_a));
                isDj = false;
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.GONE);
                startRequestData(search);
                break;
            case R.id.jg:
                type = "3";
                zh.setTextColor(getResources().getColor(R.color.tx_a));
                xl.setTextColor(getResources().getColor(R.color.tx_a));
                jg.setTextColor(getResources().getColor(R.color.RGB_323232));
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);
                startRequestData(follow);
                break;
        }
    }


}
