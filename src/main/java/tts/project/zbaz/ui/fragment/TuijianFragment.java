/*
 * Shows a recommended-user list in a three-column grid with pull-to-refresh and paged load-more,
 * and opens a user's profile on tap. The swipe layout and grid are not looked up in initView; they
 * are the fields that TuijianFragment$$ViewBinder fills. onActivityCreated loads the user and
 * fires the first request, then sets up the grid, adapter and listeners. Every request goes
 * through startRequestData, and its answer returns through doSuccess or doFailed under the same
 * code. page tracks the last page asked for by load-more and is reset by a refresh.
 */
package tts.project.zbaz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.NearbyBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.OthersHomeActivity;
import tts.project.zbaz.ui.adapter.TuijianListAdapter;
import tts.project.zbaz.ui.view.GridMarginDecoration;
import tts.project.zbaz.ui.view.WrapContentGridLayoutManager;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TuijianFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TuijianFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request codes shared by startRequestData, doSuccess and doFailed to choose the branch.
     */
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    public static final int IS_ON_LINE = 5;

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Last page requested by load-more; it starts at 1, so the first load-more sends 2.
     */
    private int page = 1;
    private UserBean userBean;
    private TuijianListAdapter adapter;
    /**
     * Set by TuijianFragment$$ViewBinder's bind and set to null by its unbinder;
     * startRequestData(DATA) calls setRefreshing on it, so it must be bound before initDate runs.
     */
    @BindView(R.id.sfl_refresh)
    SwipeRefreshLayout sfl_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private boolean mIsRefreshing = false;
    private RecyclerView mlist;

    public TuijianFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TuijianFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static TuijianFragment newInstance(String param1, String param2) {
        TuijianFragment fragment = new TuijianFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home_tuijian, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDate();
        findAllView();
    }

    private void initDate() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        startRequestData(DATA);
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> map = new ArrayMap();
        switch (index) {
            case DATA:
                // The spinner is shown for every full load, including the first one from initDate,
                // and is stopped in doSuccess.
                sfl_refresh.setRefreshing(true);
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // A full load sends only uid and token, with no page.
                getDataWithPost(DATA, Host.hostUrl + "/App/Index/recommend_list", map);
                break;
            case LOAD_MORE_DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("page", "" + page);
                getDataWithPost(LOAD_MORE_DATA, Host.hostUrl + "/App/Index/recommend_list", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case DATA:
                // The spinner is stopped before parsing, so it goes away even if parsing or the
                // adapter update throws; any exception in this branch is caught and ignored.
                try {
                    sfl_refresh.setRefreshing(false);
                    List<NearbyBean> list = new Gson().fromJson(response, new TypeToken<List<NearbyBean>>() {
                    }.getType());
                    adapter.setNewData(list);
                    if (list.size() == 0) {
                    }
                    // Fewer than 10 users, for example 6, marks load-more as finished.
                    if (list.size() < 10) {
                        adapter.loadMoreEnd();
                    }
                } catch (Exception e) {

                }
                break;
            case LOAD_MORE_DATA:
                List<NearbyBean> list = new Gson().fromJson(response, new TypeToken<List<NearbyBean>>() {
                }.getType());
                // New users are appended to the adapter's data, the loading footer is cleared, and
                // a page of under 10 items ends further loading.
                adapter.addData(list);
                adapter.loadMoreComplete();
                if (list.size() < 10) {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        // A failed load-more moves page back, so a failed request for page 2 leaves page at 1 and
        // the next attempt asks for 2 again; a failed full load changes nothing here.
        if (index == LOAD_MORE_DATA) {
            page--;
            adapter.loadMoreFail();
        }
    }

    private void findAllView() {
        GridLayoutManager layout = new WrapContentGridLayoutManager(getContext(), 3);
        // Three columns per row, with spacing between cells from GridMarginDecoration.
        recyclerView.addItemDecoration(new GridMarginDecoration(15));
        recyclerView.setLayoutManager(layout);
        adapter = new TuijianListAdapter(R.layout.item_home_tuijian, new ArrayList<NearbyBean>());
        recyclerView.setAdapter(adapter);
        // A tap anywhere on a cell opens that user's profile with the user_id extra.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<NearbyBean> list = baseQuickAdapter.getData();
                Intent intent = new Intent(getContext(), OthersHomeActivity.class);
                intent.putExtra("user_id", list.get(position).getUser_id());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so the request carries the next page number.
                page++;
                startRequestData(LOAD_MORE_DATA);
            }
        });
        sfl_refresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        startRequestData(DATA);
        page = 1;
    }
}
