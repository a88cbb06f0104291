/*
 * Shows the user's collected items in two switchable lists: a two-column staggered grid in
 * recyclerView2 filled by the confirminfo request, and a linear goods list in recyclerView filled
 * by the follow request. onCreateView binds the views, loads the stored user, wires adapters and
 * click handlers, then requests the grid data. The zh and jg tabs pick which list is visible and
 * send that list's request again. startRequestData puts the user id, token and paging into one
 * shared map before posting. Replies return by request index to doSuccess or doFailed, which stop
 * the refresh spinners and turn the JSON into adapter data.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.Activitybean;
import tts.project.zbaz.bean.HaveGuanzhuBean;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.MaiShouBean;
import tts.project.zbaz.bean.MyCollectionBean;
import tts.project.zbaz.bean.TopGoodsBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.DynamicDetailsActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;
import tts.project.zbaz.ui.adapter.GuanzhuListAdapter;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;

public class CollectionFragment extends BaseFragment {
    /**
     * Request indexes: each is passed to startRequestData to choose an endpoint and comes back to
     * doSuccess or doFailed. Only follow and confirminfo replies are parsed here.
     */
    public static final int collect = 1006;//商品收藏状态
    public static final int IS_ON_LINE = 1007;
    public static final int search = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;//商品详情
    public static final int shopinfo = 1005;//店铺详情
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.zh)
    TextView zh;
    @BindView(R.id.jg)
    TextView jg;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    EasyRecyclerView recyclerView2;
    @BindView(R.id.fragment)
    FrameLayout fragment;

    private String merchants_id;

    /**
     * One map serves every request. Nothing here removes entries, so keys put for one request are
     * still sent with later ones.
     */
    HashMap<String, String> map = new HashMap<>();
    Unbinder unbinder;
    /**
     * page is never changed in this class, so each paged request asks for page "1" with pagesize
     * "20".
     */
    private int page = 1;
    private String type = "1";
    private UserBean userBean;
    private String userid;
    private boolean isDj = false;
    private boolean isMore;
    private Activitybean itemBean;
    private TextView tvTips;
    private List<TopGoodsBean.GoodsBeanBean> list;
    private List<MaiShouBean> list2;
    private List<MaiShouBean> list3;
    private TopSearchGoodsAdapter adapter;
    private GuanzhuListAdapter adapter2;
    private MaiShouAdapter adapter3;

    /**
     * The merchant id is kept only in the instance field; the arguments bundle is left empty.
     */
    public static CollectionFragment newInstance(String merchants_id) {
        Bundle args = new Bundle();
        CollectionFragment fragment = new CollectionFragment();
        fragment.merchants_id = merchants_id;
        fragment.setArguments(args);
        return fragment;
    }

    View loadMore;
    private TopGoodsFragment topGoodsFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initData, because initData reads recyclerView and
        // recyclerView2 at once and would fail on null fields.
        unbinder = ButterKnife.bind(this, view);
        // initUI has to run first: the request sent at the end of initData reads userBean's id and
        // token.
        initUI();
        initData();
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated with no parent, so the root's layout params are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.fragment_collection, null);
        return view;
    }

    public void initUI() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
    }

    public void initData() {
        list = new ArrayList<>();
        list3 = new ArrayList<>();
        list2 = new ArrayList<>();

        // tvTips and tvEmpty are looked up inside recyclerView's view tree; refreshView writes the
        // network message into tvTips when the list is empty.
        tvTips = (TextView) recyclerView.findViewById(R.id.tvTips);
        tvEmpty = (TextView) recyclerView.findViewById(R.id.tvEmpty);
        adapter = new TopSearchGoodsAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        adapter2 = new GuanzhuListAdapter(R.layout.item_home_hot, new ArrayList<>());
        // Each grid item is cast to HaveGuanzhuBean.ListBean and routed by its type string: "1"
        // and "4" open the dynamic details for its a_id, "2" and "3" open the live player, and
        // "5", "6" or any other value do nothing.
        recyclerView2.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                final HaveGuanzhuBean.ListBean item = (HaveGuanzhuBean.ListBean) baseQuickAdapter.getItem(position);
                switch (item.getType()) {
                    case "1":
                        DynamicDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());
                        break;
                    case "2":
                    case "3":
                        final LiveBean liveBean = new LiveBean();
                        liveBean.setA_id(item.getA_id());
                        // The player needs the Hyphenate chat connection. If it is up, the player
                        // opens at once. If not, the app first logs in with the stored Hyphenate
                        // username (lowercased) and password, and opens the player only in
                        // onSuccess. A failed login only writes a log line. The request code is
                        // read from the host activity, which must be a MainActivity or the cast
                        // fails.
                        if (EMClient.getInstance().isConnected()) {
                            Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                            intent.putExtra("liveroom", liveBean);
                            getActivity().startActivityForResult(intent, ((MainActivity) getActivity()).OVER_LIVE);
                        } else {
                            EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(), SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {//回调
                                @Override
                                public void onSuccess() {
                                    Logger.e("登录成功");
                                    Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                                    intent.putExtra("liveroom", liveBean);
                                    getActivity().startActivityForResult(intent, ((MainActivity) getActivity()).OVER_LIVE);
                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }

                                @Override
                                public void onError(int code, String message) {
                                    Logger.e("登录失败");

                                }
                            });
                        }

                        break;
                    case "4":
                        DynamicDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());

                        break;
                    case "5":
                    case "6":
                        break;
                }
            }
        });
        // A gap of 25 is added at the outer edges and the start side but not around headers and
        // footers.
        SpaceDecoration itemDecoration = new SpaceDecoration(25);
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView2.addItemDecoration(itemDecoration);
        // Two columns, scrolling vertically, so items of different heights are packed into a
        // staggered grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(layoutManager);
        recyclerView2.setAdapter(adapter2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tapping a goods row passes that row's goods id to startGoodsInfo.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startGoodsInfo(adapter.getItem(position).getGoods_id());
            }
        });
        // Only the grid list is fetched at start; recyclerView's goods list is first requested
        // when the jg tab is tapped.
        startRequestData(confirminfo);
    }


    TextView tvEmpty;

    /**
     * Replaces the whole goods list with the reply's items instead of appending a page.
     */
    public void onGoodsList(TopGoodsBean bean) {
        adapter.clear();
        adapter.addAll(bean.getList());
        refreshView();
    }

    /**
     * An empty list shows the empty state. tvTips is set to the network-unavailable text only when
     * no network is active; otherwise it keeps its current text.
     */
    public void refreshView() {
        adapter.notifyDataSetChanged();
        if (adapter.getCount() == 0) {
            if (!SystemUtils.isNetWorkActive(getContext())) {
                tvTips.setText(R.string.network_unavailable);
            }
            recyclerView.showEmpty();
        }
    }

    @Override
    protected void startRequestData(int index) {
        // The base class runs first; an index not listed below sends nothing from here.
        super.startRequestData(index);
        switch (index) {
            // search, goodsinfo, shopinfo and collect post the shared map unchanged, with whatever
            // keys earlier requests left in it.
            case search:
                getDataWithPost(search, Host.hostUrl + "/App/Mall/searchGoods", map);
                break;
            case follow:
                // follow and confirminfo send the same four keys to different endpoints, for
                // example uid, token, p="1", pagesize="20".
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("p", page + "");
                map.put("pagesize", 20 + "");
                getDataWithPost(follow, Host.hostUrl + "/app/mall/collect", map);
                break;
            case confirminfo:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("p", page + "");
                map.put("pagesize", 20 + "");
                getDataWithPost(confirminfo, Host.hostUrl + "/App/Index/collect", map);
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
        // Both lists are null-checked, so a failure reported while the bound fields are cleared
        // does not throw.
        if (recyclerView2 != null) {
            recyclerView2.setRefreshing(false);
        }
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
        }
    }


    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        // Both spinners are stopped whichever list made the request.
        recyclerView.setRefreshing(false);
        recyclerView2.setRefreshing(false);

        switch (index) {
            case follow:
                Logger.e(response);
                // A follow reply becomes a TopGoodsBean and replaces the linear goods list through
                // onGoodsList.
                TopGoodsBean topGoodsBean = new Gson().fromJson(response, TopGoodsBean.class);
                onGoodsList(topGoodsBean);
                break;
            case confirminfo:
                Logger.e(response);
                // A confirminfo reply becomes a MyCollectionBean, and its list replaces the grid
                // adapter's data.
                MyCollectionBean myCollectionBean = new Gson().fromJson(response, MyCollectionBean.class);
                adapter2.setNewData(myCollectionBean.getList());
                adapter2.notifyDataSetChanged();
                break;
        }
    }

    /**
     * For each tab, the chosen label gets the RGB_323232 colour and the other gets tx_a. Its list
     * is shown and the other hidden, its request is sent, and its spinner is started. doSuccess or
     * doFailed turns the spinner off again.
     */
    @OnClick({ R.id.ivLeft, R.id.zh, R.id.jg })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.zh:
                zh.setTextColor(getResources().getColor(R.color.RGB_323232));
                jg.setTextColor(getResources().getColor(R.color.tx_a));
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
                startRequestData(confirminfo);
                recyclerView2.setRefreshing(true);

                break;
            case R.id.jg:
                zh.setTextColor(getResources().getColor(R.color.tx_a));
                jg.setTextColor(getResources().getColor(R.color.RGB_323232));
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);

                startRequestData(follow);
                recyclerView.setRefreshing(true);
                break;
        }
    }
}
