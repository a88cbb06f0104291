/*
 * A fragment screen lists the signed-in user's sales records. onCreateView takes its root view
 * from BaseFragment, binds the views, sets up the list in initUI and then asks for the goodsinfo
 * request in initData. startRequestData picks an endpoint by request code and posts the shared
 * map. doSuccess parses the goodsinfo response into Salerecordbean items, and onGetClass replaces
 * the list contents with them. The back icon finishes the host activity.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.Salerecordbean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class SaleRecordFragment extends BaseFragment {
    Context context;

    private SaleRecordListAdapter goodsListAdapter;
    private List<Salerecordbean> classByGoodsBeanList;

    /**
     * Request codes passed to startRequestData and handed back as index to doSuccess and doFailed;
     * doSuccess handles only goodsinfo.
     */
    public static final int shopclass = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;
    private ImageView timg;
    @BindView(R.id.recycleview)
    EasyRecyclerView goodsRv;
    @BindView(R.id.title)
    TextView title;
    Unbinder unbinder;


    /**
     * The same parameter map is sent with every request; the sales list adds the user's uid.
     */
    HashMap<String, String> map = new HashMap<>();

    public static SaleRecordFragment newInstance() {
        Bundle args = new Bundle();
        SaleRecordFragment fragment = new SaleRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initUI, which uses title and goodsRv.
        unbinder = ButterKnife.bind(this, rootView);
        // Captured before initUI, which passes it to the adapter, the decoration and the layout
        // manager.
        context = getContext();
        initUI();
        initData();
        return rootView;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent, so the layout's root parameters are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_fans, null);
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        switch (index) {
            case shopclass:
                getDataWithPost(shopclass, Host.hostUrl + "/app/Mall/merchants_class", map);
                break;
            case follow:
                getDataWithPost(follow, Host.hostUrl + "/app/Mall/seed_class", map);
                break;
            case confirminfo:
                getDataWithPost(confirminfo, Host.hostUrl + "/app/Order/confirmGoodsInfo", map);
                break;
            case goodsinfo:
                // The uid stays in map afterwards, so any later request from this fragment also
                // carries it.
                map.put("uid", SpSingleInstance.getSpSingleInstance().getUserBean(getActivity()).getUser_id());
                getDataWithPost(goodsinfo, Host.hostUrl + "/App/User/user_income", map);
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

    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case goodsinfo:
                // Expects the response to be a bare JSON array; a JSON object here makes Gson
                // throw.
                List<Salerecordbean> data3=new Gson().fromJson(response,new TypeToken<List<Salerecordbean>>(){}.getType());
                onGetClass(data3);
                break;
        }
    }

    public void initUI() {
        title.setText("销售记录");

        // The adapter starts empty; rows appear only after onGetClass fills it.
        classByGoodsBeanList = new ArrayList<>();
        goodsListAdapter = new SaleRecordListAdapter(context, classByGoodsBeanList);
        // Puts an 8 dp gap, converted to pixels, between list items.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 8));
        goodsRv.addItemDecoration(spaceDecoration);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        goodsRv.setLayoutManager(gridLayoutManager);
        goodsRv.setAdapter(goodsListAdapter);
        // The handler is empty, so tapping a row does nothing.
        goodsListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }


    public void initData() {
        startRequestData(goodsinfo);
    }


    public void onGetClass(List<Salerecordbean> listBeen) {
        // Clearing before addAll makes a repeated request replace the rows instead of appending to
        // them.
        goodsListAdapter.clear();
        goodsListAdapter.addAll(listBeen);
        goodsListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }
}
