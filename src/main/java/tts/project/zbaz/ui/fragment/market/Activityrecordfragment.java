/*
 * Shows the logged-in user's activity records in a swipeable list and lets a swipe delete a record
 * on the server. onCreateView binds views, then initUI sets up the user, list and swipe handling,
 * and then initData posts the list request. startRequestData builds each POST from the shared map,
 * so keys set for one request stay in it for later ones. When a row is swiped away, onItemDismiss
 * saves its position and sends the delete request, and when that succeeds doSuccess fetches the
 * list again and the adapter's data is replaced.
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
import tts.project.zbaz.bean.ActivityRecordBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;

public class Activityrecordfragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.recycleview)
    SwipeMenuRecyclerView goodsRv;
    @BindView(R.id.title)
    TextView title;
    private List<ActivityRecordBean> classByGoodsBeanList;
    private ActivityRecordListAdapter goodsListAdapter;
    private ImageView timg;
    Context context;
    private int pos;
    HashMap<String, String> map = new HashMap<>();
    private UserBean userBean;
    public static Activityrecordfragment newInstance() {

        Bundle args = new Bundle();

        Activityrecordfragment fragment = new Activityrecordfragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before initUI, which dereferences goodsRv and title.
        unbinder = ButterKnife.bind(this, root);
        context = getContext();
        // initUI runs before initData because the request reads userBean and the delete path reads
        // goodsListAdapter, both set in initUI.
        initUI();
        initData();
        return root;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_activity_record, null);
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // Leaving the screen opens MainActivity and then calls finish().
                startActivity(MainActivity.class);
                finish();
                break;
        }
    }
    /**
     * 创建侧滑条目
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each row gets one item in its right swipe menu, added to swipeRightMenu.
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    //拖动
    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            Logger.e(srcHolder.getAdapterPosition() + "++++");
            // Returning false reports no drag move as handled.
            return false;
        }


        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            Logger.e(srcHolder.getAdapterPosition() + "------");
            // The dismissed row's adapter position is stored in pos so the collect case can read
            // that row's a_id from the adapter data.
            pos=srcHolder.getAdapterPosition();
            startRequestData(collect);
        }
    };
    OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }
        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

        }

    };

    /**
     * Request codes that startRequestData uses to pick an endpoint and doSuccess uses to pick how
     * to handle the response.
     */
    public static final int shopclass = 1001;//获取商家卖店分类
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;//获取活动记录
    public static final int shopinfo = 1005;//获取老板店铺详细

       public static final int collect = 1006;//删除

    /**
     * index 联网标识
     */
    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        switch (index) {
            case shopclass:
                getDataWithPost(shopclass, Host.hostUrl + "/app/Mall/merchants_class", map);
                break;
            case follow:
                getDataWithPost(follow, Host.hostUrl + "/app/Mall/seed_class",map);
                break;
            case confirminfo:
                getDataWithPost(confirminfo, Host.hostUrl + "/app/Order/confirmGoodsInfo", map);
                break;
            case goodsinfo:
                // uid and token come from userBean, so this case fails if no user was loaded in
                // initUI.
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // Requests page 1 with a page size of 20, so only the first 20 records are asked
                // for.
                map.put("p", "1");
                map.put("pagesize", "20");
                getDataWithPost(goodsinfo, Host.hostUrl + "/App/Index/activity_record", map);
                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
            case collect:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // Uses pos from onItemDismiss to index the current adapter data; e.g. swiping the
                // third row sends that row's a_id at index 2.
                map.put("a_id",goodsListAdapter.getData().get(pos).getA_id());
                getDataWithPost(collect, Host.hostUrl + "/App/Index/del_activity", map);
                break;
        }
    }
    @Override
    protected void doFailed(int what, int index, String error) {
        super.doFailed(what, index, error);
    }
    @Override
    protected void doSuccess(int index, String json) {
        super.doSuccess(index, json);
        switch (index) {
            case goodsinfo:
                // The response text is parsed as a JSON array of ActivityRecordBean through a
                // TypeToken, which keeps the generic list type.
                List<ActivityRecordBean> listBeen = new Gson().fromJson(json, new TypeToken<List<ActivityRecordBean>>() {
                }.getType());
                onGetClass(listBeen);
                break;
           // After a successful delete the list is fetched again with goodsinfo rather than the
           // row being removed locally.
           case collect://删除成功后重新加载列表
                startRequestData(goodsinfo);
                break;
        }
    }
    public void initUI() {
        // The user is read from shared-preference storage once here; later requests reuse this
        // object.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        // Item swipe plus the move listener means swiping a row away calls onItemDismiss, which
        // starts the delete.
        goodsRv.setOnItemMoveListener(onItemMoveListener);// 监听拖拽，更新UI。
        goodsRv.setItemViewSwipeEnabled(true);
        title.setText("活动记录");
        goodsRv.setSwipeMenuCreator(swipeMenuCreator);
        classByGoodsBeanList = new ArrayList<>();
        // The adapter starts on an empty list that onGetClass later replaces with the server data.
        goodsListAdapter = new ActivityRecordListAdapter(R.layout.item_activity_record, classByGoodsBeanList);
        // Adds an 8 dp gap between rows, converted to pixels for the current screen density.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 8.0F));
        goodsRv.addItemDecoration(spaceDecoration);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        goodsRv.setLayoutManager(gridLayoutManager);
        goodsRv.setAdapter(goodsListAdapter);
    }
    public void initData() {
        startRequestData(goodsinfo);
    }
    public void onGetClass(List<ActivityRecordBean> listBeen) {
        // setNewData swaps in the parsed list in place of the old contents.
        goodsListAdapter.setNewData(listBeen);
        goodsListAdapter.notifyDataSetChanged();
    }
}
