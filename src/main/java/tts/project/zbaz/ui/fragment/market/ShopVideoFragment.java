/*
 * Shows one shop's videos in a paged list and opens the player when a video is tapped.
 * onCreateView binds the views, restores shop_id, then runs initUI (adapter and listeners) and
 * initData (first page request). Every request goes through startRequestData with a request code
 * and posts the shared map. doSuccess routes the response by the same code, and refreshView
 * decides whether another page may follow. A tap stores the item's position and posts play_video.
 * On success, onPlay raises that item's watch count by one.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.BackLiveBean;
import tts.project.zbaz.bean.RecordBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.PlayerRecordLiveActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class ShopVideoFragment extends BaseFragment {
    /**
     * Holds the bindings returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;



    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    private VideoListAdapter adapter;
    /**
     * Backing list handed to the adapter in initUI; items are added through the adapter, not
     * through this list.
     */
    List<VideoBean.ListBean> list;
    private String shop_id;

    /**
     * shop_id is kept in the field and in the args bundle, so a fragment the system re-creates
     * from saved state reads it back from its arguments.
     */
    public static ShopVideoFragment newInstance(String id) {

        Bundle args = new Bundle();
        args.putString("shop_id", id);

        ShopVideoFragment fragment = new ShopVideoFragment();
        fragment.setArguments(args);
        fragment.shop_id = id;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewGroup = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, viewGroup);
        // When the system re-creates the fragment, newInstance was not used and shop_id is null,
        // so it is read from the arguments. This must happen before initData, which puts shop_id
        // into the request as mid.
        if (shop_id == null && getArguments() != null) {
            shop_id = getArguments().getString("shop_id");
        }
        // initUI must run first: initData calls showProgress on the recycler view, and the
        // responses it triggers fill the adapter.
        initUI();
        initData();
        return viewGroup;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the layout is not attached here; the base class returns it
        // from onCreateView.
        return inflater.inflate(R.layout.base_list, null);
    }


    /**
     * Set by refreshView after each load and checked by onMoreShow, so another page is requested
     * only after a full page arrived.
     */
    private boolean isMore;
    private TextView tvTips;
    private TextView tvEmpty;
    private UserBean userBean;

    /**
     * Request codes passed to startRequestData and handed back to doSuccess and doFailed as the
     * index that selects the handler.
     */
    public static final int data = 1001;
    public static final int all = 1002;
    public static final int backdata = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;
    /**
     * Parameters shared by all requests: each request posts the whole map, so keys put for one
     * request, such as video_id or page, are still present in later ones.
     */
    private Map<String, String> map = new HashMap<>();

    public void initUI() {
        // Footer view shown while the next page loads; it is passed to setMore below and hidden by
        // refreshView when no more pages are expected.
        loadMore = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.load_more, null);
        // Looked up inside the recycler view's own hierarchy; refreshView writes the empty and
        // no-network messages into them.
        tvTips = (TextView) easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = (TextView) easyRecyclerView.findViewById(R.id.tvEmpty);
        list = new ArrayList<>();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoListAdapter(getContext(), list);
        easyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(final int position) {
                // The item is taken from the adapter at the tapped position, not from the list
                // field.
                final VideoBean.ListBean listBean = adapter.getItem(position);

                Intent intent = new Intent(getContext(), PlayerRecordLiveActivity.class);
                RecordBean recordBean = new RecordBean();
                recordBean.setPlay_img(listBean.getVideo_img());
                recordBean.setTitle(listBean.getTitle());
                recordBean.setDate(listBean.getDate());
                recordBean.setUrl(listBean.getUrl());
                intent.putExtra("RECORD_BEAN", recordBean);
                startActivity(intent);
                // Credentials are added only for a logged-in user; otherwise any earlier uid and
                // token stay in the map.
                if (userBean != null) {
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                }
                map.put("video_id", listBean.getVideo_id());
                startRequestData(data);
                // remembered so onPlay can bump this item's watch count
                ShopVideoFragment.this.position = position;

            }
        });
        // The select callback is registered with an empty body, so selections have no effect here.
        adapter.setOnSelectListener(new VideoListAdapter.SelectListener() {
            @Override
            public void OnClick() {

            }
        });
        // The adapter calls onMoreShow when the footer scrolls into view. Nothing is requested
        // unless the last page was full.
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    // The parameters are built in a local map and merged into the shared one,
                    // overwriting uid, token, page and mid while keeping other keys.
                    HashMap<String, String> map = new HashMap<>();
                    if (userBean != null) {
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                    }
                    // page was already advanced by refreshView: after a first page of 10 items it
                    // is 2, so this asks for page 2.
                    map.put("page", page + "");
                    map.put("mid", shop_id);
                    ShopVideoFragment.this.map.putAll(map);
                    startRequestData(all);
                }

            }

            @Override
            public void onMoreClick() {

            }
        });


    }

    @Override
    protected void startRequestData(int flag) {
        // The base class handles the request first; codes with no case below send nothing.
        super.startRequestData(flag);
        switch (flag) {
            case data:
                getDataWithPost(data, Host.hostUrl + "/app/live/play_video", map);
                break;
            case backdata:
                getDataWithPost(backdata, Host.hostUrl + "/app/live/playback_list", map);
                break;
            case all:
                getDataWithPost(all, Host.hostUrl + "/app/live/video_list", map);
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/Mall/goods_info", map);
                break;
            case collect:
                getDataWithPost(collect, Host.hostUrl + "/app/Mall/goods_collect", map);
                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
        }
    }

    @Override
    protected void doFailed(int requestFdx, int responseFdx, String errMsg) {
        super.doFailed(requestFdx, responseFdx, errMsg);
    }

    @Override
    protected void doSuccess(int fdx, String data) {
        super.doSuccess(fdx, data);
        switch (fdx) {
            // Qualified because the String parameter data hides the request code of the same name.
            case ShopVideoFragment.data:
                onPlay(data);
                Log.e("tag2", data);
                break;
            case all:
                VideoBean result = new Gson().fromJson(data, VideoBean.class);
                // page is still 1 only for the first load; refreshView raises it after a full
                // page, so a later response is appended. Trace: 10 items arrive at page 1, page
                // becomes 2, and the next response is added after them.
                if (page > 1) {
                    onGetMoreVideo(result);
                } else {
                    onGetVideo(result);
                }

                Log.e("tag2", data);

                break;
            case backdata:
                // The playback list is parsed but only logged; the view is not updated.
                BackLiveBean backLiveBean = new Gson().fromJson(data, BackLiveBean.class);
                Log.e("tag2", data);
                break;
        }
    }

    View loadMore;
    /**
     * Next page number to request; it starts at 1 and only refreshView advances it.
     */
    private int page = 1;

    /**
     * Resets paging to page 1 and shows the progress view before the first request; the response
     * is handled in doSuccess.
     */
    public void initData() {
        easyRecyclerView.showProgress();
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
        }
        map.put("mid", shop_id);
        page = 1;
        map.put("page", page + "");
        startRequestData(all);

    }

    /**
     * Adapter index of the last tapped video, read by onPlay.
     */
    private int position;

    public void onGetVideo(VideoBean videoBean) {

        // Clearing first makes a first-page response replace the list instead of adding to it.
        adapter.clear();

        adapter.addAll(videoBean.getList());
        refreshView();

    }

    public void onGetMoreVideo(VideoBean videoBean) {

        adapter.addAll(videoBean.getList());

        refreshView();
    }

    /**
     * The response body is not read. watch_nums is parsed as an integer, so a value like "41"
     * becomes "42", and a non-numeric value throws NumberFormatException. The index comes from the
     * last tap, so it points at whichever item is at that position when the response arrives.
     */
    public void onPlay(String data) {
        int count = Integer.parseInt(adapter.getItem(position).getWatch_nums()) + 1;
        adapter.getItem(position).setWatch_nums(count + "");
        adapter.notifyItemChanged(position);
    }

    /**
     * Shows the empty view when nothing loaded and sets isMore by the page-size rule of 10 items
     * per page.
     */
    public void refreshView() {

        adapter.notifyDataSetChanged();
        easyRecyclerView.setRefreshing(false);
        if (adapter.getCount() == 0) {
            // The empty view suggests a refresh when the network is up and reports no network
            // otherwise.
            if (SystemUtils.isNetWorkActive(getContext())) {
                tvEmpty.setText(R.string.swipe_down_to_refresh);
            } else {
                tvTips.setText(R.string.network_unavailable);
            }
            easyRecyclerView.showEmpty();
        }

        // a full page of 10 items means there may be more to load
        if (adapter.getCount() >= page * 10) {
            // Trace: page 1 and 10 items gives 10 >= 10, so page becomes 2; page 2 with 15 items
            // gives 15 < 20, so loading stops.
            page++;
            isMore = true;
        } else {
            if (loadMore != null) {
                loadMore.setVisibility(View.GONE);
            }
            isMore = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
