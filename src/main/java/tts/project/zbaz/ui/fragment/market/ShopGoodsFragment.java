/*
 * Shows one merchant's goods in a two-column grid and loads more as the user scrolls. onCreateView
 * binds the views, then initUI builds the adapter, grid layout and load-more footer. initData puts
 * the user credentials, merchant id and page 0 into a shared request map and asks for the first
 * page. Each response reaches doSuccess, which replaces or appends items depending on page.
 * refreshView then decides whether another page exists and advances page. The same map is reused
 * by every request, so keys put for one call are still present in the next.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.GoodsBean;
import tts.project.zbaz.bean.ShopClassBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.ui.view.SpaceItemDecoration;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 商家
 * goods
 */

public class ShopGoodsFragment extends BaseFragment{
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    Unbinder unbinder;
    private GoodsListAdapter adapter;
    //商家id
    private String shop_id;
    /**
     * This map is shared request state: uid, token, merchants_id and page stay in it between
     * calls.
     */
    private Map<String, String> map = new HashMap<>();
    private TextView tvTips,tvEmpty;
    /**
     * Set only by refreshView; while false, reaching the footer sends no request.
     */
    private boolean isMore;
    /**
     * Index of the next page to request. initData resets it to 0 before the first request, so the
     * initial 1 is never sent.
     */
    private int page = 1;
    View loadMore;
    List<GoodsBean.ListBean> list;
    private UserBean userBean;
    //商家类别1001
    public static final int shopclass = 1001;
    //关注1002
    public static final int follow = 1002;
    //确定信息1003
    public static final int confirminfo = 1003;
    //goods信息1004
    public static final int goodsinfo = 1004;
    //商家信息1005
    public static final int shopinfo = 1005;
    //收藏1006
    public static final int collect = 1006;



    /**
     * The id is written straight to the field, while the argument bundle is left empty.
     */
    public static ShopGoodsFragment newInstance(String id) {
        
        Bundle args = new Bundle();
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        fragment.setArguments(args);
        fragment.shop_id = id;
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen before initUI, because initUI dereferences easyRecyclerView.
        unbinder = ButterKnife.bind(this, view);
        initUI();
        initData();
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.base_list,null);
    }

    public void initUI() {
        loadMore = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.load_more, null);
        tvTips = (TextView) easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = (TextView) easyRecyclerView.findViewById(R.id.tvEmpty);
        list = new ArrayList<>();
        easyRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 6f)));
        adapter = new GoodsListAdapter(getContext(), list);
        easyRecyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));//根据列数设置最后一个item的占用空间
        easyRecyclerView.setLayoutManager(gridLayoutManager);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //商品详情
                startGoodsInfo(adapter.getItem(position).getGoods_id());
            }
        });
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Reaching the footer only requests data after the previous page came back full.
                // The credentials are read again because userBean is loaded in initData.
                if (!isMore) return;
                if (loadMore!=null) loadMore.setVisibility(View.VISIBLE);
                if (userBean!=null){
                    map.put("uid",userBean.getUser_id());
                    map.put("token",userBean.getToken());
                }
                // page has already been advanced by refreshView, so this asks for the next unread
                // page.
                map.put("page", ""+page);
                map.put("merchants_id",shop_id);
                startRequestData(goodsinfo);
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    /**
     * The index picks the endpoint and is also passed as the request id, so doSuccess can switch
     * on the same constant. Every endpoint is sent the shared map.
     */
    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        switch (index){
            case shopclass://商家类别
                getDataWithPost(shopclass,Host.hostUrl+"/app/Mall/merchants_class",map);
                break;
            case follow://关注
                getDataWithPost(follow,Host.hostUrl+"/app/User/follow_merchants",map);
                break;
            case confirminfo://确认信息
                getDataWithPost(confirminfo,Host.hostUrl+"/app/Order/confirmGoodsInfo",map);
                break;
            case goodsinfo://商家商品
                getDataWithPost(goodsinfo,Host.hostUrl+"/app/Mall/merchants_goods",map);
                break;
            case shopinfo://商家详情
                getDataWithPost(shopinfo,Host.hostUrl+"/app/Mall/merchants_info",map);
                break;
            case collect://收藏
                getDataWithPost(collect,Host.hostUrl+"/app/Mall/goods_collect",map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String string) {
        super.doFailed(what, index, string);
    }


    @Override
    protected void doSuccess(int index, String result) {
        super.doSuccess(index, result);
        switch (index){
            case follow:
                Log.e("tag2",result);
                break;
            case shopclass:
                ArrayList<ShopClassBean> list = new Gson().fromJson(result,new TypeToken<List<ShopClassBean>>(){}.getType());
                Log.e("tag2",result);
                break;
            case goodsinfo:
                GoodsBean goodsBean = new Gson().fromJson(result,GoodsBean.class);
                // page is still 0 when the first response arrives, because refreshView increments
                // it only afterwards. That response therefore takes onGetGoods and replaces the
                // list, and later pages append.
                if (page>0){//更多
                    onGetMoreGoods(goodsBean);
                }else {
                    onGetGoods(goodsBean);
                }
                break;
            case collect:
                break;
            case confirminfo:
                break;
        }
    }



    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        if (userBean!=null){
            map.put("uid",userBean.getUser_id());
            map.put("token",userBean.getToken());
        }
        map.put("merchants_id",shop_id);
        // Resetting to 0 sends the first request for page 0 and routes its response to the replace
        // path.
        page = 0;
        map.put("page", ""+page);
        startRequestData(goodsinfo);
    }

    public void onGetGoods(GoodsBean bean) {
        // Clearing first makes this a full replacement rather than an append.
        adapter.clear();
        adapter.addAll(bean.getList());
        refreshView();
    }
    public void onGetMoreGoods(GoodsBean bean) {
        adapter.addAll(bean.getList());
        refreshView();
    }

    public void refreshView(){
        adapter.notifyDataSetChanged();
        easyRecyclerView.setRefreshing(false);
        // For an empty list, the text shown depends on whether the network is active: a
        // pull-to-refresh hint or a network-unavailable notice.
        if (adapter.getCount() == 0) {
            if (SystemUtils.isNetWorkActive(getContext())) {
                tvEmpty.setText(R.string.swipe_down_to_refresh);
            } else {
                tvTips.setText(R.string.network_unavailable);
            }
            easyRecyclerView.showEmpty();
        }
        // Assumes 10 items per page. Example: page 0 returns 10 items, 10 >= 10, so page becomes 1
        // and isMore is true. If it returns 7 items, 7 < 10, so the footer is hidden and loading
        // stops.
        if (adapter.getCount() >= (page + 1) * 10) {
            page++;
            isMore = true;
        } else {
            if (loadMore!=null){
                loadMore.setVisibility(View.GONE);
            }
            isMore = false;
        }
    }
}
