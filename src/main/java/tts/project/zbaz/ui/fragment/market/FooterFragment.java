/*
 * Shows the user's browsing history in two tabs. zh shows activity history in a two-column
 * staggered grid (recyclerView2), and jg shows goods history in a two-column grid (recyclerView3).
 * onCreateView binds the views, builds both lists in initUI and requests activity history first.
 * Each request goes through startRequestData with a request code; doSuccess and doFailed switch on
 * that same code to fill the matching adapter or stop the refresh spinners. The right flag records
 * the active tab and decides which history btn_search deletes and then reloads. All requests share
 * one parameter map.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.GoodsHistoryBean;
import tts.project.zbaz.bean.HaveGuanzhuBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.adapter.GuanzhuListAdapter;
import tts.project.zbaz.ui.adapter.footListAdapter;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class FooterFragment extends BaseFragment {

    @BindView(R.id.zh)
    TextView zh;

    @BindView(R.id.jg)
    TextView jg;

    @BindView(R.id.recyclerView2)
    EasyRecyclerView recyclerView2;

    @BindView(R.id.recyclerView3)
    EasyRecyclerView recyclerView3;

    private GuanzhuListAdapter adapter2;

    private UserBean userBean;

    private List<GoodsHistoryBean> classByGoodsBeanList;
    private footListAdapter goodsListAdapter;

    /**
     * One map is reused by every request, so keys put for one request stay in it and are sent with
     * later ones. For example, after a follow request, a collect request still carries page and
     * pagesize.
     */
    HashMap<String, String> map = new HashMap<>();

    Unbinder unbinder;

    /**
     * True while the goods-history tab (jg) is selected and false for activity history (zh). It
     * starts false, which matches the activity tab that loads first.
     */
    private boolean right;

    private ImageView timg;

    /**
     * Nothing here changes it, so each history request asks for page 1 with a page size of 20.
     */
    private int page = 1;

    public static final int shopclass = 1001;//商家分类

    /**
     * These codes are the index values that startRequestData and the result callbacks switch on,
     * so each must stay distinct. follow loads goods history, confirminfo loads activity history,
     * and collect deletes the history of the active tab.
     */
    public static final int follow = 1002;

    public static final int confirminfo = 1003;

    public static final int collect = 1006;

    public static final int goodsinfo = 1004;

    public static final int shopinfo = 1005;

    public static FooterFragment newInstance() {
        Bundle args = new Bundle();
        FooterFragment fragment = new FooterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before initUI, which configures recyclerView2 and recyclerView3
        // directly.
        unbinder = ButterKnife.bind(this, rootView);
        // initUI reads context for the dp conversion and the grid layout manager, so it must be
        // set before that call.
        context = getContext();
        initUI();
        // The first request is issued only after both adapters exist, since doSuccess writes into
        // them.
        initData();

        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // With a null parent, layout params declared on the XML root are not applied at inflation.
        return inflater.inflate(R.layout.fragment_newfooter, null);
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);

        // The history and delete cases put uid and token from userBean, which initUI loads, so
        // they depend on initUI having run.
        switch (index) {
            case shopclass:
                getDataWithPost(shopclass, Host.hostUrl + "/app/Mall/merchants_class", map);
                break;
            case follow:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("page", "" + page);
                map.put("pagesize", "20");
                getDataWithPost(follow, Host.hostUrl + "/App/Index/goods_histroy", map);

                break;
            case confirminfo:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("page", "" + page);
                map.put("pagesize", "20");
                getDataWithPost(confirminfo, Host.hostUrl + "/App/Index/activity_histroy", map);
                break;
            case collect:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // right picks which history to delete: goods history when the jg tab is active,
                // activity history otherwise.
                if (right)
                    getDataWithPost(collect, Host.hostUrl + "/App/Index/del_goods_histroy", map);
                else
                    getDataWithPost(collect, Host.hostUrl + "/App/Index/del_activity_histroy", map);
                break;


            case goodsinfo:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("type", "1");
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/user/follow_list", map);
                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);

        // Both spinners are stopped whatever request failed, since either tab may be waiting.
        if (recyclerView2 != null)
            recyclerView2.setRefreshing(false);
        if (recyclerView3 != null)
            recyclerView3.setRefreshing(false);

    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        // Both spinners stop for every successful code, including collect, whose reload starts no
        // spinner of its own.
        recyclerView2.setRefreshing(false);
        recyclerView3.setRefreshing(false);
        switch (index) {
            case follow:
                // The response is parsed as a bare JSON array of GoodsHistoryBean; the anonymous
                // TypeToken subclass keeps the generic List type at runtime for Gson.
                List<GoodsHistoryBean> bean = new Gson().fromJson(response, new TypeToken<List<GoodsHistoryBean>>() {
                }.getType());

                goodsListAdapter.setNewData(bean);


                goodsListAdapter.notifyDataSetChanged();
                break;
            case confirminfo:
                List<HaveGuanzhuBean.ListBean> activitybean = new Gson().fromJson(response, new TypeToken<List<HaveGuanzhuBean.ListBean>>() {
                }.getType());

                // Activity history replaces the whole staggered list rather than appending,
                // consistent with page staying at 1.
                adapter2.setNewData(activitybean);
                adapter2.notifyDataSetChanged();
                break;
            case collect:
                // After a successful delete, the active tab's history is requested again so the
                // list reflects the deletion. For example, with right true, collect leads to
                // follow, which refills goodsListAdapter.
                if (right) startRequestData(follow);
                else startRequestData(confirminfo);
                break;
        }
    }

    public void initUI() {

        // The activity list starts empty with the item_home_hot row layout; a spacing of 25 is
        // applied on edges and at the start but not around headers and footers.
        adapter2 = new GuanzhuListAdapter(R.layout.item_home_hot, new ArrayList<HaveGuanzhuBean.ListBean>());
        StaggeredGridLayoutManager manager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        SpaceDecoration itemDecoration2 = new SpaceDecoration(25);
        itemDecoration2.setPaddingEdgeSide(true);
        itemDecoration2.setPaddingStart(true);
        itemDecoration2.setPaddingHeaderFooter(false);
        recyclerView2.addItemDecoration(itemDecoration2);
        recyclerView2.setLayoutManager(manager2);
        recyclerView2.setAdapter(adapter2);


        // userBean is loaded here, before any request that puts uid and token.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(
                getActivity());


        classByGoodsBeanList = new ArrayList<>();
        // The goods list starts on an empty list, which doSuccess later replaces through
        // setNewData.
        goodsListAdapter = new footListAdapter(R.layout.item_foot, classByGoodsBeanList);

        // An 8 dp gap is converted to pixels for the spacing between goods cells.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 8));
        recyclerView3.addItemDecoration(spaceDecoration);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView3.setLayoutManager(layoutManager);
        recyclerView3.setAdapter(goodsListAdapter);


        // Only recyclerView2 shows a spinner at first, because initData loads the activity tab
        // that it displays.
        recyclerView2.setRefreshing(true);
    }


    public void initData() {

        startRequestData(confirminfo);
    }


    @OnClick({R.id.ivLeft, R.id.zh, R.id.jg, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // ivLeft closes the hosting activity.
                getActivity().finish();
                break;
            case R.id.btn_search:
                // btn_search deletes the history of the current tab; doSuccess then reloads that
                // tab.
                startRequestData(collect);
                break;
            case R.id.zh:
                // Each tab switch highlights the chosen label, swaps the visible list and
                // refetches that tab from the server every time.
                right = false;
                zh.setTextColor(getResources().getColor(R.color.RGB_323232));
                jg.setTextColor(getResources().getColor(R.color.tx_a));
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.GONE);

                startRequestData(confirminfo);
                recyclerView2.setRefreshing(true);
                break;
            case R.id.jg:
                right = true;
                zh.setTextColor(getResources().getColor(R.color.tx_a));
                jg.setTextColor(getResources().getColor(R.color.RGB_323232));
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);

                startRequestData(follow);
                recyclerView3.setRefreshing(true);
                break;
        }
    }
}
