/*
 * Shows a merchant's recommended goods under a fixed title header and opens a product's details
 * when a row is tapped. onCreateView runs only initUI, which sets up the adapter, click handling
 * and header. The request is sent when initData is called. initData fills the shared map with
 * credentials and merchants_id and requests the enjoy code. doSuccess parses that response and
 * onMaybeEnjoy replaces the adapter content, so initUI must have run first.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ShowGoodsBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class TopGoodsFragment extends BaseFragment {


    /**
     * Holds the bindings returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    private TopGoodsAdapter adapter;

    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    private UserBean userBean;
    private String merchants_id;
    private List<ShowGoodsBean.ShowGoods> listBeanList;

    /**
     * Request codes passed to startRequestData and handed back to doSuccess as the index that
     * selects the handler.
     */
    public static final int enjoy = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;

    public static TopGoodsFragment newInstance(String id) {

        Bundle args = new Bundle();
        TopGoodsFragment fragment = new TopGoodsFragment();
        // The bundle carries no values; merchants_id is kept only in this field and posted by
        // initData.
        fragment.merchants_id = id;
        fragment.setArguments(args);
        return fragment;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewGroup = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, viewGroup);
        initUI();
        return viewGroup;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.top_list, null);
    }

    public void initUI() {
        listBeanList = new ArrayList<>();
        adapter = new TopGoodsAdapter(getContext(), listBeanList);
        // The adapter wraps listBeanList, but items reach it through adapter.clear and addAll in
        // onMaybeEnjoy.
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                ShowGoodsBean.ShowGoods listBean = adapter.getItem(position);
                // Only the goods id is passed on; startGoodsInfo opens the product from it.
                startGoodsInfo(listBean.getGoods_id());
            }
        });
        // A single header row above the goods shows a fixed title; onBindView is empty because the
        // text is set once when the view is created.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = View.inflate(getContext(), R.layout.top_title, null);
                ((TextView)v.findViewById(R.id.title)).setText("推荐商品");
                return v;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }


    /**
     * Parameters shared by all requests; each request posts the whole map, so keys stay until
     * overwritten.
     */
    HashMap<String, String> map = new HashMap<>();

    @Override
    protected void startRequestData(int flag) {
        super.startRequestData(flag);
        // Codes without a case send nothing.
        switch (flag) {
            case enjoy:
                getDataWithPost(enjoy, Host.hostUrl + "/api/Home/maybeEnjoy", map);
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
    protected void doFailed(int requestFdx, int responseFdx, String errMsg) {
        super.doFailed(requestFdx, responseFdx, errMsg);
    }

    @Override
    protected void doSuccess(int fdx, String data) {
        super.doSuccess(fdx, data);
        // Only enjoy updates the list; follow and shopinfo responses are just logged, and other
        // codes are ignored.
        switch (fdx) {
            case enjoy:
                ShowGoodsBean beans2 = new Gson().fromJson(data, ShowGoodsBean.class);
                onMaybeEnjoy(beans2);
                break;
            case follow:
                Log.e("tag2",data);
                break;
            case shopinfo:
                Log.e("tag2", data);
                break;
        }
    }

    public void initData() {

        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
        }
        // merchants_id is put even when null, since HashMap accepts null values.
        map.put("merchants_id", merchants_id);
        startRequestData(enjoy);

    }

    public void onMaybeEnjoy(ShowGoodsBean list) {
        // Clearing first makes each response replace the list rather than add to it.
        adapter.clear();
        adapter.addAll(list.getGoods());
        adapter.notifyDataSetChanged();

    }

}
