/*
 * Shows another user's anchor profile page: a pull-to-refresh list whose header holds avatar,
 * name, region, fan count and a follow toggle, and whose footer holds a two-column grid of replays
 * with paging and a list of upcoming items. Every network call goes through startRequestData,
 * which builds a parameter map for a request code and posts it. Every response comes back through
 * doSuccess or doFailed under the same code. The header and footer views and the two inner
 * adapters are created inside the outer adapter's header and footer callbacks, so the handlers
 * that fill them rely on those views already existing. Opening a live room first checks the anchor
 * state, then opens the player at once when the chat client is connected, or after logging it in.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.Host;
import tts.moudle.api.widget.BannerView;
import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.BannerBean;
import tts.project.zbaz.bean.HaveGuanzhuBean;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.Zhubobean;
import tts.project.zbaz.ui.activity.ArticleDetailsActivity;
import tts.project.zbaz.ui.activity.DynamicDetailsActivity;
import tts.project.zbaz.ui.activity.HelpActivity;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;
import tts.project.zbaz.ui.adapter.BannerAdapter;
import tts.project.zbaz.ui.adapter.GuanzhuListAdapter;
import tts.project.zbaz.ui.adapter.hot.LiveAdapter;
import tts.project.zbaz.ui.adapter.hot.OtherLiveyuboAdapter;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link otherhomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class otherhomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Fragment[] mFragments = new Fragment[2];
    //存放recyclerview
    private RecyclerView recyclerView;
    private LiveAdapter adapter;
    private RadioButton rbn_dt, rbn_xt;
    private RelativeLayout btn_rl_dt, btn_rl_xt;
    private BannerView mBannerview;
    private TextView name, fans, address,title,people;
    private CircleImageView headimg;

    /**
     * 下拉刷新部件
     */
    private SwipeRefreshLayout sfl_refresh;
    private boolean mIsRefreshing = false;

    /*轮播图*/
    private List<BannerBean> bannerlist;
    private BannerAdapter bannerAdapter;

    /**
     * Follow label in the header; its text is kept in step with isguanzhu by both the DATA
     * response and the GUANZHU toggle.
     */
    private TextView tv_follow;

    private RecyclerView huifanglist,yubolist;
    private GuanzhuListAdapter adapter2;
    private OtherLiveyuboAdapter liveyuboAdapter;

    /**
     * itemBean and userid describe the live room about to be opened; they are set by a list click
     * or by setLive and read by the IS_ON_LINE request and its success handler, while user_id is
     * the owner of this profile.
     */
    private LiveBean itemBean;
    private String user_id, userid;


    /**
     * Request codes passed as "what" to getDataWithPost and matched again in doSuccess and
     * doFailed, so each value must stay distinct.
     */
    public static final int DATA = 0;//主播信息
    public static final int LUNBOTU = 2;//轮播图
    public static final int IS_ON_LINE = 5;//是否在线
    public static final int LOAD_MORE_DATA = 6;//更多
    public static final int LIVE_PAY_1 = 7;//付费直播间
    public static final int LIVE_PAY_2 = 8;//有密码付费直播间
    public static final int GUANZHU = 9;//添加关注

    public static final int DATA2 = 20;//回放
    public static final int DATA3 = 19;//预播

    private UserBean userBean;
    /**
     * Page number of the replay grid: reset to 1 on refresh, raised before each load-more request
     * and lowered again when that request fails.
     */
    private int page = 1;
    /**
     * True while the header shows the followed label; it decides which follow type the next toggle
     * sends.
     */
    private boolean isguanzhu;
    private MyMapLocation mapLocation;
    private HaveGuanzhuBean haveGuanzhuBean;
    private View v;
    private boolean is_dj = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment otherhomeFragment.
     */
    public static otherhomeFragment newInstance(String param1, String param2) {
        otherhomeFragment fragment = new otherhomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        // The anchor id reaches every request through this field; the argument bundle holds the
        // same values, but the shown code reads only the field.
        fragment.user_id = param1;
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Only the list and the refresh layout are in the fragment layout; the header and footer
        // views are inflated later by the list adapter.
        View view = inflater.inflate(R.layout.fragment_otherhome, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        sfl_refresh = (SwipeRefreshLayout) view.findViewById(R.id.sfl_refresh);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // findAllView must run first so that adapter2 and the refresh listener exist before any
        // response arrives.
        findAllView();
        // Each request reads userBean, so it is loaded before the first request; if it is null,
        // building the map throws, the exception is caught in startRequestData and no request is
        // sent.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        startRequestData(DATA);
        // DATA2 falls through into DATA3, so together with the next line the activity endpoint is
        // requested twice on creation.
        startRequestData(DATA2);
        startRequestData(DATA3);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
            // Before the view exists, nothing is requested here; onActivityCreated does the first
            // load in that case.
            if (getView() != null) {
                startRequestData(DATA);
                // The spinner shown here is hidden again by doSuccess or doFailed when the DATA
                // response returns.
                sfl_refresh.setRefreshing(true);
            }
        }
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            switch (what) {
                case DATA:
                    map.put("uid", userBean.getUser_id());
                    map.put("user_id", user_id);
                    // Code 0 is the same value as DATA, so this response is handled by the DATA
                    // branch.
                    getDataWithPost(0, Host.hostUrl + "/App/User/anchor_info", map);
                    break;
                case DATA2:
                    map.put("uid", userBean.getUser_id());
                    map.put("user_id", user_id);
                    map.put("page", page + "");
                    map.put("pagesize", "10");
                    // The same map instance goes on to the DATA3 call below, so the activity
                    // request also carries uid, page and pagesize.
                    getDataWithPost(DATA2, Host.hostUrl + "/App/User/anchor_store", map);
                    // 回放请求后继续请求预播
                case DATA3:
                    map.put("user_id", user_id);
                    getDataWithPost(DATA3, Host.hostUrl + "/App/User/anchor_activity", map);
                    break;
                case IS_ON_LINE:
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("user_id", userid);//主播id
                    getDataWithPost(IS_ON_LINE, Host.hostUrl + "/App/Index/check_anchor_state", map);
                    break;
                case LUNBOTU:
                    getDataWithPost(LUNBOTU, Host.hostUrl + "/App/Index/banner_list", map);
                    break;
                case GUANZHU:
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("user_id2", user_id);
                    // Sends type 2 when the current state is followed and 1 otherwise, e.g.
                    // isguanzhu false gives type 1 and the label then reads followed.
                    if (isguanzhu) {
                        map.put("type", "2");
                    } else {
                        map.put("type", "1");
                    }

                    // State and label are flipped before the request returns; doFailed does not
                    // restore them for this code.
                    if (isguanzhu) {
                        tv_follow.setText("+关注");
                        isguanzhu = false;
                    } else {
                        tv_follow.setText("已关注");
                        isguanzhu = true;
                    }
                    getDataWithPost(GUANZHU, Host.hostUrl + "/App/Index/follow", map);
                    break;
                case LOAD_MORE_DATA:
                    map.put("uid", userBean.getUser_id());
                    map.put("user_id", user_id);
                    map.put("page", page + "");
                    map.put("pagesize", "10");
                    // Same endpoint as DATA2, but with the raised page number; its response is
                    // appended to the grid rather than replacing it.
                    getDataWithPost(LOAD_MORE_DATA, Host.hostUrl + "/App/User/anchor_store", map);
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        // Any successful response stops the refresh spinner, whichever request it answers.
        if (sfl_refresh != null) {
            sfl_refresh.setRefreshing(false);
        }

        switch (what) {
            case DATA:
                try {
                    // The header fields are assigned only when the header view is created, so a
                    // response that arrives earlier throws and is caught here.
                    Zhubobean zhubobean = new Gson().fromJson(result, Zhubobean.class);
                    Glide.with(this).load(zhubobean.getImg()).error(R.drawable.logo_icon).into(headimg);
                    name.setText(zhubobean.getUsername());
                    address.setText(zhubobean.getProvince());
                    fans.setText(zhubobean.getFans() + "粉丝");
                    // A follow value of 1 shows the follow button and marks the user as not
                    // followed; any other value shows the followed label.
                    if (zhubobean.getFollow() == 1) {
                        tv_follow.setText("+关注");
                        isguanzhu = false;
                    } else {
                        tv_follow.setText("已关注");
                        isguanzhu = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case DATA2://回放

                try {
                    // The first replay page replaces the grid's whole contents, which fits the
                    // reset of page to 1 in onRefresh.
                    List<HaveGuanzhuBean.ListBean> data = new Gson().fromJson(result, new TypeToken<List<HaveGuanzhuBean.ListBean>>() {
                    }.getType());
                    adapter2.setNewData(data);
                    adapter2.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case DATA3://预播

                try {
                    List<LiveBean> yubolist = new Gson().fromJson(result, new TypeToken<List<LiveBean>>() {
                    }.getType());
                    // The upcoming list is cleared and refilled on each response; liveyuboAdapter
                    // exists only once the footer view has been created.
                    liveyuboAdapter.clear();
                    liveyuboAdapter.addAll(yubolist);
                    liveyuboAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case IS_ON_LINE://是否在线
                try {
                    // The response body is not read; any successful state check leads straight to
                    // opening the player.
                    if (Boolean.valueOf(EMClient.getInstance().isConnected())) {
                        Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                        intent.putExtra("liveroom", itemBean);
                        getActivity().startActivity(intent);

                    } else {
                        // The chat login uses the stored user's lowercased chat username and
                        // password, and the player opens only from the success callback.
                        EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(), SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {//回调
                            @Override
                            public void onSuccess() {
                                Logger.e("登录成功");
                                // This callback runs after an asynchronous login and can fire
                                // after the fragment has left its activity, so nothing opens then.
                                FragmentActivity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                Intent intent = new Intent(activity, PlayerLiveActivity.class);
                                intent.putExtra("liveroom", itemBean);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }

                            @Override
                            public void onError(int code, String message) {
                                Logger.e("登录失败");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case LUNBOTU:
                try {
                    // The banner list is kept in a field because the click listener below reads it
                    // by position.
                    bannerlist = new Gson().fromJson(result, new TypeToken<List<BannerBean>>() {
                    }.getType());
                    bannerAdapter = new BannerAdapter(getContext(), bannerlist);

                    bannerAdapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
                        @Override
                        public void doClick(int position) {
                            try {
                                // An empty URL makes the banner do nothing; a null URL or a bad
                                // position throws, and the empty catch ignores it.
                                if (!bannerlist.get(position).getUrl().equals("")) {
                                    Intent intent = new Intent(getContext(), HelpActivity.class);
                                    intent.putExtra("URL", bannerlist.get(position).getUrl());
                                    intent.putExtra("TITLE", bannerlist.get(position).getTitle());
                                    startActivity(intent);
                                }

                            } catch (Exception e) {

                            }
                        }
                    });
                    mBannerview.setAdapter(bannerAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case LOAD_MORE_DATA:
                try {
                    List<HaveGuanzhuBean.ListBean> data2 = new Gson().fromJson(result, new TypeToken<List<HaveGuanzhuBean.ListBean>>() {
                    }.getType());
                    // Each load-more page is appended; fewer than the 10 requested items, e.g. 7,
                    // ends paging so no further page is asked for.
                    adapter2.addData(data2);
                    adapter2.loadMoreComplete();
                    if (data2.size() < 10) {
                        adapter2.loadMoreEnd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }


    private void findAllView() {
        mapLocation = SpSingleInstance.getSpSingleInstance().mapLocation;
        // adapter2 starts with an empty list and is only attached to the replay grid inside the
        // footer callback.
        adapter2 = new GuanzhuListAdapter(R.layout.item_home_hot, new ArrayList<>());
        adapter = new LiveAdapter(getActivity());
        //设置item的空隙
        SpaceDecoration itemDecoration = new SpaceDecoration(24);
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // page is raised before the request is built, so the first load-more asks for page 2 after
        // a refresh has loaded page 1.
        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                startRequestData(LOAD_MORE_DATA);
            }
        });

        recyclerView.setAdapter(adapter);

        // Header views are inflated and stored in the fragment fields here, which is the only
        // place the DATA handler's targets get assigned.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = View.inflate(getContext(), R.layout.otherhome_header, null);
                headimg = (CircleImageView) v.findViewById(R.id.circleImageView);
                name = (TextView) v.findViewById(R.id.name);
                fans = (TextView) v.findViewById(R.id.fans);
                address = (TextView) v.findViewById(R.id.tv_address);
                tv_follow = (TextView) v.findViewById(R.id.tv_follow);
                // Each tap sends one follow toggle and flips the label at once.
                tv_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startRequestData(GUANZHU);
                    }
                });

                ImageView back = (ImageView) v.findViewById(R.id.back);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The back arrow in the header closes the hosting activity, not just this
                        // fragment.
                        getActivity().finish();
                    }
                });
                return v;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        // The footer holds both inner lists; its views and liveyuboAdapter are stored in fields so
        // the DATA2, DATA3 and LOAD_MORE_DATA handlers can reach them.
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {


                v = View.inflate(getContext(), R.layout.otherhome_footer_live, null);
                huifanglist = (RecyclerView) v.findViewById(R.id.huifanglist);
                ConstraintLayout live_con = (ConstraintLayout) v.findViewById(R.id.live_con);
                title =(TextView) v.findViewById(R.id.title);
                people = (TextView) v.findViewById(R.id.people);
                live_con.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

        // The live block is hidden from the start, so it takes no space and its empty click
        // listener is never reached.
        live_con.setVisibility(View.GONE);

                //设置item的空隙
                SpaceDecoration itemDecoration = new SpaceDecoration(24);
                itemDecoration.setPaddingEdgeSide(true);
                itemDecoration.setPaddingStart(true);
                itemDecoration.setPaddingHeaderFooter(false);
                huifanglist.addItemDecoration(itemDecoration);
                // Replays are laid out two to a row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                huifanglist.setLayoutManager(gridLayoutManager);

                yubolist = (RecyclerView) v.findViewById(R.id.yubolist);
                yubolist.setLayoutManager(new LinearLayoutManager(getContext()));
                liveyuboAdapter = new OtherLiveyuboAdapter(getContext());

                yubolist.setAdapter(liveyuboAdapter);


                huifanglist.setAdapter(adapter2);//往布局里添加recycleview
                // Tapping an upcoming item opens the dynamic details page for that item's a_id.
                liveyuboAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        List<LiveBean> allData = liveyuboAdapter.getAllData();
                        LiveBean item = allData.get(position);
                        DynamicDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());

                    }
                });

                huifanglist.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                        HaveGuanzhuBean.ListBean item = (HaveGuanzhuBean.ListBean) baseQuickAdapter.getItem(i);
                        // The item type picks the screen: types 1 and 4 open dynamic details, 2
                        // and 3 open the live player, 5 and 6 open article details, and any other
                        // type does nothing.
                        switch (item.getType()) {
                            case "1":
                                DynamicDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());
                                break;
                            case "4":
                                DynamicDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());
                                break;
                            case "2":
                            case "3":
                                // The player gets a LiveBean that carries only the a_id of the
                                // tapped item.
                                LiveBean liveBean = new LiveBean();
                                liveBean.setA_id(item.getA_id());
                                if (Boolean.valueOf(EMClient.getInstance().isConnected())) {
                                    Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                                    intent.putExtra("liveroom", liveBean);
                                    startActivity(intent);

                                } else {
                                    EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(), SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {//回调
                                        @Override
                                        public void onSuccess() {
                                            Logger.e("登录成功");
                                            // The login callback is asynchronous, so nothing opens
                                            // if the fragment has left its activity by then.
                                            if (getActivity() == null) return;
                                            Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                                            intent.putExtra("liveroom", liveBean);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onProgress(int progress, String status) {

                                        }

                                        @Override
                                        public void onError(int code, String message) {
                                            Logger.e("登录失败");
                                        }
                                    });
                                }

                                break;
                            case "5":
                                ArticleDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());
                                break;
                            case "6":
                                ArticleDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());
                                break;
                        }
                    }
                });
                return v;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        // A tapped row is stored in itemBean before the state check, because the IS_ON_LINE
        // success handler reads it to open the player.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                itemBean = adapter.getItem(position);

                userid = itemBean.getUser_id();
                startRequestData(IS_ON_LINE);
            }
        });

        // Pull-to-refresh calls onRefresh on this fragment.
        sfl_refresh.setOnRefreshListener(this);


    }

    @Override
    public void onRefresh() {
        // Only the profile and the first replay page are reloaded; DATA2 falls through to DATA3,
        // so the upcoming list is reloaded too.
        startRequestData(DATA);
        // page is set to 1 before the request map is built, so a refresh always requests page 1
        // and the next load-more starts again from page 2.
        page = 1;
        startRequestData(DATA2);
    }

    @Override
    protected void doFailed(int code, int what, String message) {

        if (sfl_refresh != null) {
            sfl_refresh.setRefreshing(false);
        }
        switch (what) {
            case IS_ON_LINE:
                // Only the anchor state check shows its error message to the user; the other
                // failures just stop the spinner.
                ToastUtils.show(getContext().getApplicationContext(), message);
                break;

        }
        // The page raised before the request is lowered again, so a retry asks for the same page,
        // e.g. page 3 fails, becomes 2, and the next load-more asks for 3.
        if (what == LOAD_MORE_DATA) {
            page--;
            adapter2.loadMoreFail();
        }
        super.doFailed(code, what, message);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Takes a live room as a JSON string and runs the same state check and player opening as a tap
     * on a list row.
     */
    public void setLive(String liveBean){
        itemBean = new Gson().fromJson(liveBean, LiveBean.class);
        userid = itemBean.getUser_id();
        startRequestData(IS_ON_LINE);

    }


}
