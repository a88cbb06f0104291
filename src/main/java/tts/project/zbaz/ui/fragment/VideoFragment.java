/*
 * Shows a video list in a two-column grid with pull-to-refresh and paged load-more. Requests carry
 * no user data: a full load posts an empty form, and load-more posts only the page number.
 * onActivityCreated fires the first load, then builds the grid, adapter and listeners. Answers
 * come back through doSuccess or doFailed under the same request code. page is set to 1 by each
 * full load, raised by each load-more and lowered again when one fails.
 */
package tts.project.zbaz.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.VideoBean;
import tts.project.zbaz.ui.adapter.VideoListAdapter;

public class VideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request codes passed to getDataWithPost and switched on in doSuccess and doFailed.
     */
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    public static final int DATA2 = 2;
    public static final int DATA3 = 3;

    private String mParam1;
    private String mParam2;

    /**
     * The page last loaded: a refresh loads page 1, and load-more sends the next one.
     */
    private int page;
    private VideoListAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout sfl_refresh;
    private RecyclerView mlist;

    public VideoFragment() {
        // Required empty public constructor
    }

    public static VideoFragment newInstance(String param1, String param2) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home_live, container, false);
        // Views are looked up here by id, so both fields are set before onActivityCreated uses
        // them.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        sfl_refresh = (SwipeRefreshLayout) view.findViewById(R.id.sfl_refresh);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDate();
        findAllView();
    }

    private void initDate() {
        startRequestData(DATA);
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> map = new ArrayMap();
        switch (index) {
            case DATA:
                // Reset here rather than in onRefresh, so the first load and every refresh both
                // start the count at 1.
                page = 1;
                // The form map stays empty for a full load.
                getDataWithPost(DATA, Host.hostUrl + "/App/Index/video_list", map);
                break;
            case LOAD_MORE_DATA:
                // Sent as the text form of page, e.g. "2" for the first load-more after a full
                // load.
                map.put("page", page + "");
                getDataWithPost(LOAD_MORE_DATA, Host.hostUrl + "/App/Index/video_list", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case DATA: {
                // Stops the pull-to-refresh spinner whether or not onRefresh started it.
                sfl_refresh.setRefreshing(false);
                List<VideoBean> list = new Gson().fromJson(response, new TypeToken<List<VideoBean>>() {
                }.getType());
                adapter.setNewData(list);
                if (list.size() == 0) {
                }
                // Fewer than 10 videos ends load-more.
                if (list.size() < 10) {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case LOAD_MORE_DATA: {
                List<VideoBean> list = new Gson().fromJson(response, new TypeToken<List<VideoBean>>() {
                }.getType());
                // New videos are appended after the rows already shown; loadMoreComplete clears
                // the footer, and a short page, for example 8 videos, then ends loading.
                adapter.addData(list);
                adapter.loadMoreComplete();
                if (list.size() < 10) {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        if (index == LOAD_MORE_DATA) {
            // Undoes the raise in onLoadMoreRequested, so after a failed request for page 3 the
            // next try asks for page 3 again.
            page--;
            adapter.loadMoreFail();
        }
    }

    private void findAllView() {
        // Two columns per row.
        GridLayoutManager layout = new GridLayoutManager(getContext(), 2);
        layout.offsetChildrenHorizontal(getResources().getDimensionPixelOffset(R.dimen.x30));
        recyclerView.setLayoutManager(layout);
        adapter = new VideoListAdapter(R.layout.item_home_video, new ArrayList<VideoBean>());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so startRequestData sends the next page.
                page++;
                startRequestData(LOAD_MORE_DATA);
            }
        });
        sfl_refresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // startRequestData(DATA) resets page, then the spinner stays shown until doSuccess clears
        // it.
        startRequestData(DATA);
        sfl_refresh.setRefreshing(true);
    }
}
