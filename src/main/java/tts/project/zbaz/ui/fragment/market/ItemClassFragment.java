/*
 * Shows a paged, sortable list of goods for one category. initData seeds the shared request map
 * with the category id, sort type and page, and every search goes through
 * startRequestData(goodsinfo). doSuccess parses the goodsinfo response into TopGoodsBean and
 * passes it to onGoodsList, which fills the adapter and decides whether the load-more footer may
 * ask for the next page. Sort tabs, the region picker, pull-to-refresh and the footer all reset or
 * advance page and rewrite entries in the same map before re-requesting. Keys set by one action,
 * such as area, therefore stay in effect for later ones.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.Merchants;
import tts.project.zbaz.bean.ShoppingBean;
import tts.project.zbaz.bean.TopGoodsBean;
import tts.project.zbaz.ui.fragment.BaseFragment;

public class ItemClassFragment extends BaseFragment {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.zh)
    TextView zh;
    @BindView(R.id.xl)
    TextView xl;
    @BindView(R.id.jg)
    TextView jg;
    @BindView(R.id.dq)
    TextView dq;
    @BindView(R.id.parentview)
    RelativeLayout parentview;

    private TopSearchGoodsAdapter adapter;
    @BindView(R.id.recycleView)
    EasyRecyclerView easyRecyclerView;
    private List<TopGoodsBean.GoodsBeanBean> listBeanList;
    View loadMore;
    Context context;
    Unbinder unbinder;
    TextView tvEmpty;
    private TextView tvTips;

    private String id = "";
    private String name = "";
    private String img = "";
    private String type = "1";   //1 综合 2 销量  3、4 价格
    private int page = 1;
    private boolean isDj = false;     //价格排序方向
    private boolean isMore = true;    //是否加载更多

    /**
     * The category id, title name and image are stored straight on the new instance. Later
     * initData sends id as class_uuid and initUI shows name as the title.
     */
    public static ItemClassFragment newInstance(String id, String name, String img) {
        Bundle args = new Bundle();
        ItemClassFragment fragment = new ItemClassFragment();
        fragment.id = id;
        fragment.name = name;
        fragment.img = img;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One parameter map shared by every request. Entries are overwritten, never removed, so p,
     * type, class_uuid and area carry over between requests.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Request indexes run consecutively: shopclass 1001, follow 1002, confirminfo 1003, goodsinfo
     * 1004, shopinfo 1005, collect 1006. Each case in startRequestData and doSuccess depends on
     * these values being distinct.
     */
    public final static int shopclass = 1001;
    public final static int follow = shopclass + 1;
    public final static int confirminfo = follow + 1;
    public final static int goodsinfo = confirminfo + 1;
    public final static int shopinfo = goodsinfo + 1;
    public final static int collect = shopinfo + 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen before initUI and initData, because both touch the bound views.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        initUI();
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_item_class, null);
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        // Every index posts the same shared map, only to a different endpoint. An index not listed
        // here sends nothing beyond what the superclass does.
        switch (index) {
            case shopclass:
                getDataWithPost(shopclass, Host.hostUrl + "/app/Mall/merchants_class", map);
                break;
            case follow://关注
                getDataWithPost(follow, Host.hostUrl + "/app/Mall/seed_class", map);
                break;
            case collect://收藏
                getDataWithPost(collect, Host.hostUrl + "/app/Mall/goods_collect", map);
                break;
            case confirminfo://购买
                getDataWithPost(confirminfo, Host.hostUrl + "/app/Order/confirmGoodsInfo", map);
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl + "/App/Mall/searchGoods", map);
                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        // Only goodsinfo responses are parsed. The other listed indexes are accepted and produce
        // no change in this fragment.
        switch (index) {
            case shopclass:
                break;
            case follow:
                break;
            case collect:
                break;
            case goodsinfo:
                TopGoodsBean data = new Gson().fromJson(response, TopGoodsBean.class);
                onGoodsList(data);
                break;
        }
    }

    public void initUI() {
        // parentview stays visible until the first goods response arrives, because onGoodsList
        // hides it.
        parentview.setVisibility(View.VISIBLE);
        tvTitle.setText(name);

        // tvTips and tvEmpty are looked up inside the recycler widget rather than the fragment
        // root.
        tvTips = (TextView) easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = (TextView) easyRecyclerView.findViewById(R.id.tvEmpty);

        // The footer view is shown while more pages exist and hidden once isMore is false.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more,null);

        listBeanList = new ArrayList<>();
        adapter = new TopSearchGoodsAdapter(context, listBeanList);
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tapped row opens the goods detail for that row's goods id.
                startGoodsInfo(adapter.getItem(position).getGoods_id());
            }
        });

        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // When the footer scrolls into view, page already holds the next page number,
                // because onGoodsList advanced it after the last full page.
                if (!isMore) {
                    loadMore.setVisibility(View.GONE);
                } else {
                    loadMore.setVisibility(View.VISIBLE);
                    map.put("p", "" + page);
                    startRequestData(goodsinfo);
                }
            }

            @Override
            public void onMoreClick() {
            }
        });

        easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing restarts at page 1, so onGoodsList clears the adapter before adding
                // the new rows.
                page = 1;
                map.put("p", "" + page);
                startRequestData(goodsinfo);
            }
        });

    }

    public void initData() {
        map.put("class_uuid", id);
        map.put("type", type);
        map.put("p", "" + page);
        startRequestData(goodsinfo);
    }

    /**
     * 展示店铺列表数据
     */
    public void onShopList(ShoppingBean bean) {
    }

    /**
     * 商品列表
     */
    public void onGoodsList(TopGoodsBean bean) {
        parentview.setVisibility(View.GONE);
        // Stops the pull-to-refresh spinner for both refresh and load-more results.
        easyRecyclerView.setRefreshing(false);
        if (page == 1) {
            adapter.clear();
        }
        // Page 1 replaces the list and later pages append to it.
        adapter.addAll(bean.getGoodsBean());
        adapter.notifyDataSetChanged();
        // Pages are assumed to hold 10 items. For example, on page 1 with 10 items the count 10 is
        // not below 10, so isMore stays true and page becomes 2. If page 2 then adds 7 items, the
        // count 17 is below 20 and loading stops.
        if (adapter.getCount() < page * 10) {
            isMore = false;
        } else {
            isMore = true;
            page++;
        }
    }

    /**
     * 店内是否有直播
     */
    public void onISLive(String code) {
    }

    public void onShowMerchants(List<Merchants.ListBean> data) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.ivLeft, R.id.zh, R.id.jg, R.id.xl, R.id.dq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.zh:
                // Each sort tab resets paging to page 1 and re-requests with the new type. The
                // area filter stays in the map.
                type = "1";
                zh.setTextColor(getResources().getColor(R.color.red));
                xl.setTextColor(getResources().getColor(R.color.tx_a));
                jg.setTextColor(getResources().getColor(R.color.tx_a));

                jg.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sousuo_moren3x, 0);
                // Clearing isDj means the next price tap starts again from type 3.
                isDj = false;

                page = 1;
                map.put("p", "" + page);
                map.put("type", type);
                startRequestData(goodsinfo);
                break;
            case R.id.xl:
                type = "2";
                zh.setTextColor(getResources().getColor(R.color.tx_a));
                xl.setTextColor(getResources().getColor(R.color.red));
                jg.setTextColor(getResources().getColor(R.color.tx_a));

                jg.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sousuo_moren3x, 0);
                isDj = false;

                page = 1;
                map.put("p", "" + page);
                map.put("type", type);
                startRequestData(goodsinfo);
                break;
            case R.id.jg:
                // Price taps alternate. The first tap after another tab gives type 3 with the
                // xia3x icon, the next gives type 4 with the sahng3x icon, and so on.
                if (isDj) {
                    type = "4";
                    isDj = false;
                    jg.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sahng3x, 0);
                } else {
                    type = "3";
                    isDj = true;
                    jg.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xia3x, 0);
                }
                zh.setTextColor(getResources().getColor(R.color.tx_a));
                xl.setTextColor(getResources().getColor(R.color.tx_a));
                jg.setTextColor(getResources().getColor(R.color.red));

                page = 1;
                map.put("p", "" + page);
                map.put("type", type);
                startRequestData(goodsinfo);
                break;
            case R.id.dq:
                cityPicker();
                break;
        }
    }

    /**
     * 城市选择
     */
    private void cityPicker() {
        // The picker opens preset to 上海 / 上海市 / 虹口区 with 10 visible rows per wheel. The province
        // wheel wraps around and the city and district wheels do not.
        CityPicker cityPicker = new CityPicker.Builder(getActivity())
                .textSize(16)
                .title("地址选择")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#fafafa")
                .titleTextColor("#666666")
                .backgroundPop(0xa0000000)
                .confirTextColor("#EC6B1A")
                .cancelTextColor("#999999")
                .province("上海")
                .city("上海市")
                .district("虹口区")
                .textColor(Color.parseColor("#666666"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(10)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();

        cityPicker.show();

        // The listener is attached after show; only a confirmed choice changes the filter, and
        // onCancel leaves everything as it was.
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                String province = citySelected[0];
                String city = citySelected[1];
                String district = citySelected[2];
                String township = citySelected[3];
                // The chosen district labels the region tab and is sent as area. Province and city
                // are read but not sent.
                dq.setText(district);

                page = 1;
                map.put("p", "" + page);
                map.put("area", district);
                startRequestData(goodsinfo);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
