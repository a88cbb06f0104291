/*
 * Shows merchants that match a search keyword and lets the user sort them by overall order or by
 * sales. The keyword and sort type live in the shared map that each request sends. initData,
 * search and both sort labels update that map and fire the goodsinfo request. doSuccess parses the
 * reply into a ShoppingBean whose merchant list replaces the adapter's rows, and tapping a row
 * passes that row's member id to startShop.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.Merchants;
import tts.project.zbaz.bean.ShoppingBean;
import tts.project.zbaz.bean.TopGoodsBean;
import tts.project.zbaz.ui.fragment.BaseFragment;

public class SearchShopFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.zh)
    TextView zh;
    @BindView(R.id.xl)
    TextView xl;

    public static SearchShopFragment newInstance() {
        Bundle bundle = new Bundle();
        SearchShopFragment fragment = new SearchShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The keyword is kept in an instance field, not in the bundle; initData adds it to the request
     * only when it is not empty.
     */
    public static SearchShopFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        SearchShopFragment fragment = new SearchShopFragment();
        fragment.etKey = key;
        fragment.setArguments(bundle);
        return fragment;
    }

    Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initData, which reads recyclerView.
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        initUI();
        initData();
        return view;
    }
    Unbinder unbinder;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_search_shop, null);
        return view;
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        switch (what) {
            case shopclass:
                getDataWithPost(what, Host.hostUrl+"/app/Mall/merchants_class", map);
                break;
            case follow:
                getDataWithPost(what, Host.hostUrl+"/app/User/follow_merchants", map);
                break;
            case confirminfo:
                getDataWithPost(what, Host.hostUrl+"/app/Order/confirmGoodsInfo", map);
                break;
            case goodsinfo:
                getDataWithPost(what, Host.hostUrl+"/app/Mall/searchMerchants", map);
                break;
            case shopinfo:
                getDataWithPost(what, Host.hostUrl+"/app/Mall/merchants_info", map);
                break;
            case collect:
                getDataWithPost(what, Host.hostUrl+"/app/Mall/goods_collect", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int state, String data) {
        super.doFailed(what, state, data);

    }

    @Override
    protected void doSuccess(int state, String data) {
        // state is matched against the request codes, so it is read here as the code the request
        // was started with. Only goodsinfo replies are parsed; other codes get only the super
        // call.
        super.doSuccess(state, data);
        switch (state) {
            case goodsinfo:
                ShoppingBean shoppingBean = new Gson().fromJson(data, ShoppingBean.class);
                onShopList(shoppingBean);
                break;
        }
    }

    public void initUI() {

    }

    HashMap<String, String> map = new HashMap<>();
    private String type = "1";//排序方式1是综合2是销量
    private String etKey = "";

    public void initData() {
        adapter = new TopShopAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The same adapter can hold either bean type, because onShopList and
                // onShowMerchants both fill it. Each branch passes the row's member id to
                // startShop, and any other row type is ignored.
                Object object = adapter.getItem(position);
                if (object instanceof ShoppingBean.MerchantsListBean) {
                    ShoppingBean.MerchantsListBean b = (ShoppingBean.MerchantsListBean) object;
                    startShop(b.getMember_id());
                } else if (object instanceof Merchants.ListBean) {
                    Merchants.ListBean b = (Merchants.ListBean) object;
                    startShop(b.getMember_id());
                }
            }
        });

        // An empty keyword is left out, so a fragment from newInstance() without a key first sends
        // a map of just {type=1}.
        if (!TextUtils.isEmpty(etKey)) {
            map.put("name", etKey);
        }
        map.put("type", type);
        startRequestData(goodsinfo);
    }

    /**
     * Unlike initData, this puts the keyword in even when it is empty. It resends with the current
     * sort type, and the reply replaces the list through doSuccess.
     */
    public void search(String key) {
        etKey = key;
        map.put("name", etKey);
        map.put("type", type);
        startRequestData(goodsinfo);
    }

    TopShopAdapter adapter;

    public void onShopList(ShoppingBean b) {
        adapter.clear();
        adapter.addAll(b.getMerchants_list());
        adapter.notifyDataSetChanged();
    }

    public void onGoodsList(TopGoodsBean b) {

    }

    public void onISLive(String b) {

    }

    public void onShowMerchants(final List<Merchants.ListBean> l) {
        adapter.clear();
        adapter.addAll(l);
        adapter.notifyDataSetChanged();
    }

    /**
     * Request codes shared by startRequestData and doSuccess; this class only ever starts
     * goodsinfo.
     */
    public static final int shopclass = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;


    @OnClick({R.id.zh, R.id.xl})
    public void onViewClicked(View view) {
        // The chosen label is highlighted and the other greyed, then the list reloads with the new
        // type. The keyword already in map stays, so the new sort applies to the current search.
        switch (view.getId()) {
            case R.id.zh:
                type = "1";
                zh.setTextColor(getResources().getColor(R.color.colorPrimary));
                xl.setTextColor(getResources().getColor(R.color.tx_a));
                map.put("type", type);
                startRequestData(goodsinfo);
                break;
            case R.id.xl:
                type = "2";

                zh.setTextColor(getResources().getColor(R.color.tx_a));
                xl.setTextColor(getResources().getColor(R.color.colorPrimary));
                map.put("type", type);
                startRequestData(goodsinfo);
                break;
        }
    }
}
