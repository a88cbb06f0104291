/*
 * Drives a two-tab message screen. When the view is created, it shows the chat conversation list
 * in the frame container and sends the confirminfo request, whose reply fills the staggered grid.
 * Tapping the jg tab hides the frame, shows the system message list and posts the follow request.
 * Tapping the zh tab swaps the conversation list back in. Every request goes through
 * startRequestData to getDataWithPost with one shared parameter map, and the replies come back to
 * doSuccess keyed by the same request code.
 */
package tts.project.zbaz.ui.fragment.market;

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
import com.google.gson.reflect.TypeToken;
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
import tts.project.zbaz.bean.AnchorBean;
import tts.project.zbaz.bean.MaiShouBean;
import tts.project.zbaz.bean.MyCollectionBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.systemmsgbean;
import tts.project.zbaz.ui.adapter.GuanzhuListAdapter;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.ui.fragment.ConversationListFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;

public class NewMessageFragment extends BaseFragment {
    /**
     * Shared by all requests and never cleared, so keys from one request stay for the next one.
     * For example, confirminfo puts type "2", and a later follow overwrites it with "1".
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * These request codes are passed to getDataWithPost and return as index in doSuccess to pick
     * how the reply is parsed.
     */
    public static final int search = 1001;//搜索
    /**
     * Only read here and never incremented, so every paged request asks for page 1 with 20 items.
     */
    private int page = 1;
    public static final int follow = 1002;//关注
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;//商品详情
    public static final int shopinfo = 1005;//店铺详情
    public static final int collect = 1006;//收藏商品
    public static final int IS_ON_LINE = 1007;
    private String type = "1";
    private String merchants_id;
    Unbinder unbinder;
    View loadMore;
    private List<systemmsgbean.DataBean> list;
    private SystemMsgListAdapter adapter;
    private UserBean userBean;
    private TextView tvTips;
    TextView tvEmpty;
    private Activitybean itemBean;
    private List<MaiShouBean> list3;
    private List<MaiShouBean> list2;
    private boolean isMore;
    private boolean isDj = false;
    private GuanzhuListAdapter adapter2;
    private MaiShouAdapter adapter3;
    private TopGoodsFragment topGoodsFragment;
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
    FrameLayout frameLayout;

    private String userid;

