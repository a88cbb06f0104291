/*
 * Lists the signed-in user's activity income records. onCreateView binds the views and stores the
 * context. initUI then sets up the swipe-enabled list around an empty backing list and adapter.
 * initData posts uid, token, page 1 and page size 20 under the goodsinfo code to the
 * activity_income endpoint. doSuccess parses the reply as a JSON array of
 * ActivityBenfitsRecordBean, and onGetClass replaces the adapter contents with it. The back arrow
 * finishes the host activity.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ActivityBenfitsRecordBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;

public class Activitybenfitsrecordfragment extends BaseFragment {
    /*分类*/
    public static final int shopclass = 1001;
    /**
     * These codes go to startRequestData as what and return as reqType; within this class only
     * goodsinfo (1004) is requested, and here it maps to the activity income endpoint, not to
     * goods details.
     */
    public static final int follow = 1002;
    public static final int collect = 1006;
    public static final int shopinfo = 1005;
    public static final int goodsinfo = 1004;
    /*购买*/
    public static final int confirminfo = 1003;
    Unbinder unbinder;
    @BindView(R.id.recycleview)
    SwipeMenuRecyclerView goodsRv;
    @BindView(R.id.title)
    TextView title;
    /**
     * This list is handed to the adapter in initUI, and onGetClass later replaces its contents
     * through the adapter.
     */
    private List<ActivityBenfitsRecordBean> classByGoodsBeanList;
    private ActivityBenfitsRecordListAdapter goodsListAdapter;
    /**
     * Shared by every request and never cleared, so the uid, token, p and pagesize put by
     * goodsinfo stay for any later request.
     */
    HashMap<String, String> map = new HashMap<>();
    private ImageView timg;
    private UserBean userBean;
    /**
     * Each row gets one right-hand swipe menu item, built with only a context and no title, icon
     * or size set here.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * onItemMove only logs the dragged row's adapter position and returns false, and onItemDismiss
     * does nothing, so drags and swipes leave the backing list unchanged.
     */
    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {

            int from = srcHolder.getAdapterPosition();
            Logger.e("" + from);
            return false;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {


        }
    };
    /**
     * Set in onCreateView before initUI, which uses it for the spacing and the layout manager.
     */
    Context context;

    /**
     * Takes no parameters, so the arguments Bundle stays empty.
     */
    public static Activitybenfitsrecordfragment newInstance() {
        Bundle args = new Bundle();
        Activitybenfitsrecordfragment fragment = new Activitybenfitsrecordfragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initUI, because initUI configures goodsRv and title right away.
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        initUI();
        initData();

        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_activity_record, null);
    }


    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        switch (what) {
            case shopclass:
                getDataWithPost(shopclass, Host.hostUrl + "/app/Mall/merchants_class", map);
                break;
            case follow:
                getDataWithPost(follow, Host.hostUrl + "/app/Mall/seed_class", map);
                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
            case goodsinfo:
                // Paging is fixed at the first page of 20 rows, so at most one request's worth of
                // records is fetched.
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("p", "1");
                map.put("pagesize", "20");
                getDataWithPost(goodsinfo, Host.hostUrl + "/App/User/activity_income", map);
                break;
            case confirminfo:
                getDataWithPost(confirminfo, Host.hostUrl + "/app/Order/confirmGoodsInfo", map);
                break;
            case collect:
                getDataWithPost(collect, Host.hostUrl + "/app/Mall/goods_collect", map);
                break;
            default:
                break;

        }
    }

    @Override
    protected void doFailed(int reqResult, int reqType, String result) {
        super.doFailed(reqResult, reqType, result);

    }

    @Override
    protected void doSuccess(int reqType, String result) {
        super.doSuccess(reqType, result);
        switch (reqType) {
            case shopinfo:
                break;
            case goodsinfo:
                // The TypeToken keeps the generic element type, so Gson builds
                // ActivityBenfitsRecordBean objects rather than generic maps, and the reply must
                // be a JSON array.
                List<ActivityBenfitsRecordBean> data3 = new Gson().fromJson(result, new TypeToken<List<ActivityBenfitsRecordBean>>() {
                }.getType());
                onGetClass(data3);
                break;
            case follow:
                break;
            case collect:
                break;
            default:
                break;
        }

    }

    public void initUI() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        goodsRv.setOnItemMoveListener(onItemMoveListener);// 监听拖拽，更新UI。
        goodsRv.setItemViewSwipeEnabled(true);//是否开启滑动 删除功能
        title.setText("收益记录");
        goodsRv.setSwipeMenuCreator(swipeMenuCreator);
        // The backing list is created before the adapter so the adapter can be built over it.
        classByGoodsBeanList = new ArrayList<>();
        goodsListAdapter = new ActivityBenfitsRecordListAdapter(getContext(), classByGoodsBeanList);
        // The spacing comes back as a number and is cast to int because SpaceDecoration takes
        // whole pixels.
        SpaceDecoration itemDecoration = new SpaceDecoration((int) DensityUtil.dp2px(context, 8));
        goodsRv.addItemDecoration(itemDecoration);
        // LinearLayoutManager built from a context lays rows out vertically, despite the variable
        // name.
        LinearLayoutManager mGridLayoutManager = new LinearLayoutManager(context);
        goodsRv.setLayoutManager(mGridLayoutManager);
        goodsRv.setAdapter(goodsListAdapter);

    }

    public void initData() {
        startRequestData(goodsinfo);
    }


    /**
     * The adapter is cleared and refilled, then notifyDataSetChanged redraws it; an empty reply
     * leaves the list empty.
     */
    public void onGetClass(List<ActivityBenfitsRecordBean> listBeen) {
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
            default:
                break;
        }
    }

    OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int i) {
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int i) {
        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float v, float v1, boolean b) {

        }
    };
}
