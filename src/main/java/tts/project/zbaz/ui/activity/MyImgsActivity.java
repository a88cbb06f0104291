/*
 * Lists the user's photos grouped by day, pages more in as the list scrolls, and deletes a chosen
 * set. Requests go through startRequestData with a what code, and doSuccess and doFailed branch on
 * that code: DATA replaces the list, LOAD_MORE_DATA appends to it, and DELETE reloads from the
 * start. The public static instance and the public selection fields are shared with the item
 * cells. onClick changes them and then calls notifyDataSetChanged, so every cell redraws from
 * them.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ImgsBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.adapter.ImgsAdapter;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 我的相册: the user's photos by date. In edit mode the cells (ImgsItemAdapter) add themselves to
 * selectedDataList; "all" selects or clears every photo and "delete" removes the selection.
 */
public class MyImgsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initView and cleared in onDestroy only if it still points here, so a newer screen's
     * reference survives an older screen's teardown.
     */
    public static MyImgsActivity instance;
    public static final int DATA = 0, LOAD_MORE_DATA = 1, DELETE = 2;
    public boolean is_selected = false;
    /** "1" every cell selected, "2" none, anything else leaves each cell as it is. */
    public String is_selected_all = "0";
    public List<ImgsBean.TimeList.ListBean> selectedDataList = new ArrayList<>();
    private ImgsAdapter adapter;
    private UserBean userBean;
    /**
     * Page of the last load-more request; it is raised before the request and lowered again if the
     * request fails.
     */
    private int page = 1;
    private TextView editView;

    @Override
    protected void initView() {
        instance = this;
        setContentView(R.layout.activity_my_imgs);
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        editView = (TextView) findViewById(R.id.myimgs_edit);
        editView.setOnClickListener(this);
        findViewById(R.id.myimgs_back).setOnClickListener(this);
        findViewById(R.id.myimgs_all).setOnClickListener(this);
        findViewById(R.id.myimgs_delete).setOnClickListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.myimgs_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ImgsAdapter(R.layout.item_activity_myimgs, new ArrayList<ImgsBean.TimeList>());
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                startRequestData(LOAD_MORE_DATA);
            }
        });
        startRequestData(DATA);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.myimgs_back) {
            finish();
            return;
        }
        if (id == R.id.myimgs_edit) {
            // Entering or leaving edit mode always starts with an empty selection and the cells
            // set to "2", shown as none.
            is_selected = !is_selected;
            is_selected_all = "2";
            selectedDataList.clear();
            editView.setText(is_selected ? "完成" : "编辑");
            findViewById(R.id.myimgs_bottom).setVisibility(is_selected ? View.VISIBLE : View.GONE);
        } else if (id == R.id.myimgs_all) {
            selectedDataList.clear();
            // Toggles between all and none: "1" goes to "2", while "0" or "2" goes to "1", and
            // only in that case are the loaded photos copied into the selection.
            is_selected_all = "1".equals(is_selected_all) ? "2" : "1";
            if ("1".equals(is_selected_all)) {
                // Only days already loaded are covered; photos on pages not yet fetched are not
                // selected.
                for (ImgsBean.TimeList day : adapter.getData()) {
                    if (day.getList() != null) selectedDataList.addAll(day.getList());
                }
            }
        } else if (selectedDataList.isEmpty()) {
            Toast.makeText(this, "请选择照片", Toast.LENGTH_SHORT).show();
        } else {
            startRequestData(DELETE);
        }
        // Runs after every branch except back, so the cells redraw from the updated flags.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        if (what == DELETE) {
            StringBuilder ids = new StringBuilder();
            for (ImgsBean.TimeList.ListBean b : selectedDataList) {
                // Joins the ids with commas, so photos 12 and 40 give "12,40"; a separator is
                // added only after something is already written.
                ids.append(ids.length() > 0 ? "," : "").append(b.getUser_imgs_id());
            }
            map.put("user_imgs_id", ids.toString());
            getDataWithPost(DELETE, Host.hostUrl + "/App/User/del_imgs", map);
            return;
        }
        // uid and user_id carry the same id, and the first load sends no page number.
        map.put("user_id", userBean.getUser_id());
        if (what == LOAD_MORE_DATA) map.put("page", "" + page);
        getDataWithPost(what, Host.hostUrl + "/App/User/other_imgs_list", map);
    }

    @Override
    protected void doSuccess(int what, String data) {
        super.doSuccess(what, data);
        if (what == DELETE) {
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
            selectedDataList.clear();
            is_selected_all = "2";
            // After a delete, the list is rebuilt from the first page because the later pages have
            // shifted.
            page = 1;
            startRequestData(DATA);
            return;
        }
        ImgsBean bean = new Gson().fromJson(data, ImgsBean.class);
        // A missing list is treated as an empty day list, so the count and adapter calls below
        // never see null.
        List<ImgsBean.TimeList> days = bean.getList() == null ? new ArrayList<ImgsBean.TimeList>() : bean.getList();
        ((TextView) findViewById(R.id.myimgs_count)).setText(bean.getCount() + "张相片");
        if (what == DATA) adapter.setNewData(days);
        else {
            adapter.addData(days);
            adapter.loadMoreComplete();
        }
        // A response with fewer than 10 days counts as the last page: 4 stops further load-more
        // calls, while 10 keeps them on.
        if (days.size() < 10) adapter.loadMoreEnd();
    }

    @Override
    protected void doFailed(int code, int what, String msg) {
        super.doFailed(code, what, msg);
        if (what == LOAD_MORE_DATA) {
            // Undoes the increment made in onLoadMoreRequested, so a retry asks for the same page.
            page--;
            adapter.loadMoreFail();
        }
        if (msg != null) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
    }
}
