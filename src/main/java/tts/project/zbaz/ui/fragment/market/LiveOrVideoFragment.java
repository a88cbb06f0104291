/*
 * Shows one merchant's live stream and its playback list in a single recycler view. initData posts
 * the merchant id for the live info; onlive then rebuilds the headers (a live card only when an
 * address is present, then a playback title) and requests page 1 of playbacks, and reaching the
 * footer fetches further pages. Every request shares one parameter map and goes through
 * startRequestData, and replies come back by request code in doSuccess. Tapping the live card
 * first asks the server whether the stream still exists and only then joins it.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.SystemUtils;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.BackLiveBean;
import tts.project.zbaz.bean.LookLiveBean;
import tts.project.zbaz.bean.RecordBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.PlayerRecordLiveActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class LiveOrVideoFragment extends BaseFragment {
    /**
     * Merchant id sent as member_id with the live and playback requests; newInstance assigns it
     * directly on the instance.
     */
    private String id;

    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    Unbinder unbinder;
    private LiveListAdapter adapter;
    /**
     * True when the last page came back full, which lets the footer fetch another page; set only
     * in refreshView.
     */
    private boolean isMore;
    View loadMore;
    private ImageView img;
    private TextView name, content, nums, title;
    private ConstraintLayout constraint;
    /**
     * Next playback page to request: refreshView advances it after a full page, and onlive resets
     * it to 1.
     */
    private int page = 1;
    /**
     * Live details copied from the card at tap time and kept until onISLive gets the existence
     * answer.
     */
    private LookLiveBean itemBean;

    List<BackLiveBean.ListBean> list;

    public static LiveOrVideoFragment newInstance(String id) {
        Bundle args = new Bundle();
        LiveOrVideoFragment fragment = new LiveOrVideoFragment();
        fragment.setArguments(args);
        fragment.id = id;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen before initUI, which uses easyRecyclerView straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initUI();
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.base_list, null);


    }

    private TextView tvTips;

    public void initUI() {
        // Footer view that is shown while another page loads and hidden once a short page arrives.
        loadMore = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.load_more, null);
        tvTips = (TextView) easyRecyclerView.findViewById(R.id.tvTips);
        list = new ArrayList<>();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LiveListAdapter(getContext(), list);
        easyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped playback's cover, title, date and url are copied into a RecordBean
                // and passed as the RECORD_BEAN extra to the replay player.
                BackLiveBean.ListBean bean = adapter.getItem(position);

                //视频回放
                Intent intent = new Intent(getContext(), PlayerRecordLiveActivity.class);
                RecordBean liveRoom = new RecordBean();
                liveRoom.setPlay_img(bean.getPlay_img());
                liveRoom.setTitle(bean.getTitle());
                liveRoom.setDate(bean.getDate());
                liveRoom.setUrl(bean.getUrl());
                intent.putExtra("RECORD_BEAN", liveRoom);
                startActivity(intent);

            }
        });
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The footer only triggers a request when the previous page was full; page already
                // holds the next number because refreshView advanced it.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    map.put("member_id", id);
                    map.put("p", String.valueOf(page));
                    startRequestData(backdata);
                }
            }

            @Override
            public void onMoreClick() {

            }
        });

    }

    public void initData() {
        // Progress stays visible until a reply arrives; at this point member_id is the only key in
        // the map.
        easyRecyclerView.showProgress();
        map.put("member_id", id);
        startRequestData(data);

    }

    /**
     * Shared by every request, so keys added for one call (p, uid, token, live_id) are also sent
     * with every later call.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Maps each request code to its endpoint and posts the current map; a code without a case
     * sends nothing.
     */
    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        switch (index) {
            case data:
                getDataWithPost(data, Host.hostUrl + "/app/live/merchants_live", map);
                break;
            case nolive:
                getDataWithPost(nolive, Host.hostUrl + "/app/live/check_anchor_state", map);
                break;
            case backdata:
                getDataWithPost(backdata, Host.hostUrl + "/app/live/playback_list", map);
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/Mall/goods_info", map);
                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
            case collect:
                getDataWithPost(collect, Host.hostUrl + "/app/Mall/goods_collect", map);
                break;
        }
    }

    /**
     * Request codes choose the endpoint in startRequestData and route the reply in doSuccess; only
     * data, nolive and backdata replies are handled here.
     */
    public static final int data = 1001;
    public static final int nolive = 1002;
    public static final int backdata = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case data:
                RecordBean bean = new Gson().fromJson(response, RecordBean.class);
                onlive(bean);
                Log.e("tag2", response);
                break;
            case nolive:
                onISLive(response);
                Log.e("tag2", response);
                break;
            case backdata:
                BackLiveBean beans2 = new Gson().fromJson(response, BackLiveBean.class);
                Log.e("tag2", response);
                // A page above 1 means this is a load-more reply, so the items are appended;
                // otherwise the whole list is replaced.
                if (page > 1) {
                    onMorebacklive(beans2);
                } else {
                    onbacklive(beans2);
                }
                break;
        }

    }

    //直播预览
    public void onlive(RecordBean bean) {

        // Headers are cleared first, so a repeated live response, such as the one after an ended
        // stream, does not stack a second card and title.
        adapter.removeAllHeader();

        if (bean != null) {
            // The live card is added only when the response carries an address; the playback title
            // header below is added either way.
            if (!TextUtils.isEmpty(bean.getAddress())) {
                adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        View v = View.inflate(getContext(), R.layout.item_video_live, null);
                        name = (TextView) v.findViewById(R.id.name);
                        content = (TextView) v.findViewById(R.id.content);
                        nums = (TextView) v.findViewById(R.id.nums);
                        img = (ImageView) v.findViewById(R.id.img);
                        constraint = (ConstraintLayout) v.findViewById(R.id.constraint);
                        constraint.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(bean.getTitle())) {
                            name.setText("商家直播");
                        } else {
                            name.setText(bean.getTitle());
                        }

                        if (TextUtils.isEmpty(bean.getLebel())) {
                            content.setText("暂无简介");
                        } else {
                            content.setText(bean.getLebel());
                        }

                        nums.setText("在线人数：" + bean.getWatch_nums());
                        Glide.with(getContext()).load(bean.getPlay_img()).placeholder(R.drawable.logo_icon).into(img);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //观看直播
                                itemBean = new LookLiveBean();
                                itemBean.setUser_id(bean.getUser_id());
                                itemBean.setLive_id(bean.getLive_id());
                                itemBean.setPlay_address(bean.getPlay_address());
                                itemBean.setPlay_img(bean.getPlay_img());
                                itemBean.setTitle(bean.getTitle());

                                itemBean.setUsername(bean.getTitle());
                                itemBean.setRoom_id(bean.getRoom_id());
                                itemBean.setImg(bean.getPlay_img());
                                itemBean.setQiniu_room_name(bean.getQiniu_room_name());
                                itemBean.setQiniu_token(bean.getQiniu_token());
                                // The user's credentials are read at tap time and added to the
                                // shared map, then check_anchor_state is asked whether this
                                // live_id is still running.
                                userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
                                map.put("uid", userBean.getUser_id());
                                map.put("token", userBean.getToken());
                                map.put("live_id", bean.getLive_id());
                                startRequestData(nolive);
                            }
                        });
                        return v;
                    }

                    @Override
                    public void onBindView(View headerView) {

                    }
                });
            }


        }

        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = View.inflate(getContext(), R.layout.item_video_title, null);
                title = (TextView) v.findViewById(R.id.title);
                // Placeholder count until the first playback page arrives and onbacklive writes
                // the real count.
                title.setText("往前回放（0）");
                return v;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // Every live refresh restarts paging, so the playback list is reloaded from page 1 and
        // replaced instead of appended to.
        page = 1;
        map.put("p", page + "");
        startRequestData(backdata);
    }

    //回放列表
    public void onbacklive(BackLiveBean bean) {

        if (bean != null) {
            // title is the view captured when the title header was created in onlive.
            title.setText("往前回放（" + bean.getCount() + "）");
            adapter.clear();
            adapter.addAll(bean.getList());
            refreshView();
        }

    }

    //回放加载更多
    public void onMorebacklive(BackLiveBean bean) {
        // Adds the next page's items after those already shown; refreshView then decides whether
        // yet another page is expected.
        adapter.addAll(bean.getList());
        refreshView();
    }

    private UserBean userBean;

    //判断直播是否存在
    public void onISLive(String code) {
        // The raw reply body is compared: "1" means the stream still exists, anything else is
        // treated as ended.
        if (code.equals("1")) {
            // When the chat client is connected, the stream is opened at once; otherwise the
            // client logs out and logs in again with the user's chat credentials, and the login
            // callbacks take no further action.
            if (EMClient.getInstance().isConnected()) {
                LookLive(itemBean);
            } else {
                EMClient.getInstance().logout(true);
                EMClient.getInstance().login(userBean.getHx_username(), userBean.getHx_password(), new EMCallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }
        } else {
            ToastUtils.showToast(getContext().getApplicationContext(), "对不起，该直播已结束");
            // Requesting the merchant live info again rebuilds the headers, so the ended stream's
            // card disappears when no address comes back.
            startRequestData(data);
        }
    }

    /**
     * Redraws after a page arrives, shows the empty view with a hint that depends on network state
     * when there are no items, and then decides whether more pages follow.
     */
    public void refreshView() {
        adapter.notifyDataSetChanged();
        easyRecyclerView.setRefreshing(false);
        if (adapter.getCount() == 0) {
            if (SystemUtils.isNetWorkActive(getContext())) {
                tvTips.setText(R.string.swipe_down_to_refresh);
            } else {
                tvTips.setText(R.string.network_unavailable);
            }
            easyRecyclerView.showEmpty();
        }
        // A full page is taken to be ten items per page requested so far. With page 1 and 10
        // items, page becomes 2 and isMore is set; if page 2 then brings the total to 20, page
        // moves to 3; with 7 items on page 1 the footer is hidden and loading stops.
        if (adapter.getCount() >= page * 10) {
            page++;
            isMore = true;
        } else {
            if (loadMore != null) {
                loadMore.setVisibility(View.GONE);
            }
            isMore = false;
        }
    }
}
