/*
 * Lists the signed-in user's recorded live broadcasts, with pull-to-refresh, paged loading and an
 * edit mode for deleting several at once. startRequestData posts to the live-list or delete
 * endpoint under a request code (DATA, LOAD_MORE_DATA or DEL). doSuccess and doFailed receive that
 * code and update the adapter, the page counter and the selection to match. Tapping an item opens
 * playback outside edit mode and toggles its selection inside it. The header count comes from the
 * mylive_count extra and is lowered by the number of items deleted.
 */
package tts.project.zbaz.ui.activity;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.RecordBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.adapter.MyliveAdapter;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 描  述：我的直播
 */
public class MyLiveActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static handle to the most recently initialised instance, set in initDate.
     */
    public static MyLiveActivity instance = null;

    /**
     * Request codes passed to getDataWithPost and switched on again in doSuccess to choose how the
     * response is handled.
     */
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    public static final int DEL = 2;

    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.sfl_refresh)
    SwipeRefreshLayout sfl_refresh;
    @BindView(R.id.menuList)
    LinearLayout menuList;
    @BindView(R.id.menuList1)
    LinearLayout menuList1;
    @BindView(R.id.menuList2)
    LinearLayout menuList2;
    @BindView(R.id.menuList3)
    LinearLayout menuList3;
    @BindView(R.id.rightTxt1)
    TextView rightTxt1;
    @BindView(R.id.rightTxt2)
    TextView rightTxt2;
    @BindView(R.id.rightTxt3)
    TextView rightTxt3;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    private MyliveAdapter adapter;
    private TextView live_activity_count;
    /**
     * 1-based page number. DATA resets it to 1, load-more increments it before requesting, and
     * doFailed steps it back when its code equals LOAD_MORE_DATA.
     */
    private int page = 1;
    private int mpositon;
    private boolean is_select = true;
    public boolean is_edit = false;//是否编辑
    public List<RecordBean> selectedDataList = new ArrayList<>();//已选中的数据列表
    public List<RecordBean> list;//最近一次加载的数据列表
    /**
     * The code also sets "2", after a select-all is undone or after a delete succeeds. The
     * select-all button treats "2" the same as "0".
     */
    public String is_selected_all = "0";//是否已经全选 0未全选 1已全选
    /**
     * Built only when delete is pressed. It is reset to empty after a delete succeeds or any
     * request fails.
     */
    private String user_imgs_id = "";//待删除的直播id，逗号分隔
    private String user_id;//用户id
    private ProgressBar progressBar;
    private UserBean userBean;
    /**
     * Count string from the mylive_count extra, shown in the header. The delete handler parses it
     * as an integer and subtracts the number of selected items.
     */
    public String max;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_person_live);
        initDate();
        findAllView();
    }

    private void initDate() {
        instance = this;
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        // Requests the first page. Every request sends the uid and token from userBean, so
        // userBean has to be loaded before this call.
        startRequestData(0);
    }

    private void findAllView() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        titleTxt.setText("我的直播");
        rightTxt.setText("编辑");
        rightTxt1.setText("删除");
        rightTxt2.setText("全选");
        rightTxt3.setText("完成");
        rightTxt.setVisibility(View.VISIBLE);
        recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<RecordBean> data = baseQuickAdapter.getData();
                // In edit mode a tap toggles the item in selectedDataList and swaps the
                // item_selected image. Both contains and remove depend on RecordBean equality.
                if (!is_edit) {//非编辑状态
                    Intent intent = new Intent(MyLiveActivity.this, PlayerRecordLiveActivity.class);
                    // The whole RecordBean is passed as a Serializable extra under RECORD_BEAN.
                    intent.putExtra("RECORD_BEAN", (Serializable) baseQuickAdapter.getData().get(position));
                    startActivity(intent);
                } else {//编辑状态，点击图片，进行选择
                    ImageView select = (ImageView) view.findViewById(R.id.item_selected);
                    mpositon = position;
                    user_id = data.get(position).getUser_id();
                    if (selectedDataList.contains(data.get(position))) {//已经添加的，把颜色变成未选中的黑色，并删除
                        select.setImageResource(R.drawable.frame_normal);
                        selectedDataList.remove(data.get(position));
                    } else {//没有添加过的，更改图片
                        select.setImageResource(R.drawable.frame_selected);
                        selectedDataList.add(data.get(position));
                    }
                }
            }
        });
        // Starts empty. Rows arrive through setNewData and addData in doSuccess.
        adapter = new MyliveAdapter(R.layout.item_activity_mylive, new ArrayList<RecordBean>());
        max = getIntent().getStringExtra("mylive_count");
        View inflate = View.inflate(this,R.layout.item_contribution_top,null);
        live_activity_count = (TextView)inflate.findViewById(R.id.live_activity_count);
        // For example, an extra of "12" shows 12个精彩回放 above the list.
        live_activity_count.setText(max+"个精彩回放");
        adapter.setHeaderView(inflate);
        recycleview.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request, so LOAD_MORE_DATA sends the next page
                // number.
                page++;
                startRequestData(LOAD_MORE_DATA);
            }
        });
        sfl_refresh.setOnRefreshListener(this);
        rightTxt.setOnClickListener(this);
        rightTxt1.setOnClickListener(this);
        rightTxt2.setOnClickListener(this);
        rightTxt3.setOnClickListener(this);
        RLBtn.setOnClickListener(this);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        ArrayMap<String, String> map = new ArrayMap<>();
        switch (what) {
            case DATA:
                // A full reload sends no page parameter. page goes back to 1 here, so the next
                // load-more asks for page 2.
                page = 1;
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(DATA, Host.hostUrl + "/App/User/live_list", map);
                break;
            case LOAD_MORE_DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("page", page + "");
                getDataWithPost(LOAD_MORE_DATA, Host.hostUrl + "/App/User/live_list", map);
                break;
            case DEL:
                // The progress bar stays visible until doSuccess or doFailed hides it.
                progressBar.setVisibility(View.VISIBLE);
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("live_store_id", user_imgs_id);
                getDataWithPost(DEL, Host.hostUrl + "/App/User/del_live", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        Gson gson = new Gson();
        switch (what) {
            case DATA:
                sfl_refresh.setRefreshing(false);
                list = gson.fromJson(result, new TypeToken<List<RecordBean>>() {
                }.getType());
                adapter.setNewData(list);
                // An empty first page replaces the header count with a no-broadcasts message.
                if(list.size()==0){
                    live_activity_count.setText("目前您还没有直播");
                }
                // A page shorter than 10 items is treated as the last one and stops load-more. For
                // example, 7 results end paging, while 10 results allow another request.
                if (list.size() < 10) {
                    adapter.loadMoreEnd();
                }
                break;
            case LOAD_MORE_DATA:
                // list is replaced by only the newest page; select-all takes the adapter's full
                // data instead.
                list = gson.fromJson(result, new TypeToken<List<RecordBean>>() {
                }.getType());
                adapter.addData(list);
                adapter.loadMoreComplete();
                // Same rule as for the first page: fewer than 10 new rows means no further pages
                // are requested.
                if (list.size() < 10) {
                    adapter.loadMoreEnd();
                }
                break;
            case DEL:
                progressBar.setVisibility(View.GONE);
                user_imgs_id = "";
                // Reloads from page one after a delete; the DATA request resets the page counter.
                startRequestData(DATA);
                // The deleted items are gone, so the selection is emptied. Setting "2" lets the
                // next select-all tap select everything.
                is_selected_all = "2";
                selectedDataList.clear();
                // max was already lowered when delete was pressed, so 12 with 3 selected now shows
                // 9.
                live_activity_count.setText(max+"个精彩回放");
                break;
        }
    }

    @Override
    protected void doFailed(int what, int code, String result) {
        super.doFailed(what, code, result);
        // Any failure hides the progress bar and drops the pending id list, so the next delete
        // rebuilds it from the selection.
        progressBar.setVisibility(View.GONE);
        user_imgs_id = "";
        // When code equals LOAD_MORE_DATA, the page increment is undone so that a retry asks for
        // the same page.
        if (code == LOAD_MORE_DATA) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.RLBtn:
                    finish();
                    break;
                case R.id.rightTxt:
                    // Entering edit mode swaps the edit button for delete, select-all and done,
                    // and redraws the list.
                    adapter.notifyDataSetChanged();
                    rightTxt.setVisibility(View.GONE);
                    rightTxt1.setVisibility(View.VISIBLE);
                    rightTxt2.setVisibility(View.VISIBLE);
                    rightTxt3.setVisibility(View.VISIBLE);
                    is_edit = true;
                    break;
                case R.id.rightTxt1://删除
                    if (selectedDataList != null) {
                        for (int i = 0; i < selectedDataList.size(); i++) {
                            // Joins the ids with commas, then drops the trailing comma. For
                            // example, ids 5 and 7 give "5,7," and then "5,7".
                            user_imgs_id += selectedDataList.get(i).getLive_store_id() + ",";
                        }
                        user_imgs_id = user_imgs_id.substring(0, user_imgs_id.length() - 1);
                        // max must parse as an integer. An exception anywhere in this handler is
                        // caught below, and the click then does nothing more.
                        max = (Integer.parseInt(max)-selectedDataList.size())+"";
                        startRequestData(DEL);
                    }

                    break;
                case R.id.rightTxt2:
                    // "0" and "2" both select every item currently in the adapter, including rows
                    // from later pages, while "1" clears the selection.
                    if (is_selected_all.equals("0")) {
                        is_selected_all = "1";
                        selectedDataList.clear();
                        selectedDataList.addAll(adapter.getData());
                        adapter.notifyDataSetChanged();
                    } else if (is_selected_all.equals("1")) {
                        is_selected_all = "2";
                        selectedDataList.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        is_selected_all = "1";
                        selectedDataList.clear();
                        selectedDataList.addAll(adapter.getData());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.rightTxt3:
                    // Leaving edit mode drops the selection, resets the select-all state to "0"
                    // and restores the single edit button.
                    adapter.notifyDataSetChanged();
                    is_selected_all = "0";
                    selectedDataList.clear();
                    rightTxt.setVisibility(View.VISIBLE);
                    rightTxt1.setVisibility(View.GONE);
                    rightTxt2.setVisibility(View.GONE);
                    rightTxt3.setVisibility(View.GONE);
                    is_edit = false;
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on here and turned off in doSuccess when the DATA response
        // arrives.
        startRequestData(DATA);
        sfl_refresh.setRefreshing(true);
    }
}
