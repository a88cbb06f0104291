/*
 * Shows a home-screen tab of live activities: a vertical main list, and in that list's footer a
 * two-column grid and a preview list. All three are filled from the same activity_list endpoint,
 * each with a different a_type. startRequestData builds a parameter map for an integer code and
 * posts it, and the reply comes back under that same code to doSuccess or doFailed. Those handlers
 * parse the JSON array into the matching adapter, so findAllView must create the adapters before
 * the first request. Tapping a main-list item stores it, checks the anchor's state on the server,
 * then opens the player once the chat client is connected, logging in first if needed.
 */
package tts.project.zbaz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import tts.project.zbaz.R;
import tts.project.zbaz.bean.BannerBean;
import tts.project.zbaz.bean.HaveGuanzhuBean;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.DynamicDetailsActivity;
import tts.project.zbaz.ui.activity.HelpActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;
import tts.project.zbaz.ui.adapter.BannerAdapter;
import tts.project.zbaz.ui.adapter.GuanzhuListAdapter;
import tts.project.zbaz.ui.adapter.hot.LiveAdapter;
import tts.project.zbaz.ui.adapter.hot.LiveyuboAdapter;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LiveFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LiveFragment extends BaseFragment implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private SwipeRefreshLayout sfl_refresh;
    private RecyclerView recyclerView;
    /**
     * Grid inside the main list's footer; it is only set once that footer's view has been created.
     */
    private RecyclerView huifanglist;
    /**
     * Preview list inside the same footer, also unset until the footer view exists.
     */
    private RecyclerView yubolist;
    /**
     * Location taken from SpSingleInstance in findAllView; when it is null, the list requests send
     * fixed fallback coordinates instead.
     */
    private MyMapLocation mapLocation;
    private RelativeLayout btn_rl_xt;
    private RelativeLayout btn_rl_dt;
    private RadioButton rbn_xt;
    private RadioButton rbn_dt;
    private Fragment[] mFragments = new Fragment[2];
    private LiveAdapter adapter;
    private GuanzhuListAdapter adapter2;
    private LiveyuboAdapter liveyuboAdapter;
    /**
     * Page number sent with list requests; the shown code only ever sets it to 1.
     */
    private int page = 1;
    private UserBean userBean;
    private boolean mIsRefreshing = false;
    /**
     * Request codes: each is passed to getDataWithPost and comes back as the index in doSuccess
     * and doFailed, so the values must stay distinct for replies to reach the right branch.
     */
    public static final int DATA = 0;

    /**
     * DATA3 loads a_type 1 into the preview list and DATA2 loads a_type 3 into the footer grid,
     * while DATA loads a_type 2 into the main list.
     */
    public static final int DATA3 = 19;
    public static final int DATA2 = 20;


    /**
     * 轮播图列表
     */
    public static final int LUNBOTU = 2;
    public static final int CHECK_PAY = 6;

    public static final int CHECK_SEE = 9;
    /**
     * 是否在直播
     */
    public static final int IS_ON_LINE = 5;

    public static final int LIVE_PAY_1 = 7;

    public static final int LIVE_PAY_2 = 8;

    /**
     * The live entry last tapped or passed to setLive. The IS_ON_LINE reply handler reads it to
     * open the player, so it must be set before that request is sent.
     */
    private LiveBean itemBean;
    /**
     * Anchor id sent as user_id in the IS_ON_LINE request.
     */
    private String userid;
    private String user_id;
    private boolean is_dj = false;
    private BannerView mBannerview;
    private HaveGuanzhuBean haveGuanzhuBean;
    private BannerAdapter bannerAdapter;
    /**
     * Banner items from the last LUNBOTU reply; the banner click handler indexes into this list by
     * position.
     */
    private List<BannerBean> bannerlist;
    /**
     * Footer view of the main list, assigned when the adapter asks for its footer.
     */
    private View v;


    public LiveFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LiveFragment.
     */
    public static LiveFragment newInstance(String param1, String param2) {
        // Both strings go into the argument bundle, which Android keeps when it recreates the
        // fragment.
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container is used only for layout parameters and the
        // caller attaches the view.
        View view = inflater.inflate(R.layout.fragment_home_hot, container, false);
        recyclerView = view.findViewById(R.id.recycleview);
        sfl_refresh = view.findViewById(R.id.sfl_refresh);
        return view;
    }


    /**
     * 开始加载数据
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findAllView must run first: it creates the adapters the replies are written into and
        // reads the location used in the request maps.
        findAllView();
        // If the user bean is null, building each request below throws inside startRequestData,
        // where the catch drops it.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        // One request each for the main list, the footer grid and the preview list.
        startRequestData(DATA);
        startRequestData(DATA2);
        startRequestData(DATA3);//预播
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, the user is read again so that a changed login is picked up, and
        // only the main list is reloaded.
        if (isVisibleToUser) {
            userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
            // Before the view exists, sfl_refresh is also unset, so the reload is skipped;
            // onActivityCreated loads the data in that case.
            if (getView() != null) {
                startRequestData(DATA);
                // The spinner is stopped by the DATA branch of doSuccess, one second after the
                // list is replaced, or at once by doFailed.
                sfl_refresh.setRefreshing(true);
            }
        }
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        // Any exception while building a map, such as a null userBean or HomeFragment.instance, is
        // printed and no request is sent.
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            switch (index) {
                // Main list: page size 20, type 2, a_type 2.
                case DATA:
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("page", "" + page);
                    map.put("pagesize", "20");
                    map.put("type", "2");
                    map.put("a_type", "2");
                    // The latitude is sent as lag and the longitude as log; without a stored
                    // location, fixed fallback values are sent instead.
                    if (mapLocation != null) {
                        map.put("lag", "" + mapLocation.getLat());
                        map.put("log", "" + mapLocation.getLon());
                    } else {
                        map.put("log", "121");
                        map.put("lag", "32");
                    }
                    Logger.e("用户id" + userBean.getUser_id());
                    getDataWithPost(DATA, Host.hostUrl + "/App/Index/activity_list", map);
                    break;
                // Code 1 posts to live_list with the sex and province filters held by
                // HomeFragment.instance; its reply is appended to the main list rather than
                // replacing it.
                case 1:
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("type", "1");
                    map.put("sex", HomeFragment.instance.sex);
                    map.put("province", HomeFragment.instance.address);
                    map.put("page", "" + page);
                    getDataWithPost(1, Host.hostUrl + "/App/Index/live_list", map);
                    break;
                // Same parameters as DATA except a_type 3; the reply fills the footer grid.
                case DATA2:
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("page", "" + page);
                    map.put("pagesize", "20");
                    map.put("type", "2");
                    map.put("a_type", "3");
                    if (mapLocation != null) {
                        map.put("lag", "" + mapLocation.getLat());
                        map.put("log", "" + mapLocation.getLon());
                    } else {
                        map.put("log", "121");
                        map.put("lag", "32");
                    }
                    Logger.e("用户id" + userBean.getUser_id());
                    getDataWithPost(DATA2, Host.hostUrl + "/App/Index/activity_list", map);
                    break;
                // Same parameters as DATA except a_type 1; the reply fills the preview list.
                case DATA3:
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("page", "" + page);
                    map.put("pagesize", "20");
                    map.put("type", "2");
                    map.put("a_type", "1");
                    if (mapLocation != null) {
                        map.put("lag", "" + mapLocation.getLat());
                        map.put("log", "" + mapLocation.getLon());
                    } else {
                        map.put("log", "121");
                        map.put("lag", "32");
                    }
                    Logger.e("用户id" + userBean.getUser_id());
                    getDataWithPost(DATA3, Host.hostUrl + "/App/Index/activity_list", map);
                    break;
                // The banner request sends an empty map.
                case LUNBOTU:
                    getDataWithPost(LUNBOTU, Host.hostUrl + "/App/Index/banner_list", map);
                    break;

                // Asks the server for the state of the anchor in userid. The success handler
                // ignores the reply body and opens the player for itemBean.
                case IS_ON_LINE://检测是否在线
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("user_id", userid);
                    getDataWithPost(IS_ON_LINE, Host.hostUrl + "/App/Index/check_anchor_state", map);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        // Each branch parses the reply as a JSON array with Gson. A parse failure or a missing
        // adapter throws into that branch's catch, which prints it and leaves the list unchanged.
        switch (index) {
            case DATA:
                try {
                    List<LiveBean> list = new Gson().fromJson(response, new TypeToken<List<LiveBean>>() {
                    }.getType());
                    // Clearing before adding makes the DATA reply replace the list, so a refresh
                    // does not duplicate entries.
                    adapter.clear();
                    adapter.addAll(list);

                    if (list.size() == 0) {
                    }
                    // Hides the spinner one second after the data is applied, not at once.
                    sfl_refresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sfl_refresh.setRefreshing(false);
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    List<LiveBean> list2 = new Gson().fromJson(response, new TypeToken<List<LiveBean>>() {
                    }.getType());
                    // Appends without clearing, which is the paging path; notifyDataSetChanged
                    // redraws the whole list.
                    adapter.addAll(list2);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case LUNBOTU:
                try {
                    bannerlist = new Gson().fromJson(response, new TypeToken<List<BannerBean>>() {
                    }.getType());
                    // A new adapter is built for every banner reply and attached to the banner
                    // view.
                    bannerAdapter = new BannerAdapter(getContext(), bannerlist);
                    bannerAdapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
                        @Override
                        public void doClick(int position) {
                            try {
                                // Opens HelpActivity with the banner's URL and title only for a
                                // non-empty URL. A null URL throws on equals, the empty catch
                                // absorbs it, and nothing opens.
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
            case IS_ON_LINE:
                try {
                    // If the chat client is already connected, the player opens at once with
                    // itemBean as the liveroom extra.
                    if (EMClient.getInstance().isConnected()) {
                        Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                        intent.putExtra("liveroom", itemBean);
                        getActivity().startActivity(intent);
                    } else {
                        // Otherwise it logs in with the stored chat username, lowercased, and the
                        // stored password, and opens the player only in onSuccess. On error only a
                        // log line is written and nothing opens.
                        EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(), SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                Logger.e("登录成功");
                                Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                                intent.putExtra("liveroom", itemBean);
                                getActivity().startActivity(intent);
                            }

                            @Override
                            public void onError(int i, String s) {
                                Logger.e("登录失败");
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case DATA3://预播
                try
                {
                    List<LiveBean> yubolist = new Gson().fromJson(response, new TypeToken<List<LiveBean>>() {
                    }.getType());
                    // Replaces the preview list's items. liveyuboAdapter exists only after the
                    // main list's footer view has been created; before that, this throws into the
                    // catch.
                    liveyuboAdapter.clear();
                    liveyuboAdapter.addAll(yubolist);
                    liveyuboAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case DATA2:
                try
                {
                    Gson gson = new Gson();
                    List<HaveGuanzhuBean.ListBean> list_live = gson.fromJson(response, new TypeToken<List<HaveGuanzhuBean.ListBean>>() {
                    }.getType());
                    // setNewData swaps the grid's data for the parsed list.
                    adapter2.setNewData(list_live);
                    adapter2.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }


    private void findAllView() {
        // Takes the location held by SpSingleInstance at this moment.
        mapLocation = SpSingleInstance.getSpSingleInstance().mapLocation;
        // The grid adapter starts with an empty list and is filled by the DATA2 reply.
        adapter2 = new GuanzhuListAdapter(R.layout.item_home_hot, new ArrayList<>());
        adapter2.setispubuliu(true);
        adapter = new LiveAdapter(getActivity());

        // Spacing of 24 between items and along the outer edges, but none around headers and
        // footers.
        SpaceDecoration itemDecoration = new SpaceDecoration(24);
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The footer holds the grid and the preview list. Its views and liveyuboAdapter are
        // created inside onCreateView, so those fields stay null until the adapter builds the
        // footer.
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                v = View.inflate(getContext(), R.layout.footer_live, null);
                huifanglist = v.findViewById(R.id.huifanglist);
                SpaceDecoration itemDecoration = new SpaceDecoration(24);
                itemDecoration.setPaddingEdgeSide(true);
                itemDecoration.setPaddingStart(true);
                itemDecoration.setPaddingHeaderFooter(false);
                huifanglist.addItemDecoration(itemDecoration);
                // Two-column grid for the DATA2 items.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                huifanglist.setLayoutManager(gridLayoutManager);
                yubolist = (RecyclerView) v.findViewById(R.id.yubolist);
                yubolist.setLayoutManager(new LinearLayoutManager(getContext()));
                liveyuboAdapter = new LiveyuboAdapter(getContext());
                // The preview list has its own footer, with a button that opens the screen
                // returned by getFragmentIntent(264).
                liveyuboAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        View v = View.inflate(getContext(), R.layout.yubo_footer, null);
                        TextView lookmore = (TextView) v.findViewById(R.id.lookmore);
                        lookmore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = getFragmentIntent(264);
                                startActivity(intent);
                            }
                        });
                        return v;
                    }

                    @Override
                    public void onBindView(View headerView) {

                    }
                });

                yubolist.setAdapter(liveyuboAdapter);
                huifanglist.setAdapter(adapter2);
                // Tapping a preview entry opens the dynamic details screen for its a_id; position
                // indexes getAllData directly.
                liveyuboAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        List<LiveBean> allData = liveyuboAdapter.getAllData();
                        LiveBean item = allData.get(position);

                        DynamicDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());
                    }


                });
//直播列表点击事件
                huifanglist.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Only a_id is copied into the new LiveBean that is handed to the player.
                        HaveGuanzhuBean.ListBean item = (HaveGuanzhuBean.ListBean) baseQuickAdapter.getItem(i);
                        LiveBean liveBean = new LiveBean();
                        liveBean.setA_id(item.getA_id());
                        // Unlike main-list taps, grid taps make no IS_ON_LINE check before opening
                        // the player.
                        if (EMClient.getInstance().isConnected())
                        {
                            Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                            intent.putExtra("liveroom", liveBean);
                            // Casts the host to MainActivity to get the OVER_LIVE request code, so
                            // this fragment must be hosted by MainActivity.
                            getActivity().startActivityForResult(intent, ((MainActivity) getActivity()).OVER_LIVE);
                        } else {
                            // Same login-then-open fallback as in the IS_ON_LINE reply handler.
                            EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(), SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    Logger.e("登录成功");
                                    Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                                    intent.putExtra("liveroom", liveBean);
                                    getActivity().startActivityForResult(intent, ((MainActivity) getActivity()).OVER_LIVE);
                                }

                                @Override
                                public void onError(int i, String s) {
                                    Logger.e("登录失败");
                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                        }
                    }
                });
                return v;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        //直播列表点击事件
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped item is stored before the request, because the IS_ON_LINE reply
                // handler reads itemBean and the request reads userid.
                itemBean = (LiveBean) adapter.getItem(position);
                userid = itemBean.getUser_id();
                startRequestData(IS_ON_LINE);
            }
        });

        // Pull-to-refresh calls onRefresh on this fragment.
        sfl_refresh.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so every click falls through to default.
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The request map is built before page is reset, so this request sends the page value held
        // at that time.
        startRequestData(DATA);
       page=1;
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        // Any failed request stops the spinner; the null check covers a failure that arrives
        // before initView has set the field.
        if (sfl_refresh != null)
            sfl_refresh.setRefreshing(false);
        switch (index) {
            case IS_ON_LINE:
                // Only the anchor-state check shows the server's message to the user; other
                // failures show nothing here.
                ToastUtils.show(getContext().getApplicationContext(), response);
                break;
            default:
                break;
        }
        // The base handler runs after the spinner has been stopped.
        super.doFailed(what, index, response);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setLive(String live) {
        // Opens a room from a JSON string by parsing a LiveBean and running the same anchor-state
        // check as a main-list tap; a malformed string throws out of this method.
        itemBean = new Gson().fromJson(live, LiveBean.class);
        userid = itemBean.getUser_id();
        startRequestData(IS_ON_LINE);
    }

}
