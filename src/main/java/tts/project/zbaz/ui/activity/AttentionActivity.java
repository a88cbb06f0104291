/*
 * Shows two follow lists on one screen, each in its own RecyclerView, and lets the user switch
 * tabs, page through either list and toggle a follow from a row button. Every request goes through
 * startRequestData with one of six int codes. doSuccess and doFailed switch on the same code, so
 * it both picks the request and routes the reply. Before a follow request, the tapped row's
 * position, user id or member id is stored in a field so the reply handler can find it again.
 */
package tts.project.zbaz.ui.activity;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.AttentionBean;
import tts.project.zbaz.bean.Attentionshopbean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.adapter.AttentionAdapter;
import tts.project.zbaz.ui.fragment.market.AttentionshopAdapter;
import tts.project.zbaz.utils.SpSingleInstance;

public class AttentionActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.zh)
    TextView zh;
    @BindView(R.id.jg)
    TextView jg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.listview)
    RecyclerView listview;
    /**
     * These are 1-based page counters, page for recycleview and page2 for listview. Load-more
     * raises a counter before sending and a failure lowers it, so a failed request for page 3
     * leaves the counter at 2 and the next try asks for 3 again.
     */
    private int page = 1;
    private int page2 = 1;
    /**
     * This is set true when jg is tapped and false when zh is tapped.
     */
    private boolean right;
    /**
     * These request codes must stay distinct, because startRequestData and doSuccess both switch
     * on them to tell requests apart.
     */
    public static final int LOAD_MORE_DATA = 1;
    public static final int DATA = 0;
    public static final int DATA2 = 3;
    public static final int LOAD_MORE_DATA2 = 4;
    public static final int GUANZHU2 = 5;
    public static final int GUANZHU = 2;
    private AttentionAdapter adapter;
    private AttentionshopAdapter adapter2;
    private UserBean userBean;
    private String user_id;
    /**
     * This is taken from the tapped row's is_follow just before a GUANZHU request, and both the
     * request's type and the reply's flag update depend on it.
     */
    private boolean isguanzhu;
    private List<AttentionBean> list;
    private List<Attentionshopbean.ListBean> list2;
    /**
     * This is the recycleview row index captured at tap time; the GUANZHU reply uses it to update
     * and remove that row.
     */
    private int mpositon;
    String merchanid;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_person_attention);
        findAllView();
        // initDate must run after findAllView, because the DATA2 reply it triggers fills adapter2,
        // which findAllView creates.
        initDate();
    }

    private void findAllView() {
        titleTxt.setText("我的关注");
        RLBtn.setOnClickListener(this);
        jg.setOnClickListener(this);
        zh.setOnClickListener(this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        listview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.addOnItemTouchListener(new OnItemClickListener() {
            @Override

            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Tapping a row body opens OthersHomeActivity with that row's user_id.
                List<AttentionBean> mListBean = baseQuickAdapter.getData();
                Intent intent = new Intent(AttentionActivity.this, OthersHomeActivity.class);
                intent.putExtra("user_id", mListBean.get(position).getUser_id());
                startActivity(intent);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<AttentionBean> data = baseQuickAdapter.getData();
                switch (view.getId()) {

                    case R.id.guanzhu:
                        mpositon = position;
                        user_id = data.get(position).getUser_id();
                        // For example, a row with is_follow "2" sets isguanzhu true, so the
                        // request sends type "2" and a success sets the row to "1". Any other
                        // value sends type "1" and sets "2".
                        if ("2".equals(data.get(position).getIs_follow())) {
                            isguanzhu = true;
                        } else {
                            isguanzhu = false;
                        }
                        startRequestData(GUANZHU);
                        break;

                }
            }
        });
        // Both adapters start empty and are filled by the DATA and DATA2 replies.
        adapter = new AttentionAdapter(R.layout.item_activity_attention, new ArrayList<>());
        adapter2 = new AttentionshopAdapter(R.layout.item_shop_attention, new ArrayList<>());
        recycleview.setAdapter(adapter);
        listview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.guanzhu:
                        // Only member_id is kept here, because the GUANZHU2 reply reloads the
                        // whole list from page 1 instead of editing this row.
                        Attentionshopbean.ListBean item = (Attentionshopbean.ListBean) baseQuickAdapter.getItem(position);
                        merchanid = item.getMember_id();
                        startRequestData(GUANZHU2);
                        break;
                }

            }

        });
        listview.setAdapter(adapter2);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter rises before the request so it asks for the next page; doFailed
                // undoes the increment if the request fails.
                page++;
                startRequestData(LOAD_MORE_DATA);
            }
        });
        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page2++;
                startRequestData(LOAD_MORE_DATA2);
            }
        });
    }

    private void initDate() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        startRequestData(DATA2);
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> map = new ArrayMap<>();
        switch (index) {
            // LOAD_MORE_DATA and DATA post identical parameters to follow_list. Only the code
            // differs, and it tells doSuccess whether to append or replace.
            case LOAD_MORE_DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("type", "2");
                map.put("page", page + "");
                map.put("pagesize", "10");
                getDataWithPost(LOAD_MORE_DATA, Host.hostUrl + "/App/user/follow_list", map);
                break;
            case DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("type", "2");
                map.put("page", page + "");
                map.put("pagesize", "10");
                getDataWithPost(DATA, Host.hostUrl + "/App/user/follow_list", map);
                break;
            case GUANZHU:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // user_id2 names the user whose follow is toggled, and type "2" or "1" is chosen
                // from isguanzhu.
                map.put("user_id2", user_id);
                if (isguanzhu) {
                    map.put("type", "2");
                } else {
                    map.put("type", "1");
                }
                getDataWithPost(GUANZHU, Host.hostUrl + "/App/Index/follow", map);
                break;
            case DATA2:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // This endpoint pages with "p", where follow_list uses "page".
                map.put("p", page2 + "");
                map.put("pagesize", "10");
                getDataWithPost(DATA2, Host.hostUrl + "/App/User/user_follow", map);
                break;
            case LOAD_MORE_DATA2:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("p", page2 + "");
                map.put("pagesize", "10");
                getDataWithPost(LOAD_MORE_DATA2, Host.hostUrl + "/App/User/user_follow", map);
                break;
            case GUANZHU2:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // Here user_id2 carries the merchant's member_id, not a user id.
                map.put("user_id2", merchanid);
                getDataWithPost(GUANZHU2, Host.hostUrl + "/App/User/follow_merchants", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case DATA:
                list = new Gson().fromJson(response, new TypeToken<List<AttentionBean>>() {
                }.getType());
                // setNewData replaces the rows, so a reload from page 1 never keeps rows from an
                // earlier load.
                adapter.setNewData(list);
                if (list.size() < 10)    //如果小于10条即最后一页，加载结束，底部显示无更多数据
                    adapter.loadMoreEnd();
                break;
            case LOAD_MORE_DATA:
                List<AttentionBean> listAll = new Gson().fromJson(response, new TypeToken<List<AttentionBean>>() {
                }.getType());
                adapter.addData(listAll);
                adapter.loadMoreComplete();  //一定要写，否则不会继续加载
                // The threshold matches the pagesize of 10 sent in the request. For example, a
                // page of 7 rows is taken as the last one, while exactly 10 rows lets one more
                // request go out, which may come back empty.
                if (listAll.size() < 10)
                    adapter.loadMoreEnd();
                break;
            case GUANZHU:
                if (isguanzhu) {
                    // The stored row's flag is flipped, and then the row is removed from the
                    // adapter, so either way the row leaves the screen.
                    list.get(mpositon).setIs_follow("1");
                } else {
                    list.get(mpositon).setIs_follow("2");

                }
                adapter.remove(mpositon);
                break;
            case DATA2:
                Attentionshopbean attentionshopbean = new Gson().fromJson(response, Attentionshopbean.class);
                list2 = attentionshopbean.getList();
                adapter2.setNewData(list2);
                if (list2.size() < 10)    //如果小于10条即最后一页，加载结束，底部显示无更多数据
                    adapter2.loadMoreEnd();
                break;
            case LOAD_MORE_DATA2:
                Attentionshopbean attentionshopbean1 = new Gson().fromJson(response, Attentionshopbean.class);
                // A null list on load-more ends paging without appending anything.
                if (attentionshopbean1.getList()==null){
                    adapter2.loadMoreEnd();
                    return;
                }
                adapter2.addData(attentionshopbean1.getList());
                adapter2.loadMoreComplete();  //一定要写，否则不会继续加载
                if (attentionshopbean1.getList().size() < 10)
                    adapter2.loadMoreEnd();
                break;
            case GUANZHU2:
                // page2 is reset to 1 before the reload, so the list is fetched again from the
                // first page after a follow change.
                page2=1;
                startRequestData(DATA2);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        if (index == LOAD_MORE_DATA) {
            page--;
            adapter.loadMoreFail();
        }
        if (index == LOAD_MORE_DATA2) {
            page2--;
            adapter2.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zh:
                right = false;
                // The chosen tab's text is drawn in RGB_323232 and the other tab's text in tx_a.
                zh.setTextColor(getResources().getColor(R.color.RGB_323232));
                jg.setTextColor(getResources().getColor(R.color.tx_a));
                listview.setVisibility(View.VISIBLE);
                recycleview.setVisibility(View.GONE);
                // Each tap reloads the tab from its first page.
                page2 = 1;
                startRequestData(DATA2);
                break;
            case R.id.jg:
                right = true;
                zh.setTextColor(getResources().getColor(R.color.tx_a));
                jg.setTextColor(getResources().getColor(R.color.RGB_323232));
                listview.setVisibility(View.GONE);
                recycleview.setVisibility(View.VISIBLE);
                // Only the counter for this tab is reset; page2 keeps its value until zh is
                // tapped.
                page = 1;
                startRequestData(DATA);
                break;
            case R.id.RLBtn:
                // RLBtn closes the screen.
                finish();
                break;
        }
    }
}
