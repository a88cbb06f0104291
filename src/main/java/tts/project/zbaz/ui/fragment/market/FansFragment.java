/*
 * Shows a list of users fetched from the follow_list endpoint and opens a user's home page when a
 * row is tapped. onCreateView binds views with ButterKnife, then initUI reads the stored user and
 * wires an EasyRecyclerView to a FansListAdapter. initData issues request goodsinfo through
 * startRequestData. The reply reaches doSuccess with the same index, is parsed by Gson into
 * FansBean objects, and replaces the adapter contents in onGetClass. doSuccess handles only
 * goodsinfo replies.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import tts.project.zbaz.bean.FansBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class FansFragment extends BaseFragment {
    /**
     * Request indices: each selects an endpoint in startRequestData and comes back to doSuccess or
     * doFailed to route the reply.
     */
    public static final int shopclass = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;
    /**
     * One parameter map is reused by every request, so entries put for one request stay in it for
     * later ones.
     */
    HashMap<String, String> map = new HashMap<>();
    Unbinder unbinder;
    Context context;
    private List<FansBean> classByGoodsBeanList;
    private FansListAdapter goodsListAdapter;
    private UserBean userBean;
    @BindView(R.id.recycleview)
    EasyRecyclerView goodsRv;
    private ImageView timg;

    public static FansFragment newInstance() {
        Bundle args = new Bundle();
        FansFragment fragment = new FansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before initUI, which uses goodsRv, and initUI must run before
        // initData, which needs userBean.
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        initUI();
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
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
            case confirminfo://确认订单
                getDataWithPost(confirminfo, Host.hostUrl + "/app/Order/confirmGoodsInfo", map);
                break;
            case goodsinfo:
                // userBean is set in initUI, which runs before initData, so it is available when
                // this request is built. uid, token and type "1" are added to the shared map.
                map.put("uid",userBean.getUser_id());
                map.put("token",userBean.getToken());
                map.put("type","1");
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/user/follow_list", map);
                break;
            case shopinfo://店铺详情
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

                // The response is parsed as a bare JSON array of FansBean; the anonymous TypeToken
                // subclass carries the generic List type that Gson needs at runtime.
                List<FansBean> data3 = new Gson().fromJson(response, new TypeToken<List<FansBean>>() {
                }.getType());
                onGetClass(data3);
                break;
        }
    }

    public void initUI() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        classByGoodsBeanList = new ArrayList<>();
        goodsListAdapter = new FansListAdapter(context, classByGoodsBeanList);
        // Adds an 8 dp gap between rows, converted to pixels for the current screen density.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 8));
        goodsRv.addItemDecoration(spaceDecoration);
        // A vertical single-column list, despite the variable's name.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        goodsRv.setLayoutManager(gridLayoutManager);
        goodsRv.setAdapter(goodsListAdapter);
        goodsListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {//粉丝的点击
                // getAllData reflects the last list loaded in onGetClass, so the position indexes
                // those rows. The tapped user's id is handed to startotherhome.
                FansBean fansBean = goodsListAdapter.getAllData().get(position);
                startotherhome(fansBean.getUser_id());
            }
        });
    }

    public void initData() {
        startRequestData(goodsinfo);
    }

    public void onGetClass(List<FansBean> listBeen) {
        //清空
        goodsListAdapter.clear();
        goodsListAdapter.addAll(listBeen);
        goodsListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // The back icon finishes the whole host activity, which for key 275 in
                // ContentActivity holds only this fragment.
                getActivity().finish();
                break;
        }
    }
}
