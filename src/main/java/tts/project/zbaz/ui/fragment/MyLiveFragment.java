/*
 * Lists another user's recorded live broadcasts and opens one for playback when it is tapped. No
 * request is sent during setup: the first page loads only when show() is called. doSuccess then
 * fills the adapter and a caption, and the load-more listener fetches further pages from
 * other_live_list. Each response body is a JSON array of RecordBean, and page tracks the last page
 * asked for, with doFailed rolling it back on a failed load-more. The static instance field
 * exposes the most recent fragment created with arguments.
 */
package tts.project.zbaz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import tts.project.zbaz.ui.activity.OthersHomeActivity;
import tts.project.zbaz.ui.activity.PlayerRecordLiveActivity;
import tts.project.zbaz.ui.adapter.MyFragmentliveAdapter;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * Use the {@link MyLiveFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyLiveFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mylive_count;
    private String other_id;
    private UserBean userBean;
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    private int page = 1;
    private RecyclerView recycleview;
    private MyFragmentliveAdapter adapter;
    /**
     * Public static handle, assigned in onCreate only when arguments are present; it points at the
     * last such fragment created.
     */
    public static MyLiveFragment instance = null;

    private TextView live_activity_count;

    public MyLiveFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyLiveFragment.
     */
    public static MyLiveFragment newInstance(String param1, String param2) {
        MyLiveFragment fragment = new MyLiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            instance = MyLiveFragment.this;
            mylive_count = getArguments().getString(ARG_PARAM1);
            other_id = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_other_mylive, container, false);
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        live_activity_count = (TextView) view.findViewById(R.id.live_activity_count);
        return view;
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDate();
        findAllView();
    }
    /**
     * Only loads the signed-in user. No request starts here, so the list stays empty until show()
     * runs.
     */
    private void initDate() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());


    }
    private void findAllView() {
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Taps are caught on the RecyclerView itself. Position i indexes the adapter's current
        // data, which includes appended pages.
        recycleview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(getActivity(), PlayerRecordLiveActivity.class);
                List<RecordBean> data = baseQuickAdapter.getData();
                // The cast requires RecordBean to implement Serializable or it throws
                // ClassCastException. The record is passed under the RECORD_BEAN key.
                intent.putExtra("RECORD_BEAN", (Serializable) data.get(i));
                startActivity(intent);
            }
        });

        adapter = new MyFragmentliveAdapter(R.layout.item_activity_mylive, new ArrayList<RecordBean>());
        recycleview.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request so the new value is sent as page; doFailed undoes it
                // on failure.
                page++;
                startRequestData(LOAD_MORE_DATA);
            }
        });


    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> map = new ArrayMap<>();
        switch (index) {
            case DATA:
                map.put("uid", userBean.getUser_id());
                // The first page sends no page parameter, so page stays 1 and the first load-more
                // asks for page 2.
                map.put("user_id", other_id);
                map.put("token", userBean.getToken());
                getDataWithPost(DATA, Host.hostUrl + "/App/User/other_live_list", map);

                break;
            case LOAD_MORE_DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("user_id", other_id);
                map.put("page", page + "");
                getDataWithPost(LOAD_MORE_DATA, Host.hostUrl + "/App/User/other_live_list", map);
                break;

        }
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case DATA:
                // The body is parsed as a bare JSON array of records, not as an object wrapper.
                List<RecordBean> list_bean = new Gson().fromJson(response, new TypeToken<List<RecordBean>>() {
                }.getType());
                adapter.setNewData(list_bean);
                // List size chooses between the empty-state caption and the count caption. The
                // count text is read from the static OthersHomeActivity.instance, so that activity
                // must have been created.
                if (list_bean.size() == 0){
                    live_activity_count.setText("目前TA还没有直播");
                }
                // Fewer than 10 rows ends paging: 4 records disable load-more, while 10 keep it
                // enabled.
                if (list_bean.size() < 10) {
                    adapter.loadMoreEnd();

                }
                if (list_bean.size() != 0) {
                    live_activity_count.setText(OthersHomeActivity.instance.mylive_count + "个精彩回放");
                }
                break;
            case LOAD_MORE_DATA:
                List<RecordBean> list_more_bean = new Gson().fromJson(response, new TypeToken<List<RecordBean>>() {
                }.getType());
                adapter.addData(list_more_bean);
                adapter.loadMoreComplete();
                if (list_more_bean.size() < 10) {
                    adapter.loadMoreEnd();
                }
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        if (index == LOAD_MORE_DATA) {
            // Rolls back the listener's increment so the next load-more retries the same page.
            page--;
            adapter.loadMoreFail();
        }
    }
    /**
     * Starts the first-page request. It uses userBean and the adapter, so it must be called only
     * after onActivityCreated has run.
     */
    public void show() {
        startRequestData(DATA);
    }

}
