/*
 * Lists a live room's managers in a pull-to-refresh RecyclerView with paged loading. initView
 * builds the views, reads the stored user and the room id from the LIVE_ID intent extra, then
 * requests the first page. Both request kinds post uid, token and live_id to the same endpoint,
 * and load-more also sends a page number. doSuccess parses the JSON array into ManagerListBean
 * items, replacing the list for DATA and appending for LOAD_MORE_DATA; a page of fewer than 10
 * items ends paging. The page counter is shared by the load-more listener, onRefresh and doFailed.
 */
package tts.project.zbaz.ui.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ManagerListBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.adapter.ManagerListAdapter;
import tts.project.zbaz.utils.SpSingleInstance;

public class ManagerListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private UserBean userBean;
    private TextView title;

    SwipeRefreshLayout sfl_refresh;
    RecyclerView recyclerView;
    private ManagerListAdapter adapter;
    /**
     * Page number sent with load-more requests; the load-more listener increments it before
     * requesting, doFailed rolls it back and onRefresh resets it to 1.
     */
    private int page;
    /**
     * Request indexes passed to startRequestData and received back in doSuccess and doFailed,
     * telling a full load apart from an appended page.
     */
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;

    private String live_id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_manager_list);
        findAllView();

        initdata();
    }

    protected void initdata() {
        // userBean and live_id are both read by startRequestData, so they are set here before the
        // first request.
        userBean = (UserBean) SpSingleInstance.getSpSingleInstance().getUserBean(this);

        //获取直播间ID
        live_id = getIntent().getStringExtra("LIVE_ID");

        startRequestData(DATA);
    }


    private void findAllView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("管理员列表");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        sfl_refresh = (SwipeRefreshLayout) findViewById(R.id.sfl_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(20);
        paint.setColor(Color.BLACK);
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
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder,
                                          float dX, float dY, boolean isCurrentlyActive) {

            }
        };
        adapter = new ManagerListAdapter(R.layout.item_listview, new ArrayList<ManagerListBean>());

        // Runs when the list is scrolled to its end while load-more is still enabled; page is
        // advanced first so the request carries the next page number.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                startRequestData(LOAD_MORE_DATA);
            }
        });
        recyclerView.setAdapter(adapter);
        // This activity is the refresh listener, so a pull-down calls onRefresh.
        sfl_refresh.setOnRefreshListener(this);
    }

    /*
     *发起网络请求
     */
    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        switch (index) {
            // The full load sends no page parameter; only the load-more case below adds one.
            case DATA:
                arrayMap.put("uid", userBean.getUser_id());
                arrayMap.put("token", userBean.getToken());
                arrayMap.put("live_id", live_id);
                getDataWithPost(DATA, Host.hostUrl + "/App/Index/management_list", arrayMap);
                break;
            case LOAD_MORE_DATA:
                arrayMap.put("uid", userBean.getUser_id());
                arrayMap.put("token", userBean.getToken());
                arrayMap.put("live_id", live_id);
                arrayMap.put("page", "" + page);
                getDataWithPost(LOAD_MORE_DATA, Host.hostUrl + "/App/Index/management_list", arrayMap);
                break;
        }
    }


    /**
     * 解析数据
     */
    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case DATA:
                sfl_refresh.setRefreshing(false);
                // The response is expected to be a bare JSON array of manager objects.
                List<ManagerListBean> managerListBean = new Gson().fromJson
                        (response, new TypeToken<List<ManagerListBean>>() {
                        }.getType());
                // setNewData replaces the whole list, so a refresh discards pages added by earlier
                // load-more calls; page itself is reset in onRefresh.
                adapter.setNewData((List) managerListBean);
                // With no managers the adapter shows the inflated empty layout in place of rows.
                if (managerListBean.size() == 0) {
                    View empty_layout = View.inflate(this, R.layout.empty_layout, null);
                    TextView content = (TextView) empty_layout.findViewById(R.id.content);
                    adapter.setEmptyView(empty_layout);
                }
                // Fewer than 10 items is treated as the last page, so load-more is switched off;
                // e.g. 7 items ends paging, while 10 leaves it on for the next scroll.
                if (managerListBean.size() < 10) {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
                break;
            case LOAD_MORE_DATA:
                List<ManagerListBean> managerListBean1 = new Gson().fromJson(response, new TypeToken<List<ManagerListBean>>() {
                }.getType());
                // Appends after the existing rows; loadMoreComplete then lets the adapter fire the
                // load-more listener again.
                adapter.addData((List) managerListBean1);
                adapter.loadMoreComplete();
                if (managerListBean1.size() < 10) {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        // Only a failed load-more undoes the page increment, so the next attempt asks for the same
        // page again; loadMoreFail lets the adapter show its retry state.
        if (index == LOAD_MORE_DATA) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 means the next load-more after this refresh sends page 2.
        page = 1;
        startRequestData(DATA);
        sfl_refresh.setRefreshing(true);
    }

}