    /**
     * The id is kept only in the instance field; the arguments bundle is left empty.
     */
    public static NewMessageFragment newInstance(String merchants_id) {

        Bundle args = new Bundle();
        NewMessageFragment fragment = new NewMessageFragment();
        fragment.merchants_id = merchants_id;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen before initUI and initData, because both use the bound views.
        unbinder = ButterKnife.bind(this, v);
        initUI();
        initData();
        return v;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_new_msg, null);
    }


    /**
     * Makes the zh tab the default view. It needs a stored user, because the chat user name is
     * read from it without a null check.
     */
    public void initUI() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        AnchorBean anchorBean = new AnchorBean();
        anchorBean.setAnchorId(userBean.getHx_username());
        anchorBean.setName(userBean.getHx_username());
        anchorBean.setPersonal_center(true);
        anchorBean.setHavetop(true);
        ConversationListFragment mConversationListFragment = ConversationListFragment.newInstance(anchorBean, false);
        // Uses the activity's fragment manager to put the conversation list into the frame
        // container. The commit is asynchronous.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mConversationListFragment).commit();
        recyclerView.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
    }

    public void initData() {
        list = new ArrayList<>();
        list3 = new ArrayList<>();
        list2 = new ArrayList<>();
        // The tip and empty labels are looked up inside the list's own hierarchy, and refreshView
        // later writes the network hint into tvTips.
        tvTips = (TextView) recyclerView.findViewById(R.id.tvTips);
        tvEmpty = (TextView) recyclerView.findViewById(R.id.tvEmpty);
        adapter = new SystemMsgListAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        // Starts empty and is filled only by the confirminfo reply in doSuccess.
        adapter2 = new GuanzhuListAdapter(R.layout.item_home_hot, new ArrayList<>());
        recyclerView2.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }
        });
        // Spacing of 25 is applied between items and on the outer edges, but not around headers
        // and footers.
        SpaceDecoration itemDecoration = new SpaceDecoration(25);
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView2.addItemDecoration(itemDecoration);
        // Two columns, laid out vertically.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(mLayoutManager);
        recyclerView2.setAdapter(adapter2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tapping a system message passes that item's content to startmsgdetails.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                systemmsgbean.DataBean item = (systemmsgbean.DataBean) adapter.getItem(position);
                startmsgdetails(item.getContent());
            }
        });
        // The first request made. Its reply lands in adapter2, which drives recyclerView2.
        startRequestData(confirminfo);

    }

    public void onGoodsList(systemmsgbean bean) {
        adapter.clear();
        adapter.addAll(bean.getData());
        refreshView();
    }

    /**
     * Redraws the list. When it has no items, it shows the empty state, and if the device is also
     * offline it first sets the tip text to network_unavailable.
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
    protected void startRequestData(int stringRequestContants) {
        super.startRequestData(stringRequestContants);
        // The search, goodsinfo, shopinfo and collect requests send the map exactly as earlier
        // calls left it. An unknown code does nothing beyond the base call.
        switch (stringRequestContants) {
            case search:
                getDataWithPost(search, Host.hostUrl + "/App/Mall/searchGoods", map);
                break;
            case follow:
                // Lists type "1" messages for the current user, page 1, 20 per page.
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("p", "" + page);
                map.put("type", "1");
                map.put("pagesize", "20");
                getDataWithPost(follow, Host.hostUrl + "/App/message/message_list", map);
                break;
            case confirminfo:  //系统消息
                // Same user, page and page size as follow, but with type "2" and a different
                // endpoint.
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("p", "" + page);
                map.put("pagesize", "20");
                map.put("type", "2");
                getDataWithPost(confirminfo, Host.hostUrl + "/App/user/message", map);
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
    protected void doFailed(int what, int index, String result) {
        super.doFailed(what, index, result);
    }

    @Override
    protected void doSuccess(int index, String result) {
        super.doSuccess(index, result);
        // Only the follow and confirminfo replies are parsed here; any other index gets only the
        // base class handling.
        switch (index) {
            case follow: //系统消息
                Gson gson1 = new Gson();
                // The follow reply is parsed as a bare JSON array of messages. The local list
                // shadows the field, so the field list is left unchanged.
                List<systemmsgbean.DataBean> list = gson1.fromJson(result, new TypeToken<List<systemmsgbean.DataBean>>() {
                }.getType());
                // Clearing before adding makes each reply replace the shown list instead of
                // appending to it.
                adapter.clear();
                adapter.addAll(list);
                refreshView();
                break;
            case confirminfo:
                Logger.e(result);
                Gson gson = new Gson();
                MyCollectionBean myCollectionBean = gson.fromJson(result, MyCollectionBean.class);
                // The collection list from the confirminfo reply replaces the grid's data.
                adapter2.setNewData(myCollectionBean.getList());
                adapter2.notifyDataSetChanged();
                break;
        }


    }

    @OnClick({R.id.ivLeft, R.id.zh, R.id.jg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.zh:
                // Highlights zh and dims jg. It then rebuilds the conversation list exactly as
                // initUI does, creating a fresh instance on every tap.
                zh.setTextColor(getResources().getColor(R.color.RGB_323232));
                jg.setTextColor(getResources().getColor(R.color.tx_a));
                UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
                AnchorBean anchorBean = new AnchorBean();
                anchorBean.setAnchorId(userBean.getHx_username());
                anchorBean.setName(userBean.getHx_username());
                anchorBean.setPersonal_center(true);
                anchorBean.setHavetop(true);
                ConversationListFragment mConversationListFragment = ConversationListFragment.newInstance(anchorBean, false);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mConversationListFragment).commit();
                recyclerView.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.jg:
                zh.setTextColor(getResources().getColor(R.color.tx_a));
                // Highlights jg and shows the message list. Each tap sends a new follow request,
                // whose reply replaces the list.
                jg.setTextColor(getResources().getColor(R.color.RGB_323232));
                recyclerView.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                startRequestData(follow);
                break;
        }
    }
}
