/*
 * Shows a pull-to-refresh, two-column staggered feed of activity items that the server returns ten
 * per page, and sends follow and anchor-state requests. startRequestData builds POST form
 * parameters for a request code and passes that code to getDataWithPost, and doSuccess and
 * doFailed switch on the same code. The page counter, the cached user, adapter2 and the last
 * parsed response are shared by all of these paths. initView must set swipeRefreshLayout, and
 * initDate must load userBean, before findAllView wires the list and sends the first request,
 * because that request reads userBean. Tapping an item opens a dynamic, article or live screen
 * according to the item's type.
 */
package tts.project.zbaz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.HaveGuanzhuBean;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.RecordBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.ArticleDetailsActivity;
import tts.project.zbaz.ui.activity.DynamicDetailsActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.PlaybackActivity;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;
import tts.project.zbaz.ui.adapter.GuanZhuAdapter;
import tts.project.zbaz.ui.adapter.GuanzhuListAdapter;
import tts.project.zbaz.ui.fragment.near.DynamicAdapter;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

/**
 * Use the {@link GuanzhuFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GuanzhuFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Keys under which newInstance stores its two strings in the arguments bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private RelativeLayout rl_cnxh;
    private ImageView guanbi;

    private String mParam1;
    private String mParam2;


    private RecyclerView mlist;
    /**
     * Request codes; each one is given to getDataWithPost and selects the matching branch in
     * doSuccess and doFailed.
     */
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    public static final int GUANZHU = 2;
    public static final int IS_ON_LINE = 5;        //判断主播是否在线观看直播
    /**
     * Assigned by the generated view binder; findAllView dereferences it, so the binding must be
     * in place before onActivityCreated runs.
     */
    @BindView(R.id.recycleview1)
    RecyclerView recycleview1;
    /**
     * Id of the user to follow or unfollow in the GUANZHU request.
     */
    private String user_id;
    /**
     * Anchor id sent as user_id in the IS_ON_LINE request.
     */
    private String userid;
    private DynamicAdapter adapter;

    //记录点击的第几个
    private int mpositon;


    /**
     * One-based page sent to the server. It is reset to 1 on refresh, raised before a load-more
     * and lowered again if that load fails. For example, if page 3 fails, page falls back to 2, so
     * the next load-more asks for 3 again.
     */
    private int page = 1;
    private GuanZhuAdapter adapter1;
    private GuanzhuListAdapter adapter2;
    /**
     * Chooses unfollow (type 2) or follow (type 1) for the request, and the matching toast and
     * flag in doSuccess.
     */
    private boolean isguanzhu;
    /**
     * Last parsed list response. It is replaced by both DATA and LOAD_MORE_DATA results, so follow
     * updates act on the most recent response.
     */
    private HaveGuanzhuBean haveGuanzhuBean;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Passed as the liveroom extra to PlaybackActivity after a successful anchor-state check.
     */
    private LiveBean itemBean;                      //播放连麦视频实体


    private boolean mIsRefreshing = false;
    /**
     * 是否关闭的状态
     */
    private boolean is_guanbi = false;
    private UserBean userBean;
    private RecyclerView header;
    private RecordBean liveRoom;


    /**
     * Android recreates fragments through a public no-argument constructor, so arguments go
     * through newInstance.
     */
    public GuanzhuFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the arguments bundle so they survive the fragment being recreated.
     */
    public static GuanzhuFragment newInstance(String param1, String param2) {
        GuanzhuFragment fragment = new GuanzhuFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_follow, container, false);

        // Must be set here, because findAllView, setUserVisibleHint, doSuccess and doFailed all
        // use it later.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sfl_refresh);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs before findAllView because the DATA request it sends reads userBean.
        initDate();

        findAllView();
    }

    private void initDate() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
    }

    /**
     * Each time the page becomes visible it reloads the stored user, so a changed login or token
     * is used, and then refetches page 1. The getView check skips the request when this is called
     * before the view exists, because swipeRefreshLayout and adapter2 are not ready then.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
            page = 1;
            if (getView() != null) {
                startRequestData(DATA);
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    }


    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        switch (index) {
            case DATA://获取列表数据
                ArrayMap<String, String> map = new ArrayMap<>();
                // Throws if userBean is null, so initDate or setUserVisibleHint must have loaded
                // it first.
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("page", page + "");
                map.put("pagesize", "10");
                map.put("type","1");
                getDataWithPost(DATA, Host.hostUrl + "/App/Index/activity_list", map);
                break;
            case LOAD_MORE_DATA://获取列表数据
                ArrayMap<String, String> map1 = new ArrayMap<>();
                map1.put("uid", userBean.getUser_id());
                map1.put("token", userBean.getToken());
                map1.put("page", page + "");
                map1.put("type","1");
                map1.put("pagesize", "10");
                // Same endpoint and parameters as DATA; only the page value differs, since it was
                // raised by the load-more listener.
                getDataWithPost(LOAD_MORE_DATA, Host.hostUrl + "/App/Index/activity_list", map1);
                break;
            case GUANZHU:
                //关注或者关注取消
                ArrayMap<String, String> map2 = new ArrayMap<>();
                map2.put("uid", userBean.getUser_id());
                map2.put("token", userBean.getToken());
                map2.put("user_id2", user_id);
                // The current follow state picks the action, so a tap toggles it.
                if (isguanzhu) {
                    //已关注了 点击就是取消关注
                    map2.put("type", "2");
                } else {
                    map2.put("type", "1");
                }
                getDataWithPost(GUANZHU, Host.hostUrl + "/App/Index/follow", map2);
                break;
            case IS_ON_LINE:
                ArrayMap<String, String> map3 =new  ArrayMap<String,String>();
                // Reads the stored user afresh instead of the cached userBean field.
                map3.put("uid", SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getUser_id());
                map3.put("token", SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getToken());
                map3.put("user_id", userid);
                getDataWithPost(IS_ON_LINE, Host.hostUrl + "/App/Index/check_anchor_state", map3);

                break;
        }
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            //获取列表数据
            case DATA:
                // Stops the refresh spinner only for this code; the load-more indicator is handled
                // by the adapter calls below.
                swipeRefreshLayout.setRefreshing(false);
                haveGuanzhuBean = new Gson().fromJson(response, HaveGuanzhuBean.class);
                // setNewData replaces the whole list, so a refresh drops every page loaded
                // earlier.
                adapter2.setNewData(haveGuanzhuBean.getList());


                break;
            case LOAD_MORE_DATA://上拉加载数据
                haveGuanzhuBean = new Gson().fromJson(response, HaveGuanzhuBean.class);
                adapter2.addData(haveGuanzhuBean.getList());

                // Marks this load as finished. A page shorter than the requested 10 then ends
                // paging: 7 items call loadMoreEnd, while exactly 10 keeps load-more active until
                // a later page returns fewer.
                adapter2.loadMoreComplete();

                if (haveGuanzhuBean.getList().size() < 10) {
                    adapter2.loadMoreEnd();
                }

                break;
            case GUANZHU:
                // Flag mapping: "1" after an unfollow and "2" after a follow. mpositon must be a
                // valid index into the current tuijian list.
                if (isguanzhu) {
                    ToastUtils.show(getActivity(), "取消关注");
                    haveGuanzhuBean.getTuijian().get(mpositon).setIs_follow("1");
                } else {
                    haveGuanzhuBean.getTuijian().get(mpositon).setIs_follow("2");
                    ToastUtils.show(getActivity(), "关注成功");
                }


                /**
                 * 刷新整个界面
                 * */
                startRequestData(DATA);


                break;
            case IS_ON_LINE:
                    //登录环信
                    // 判断主播是否在线显示 在线观看直播还是观看回放
                    if (EMClient.getInstance().isConnected()) {
                        Intent intent = new Intent(getContext(), PlaybackActivity.class);
                        intent.putExtra("liveroom", itemBean);
                        // The host activity starts the screen with MainActivity's OVER_LIVE
                        // request code, so the result goes to MainActivity; the cast fails if the
                        // host is another activity.
                        getActivity().startActivityForResult(intent, ((MainActivity)getActivity()).OVER_LIVE);

                    } else {
                        // The chat login uses the stored username in lowercase and the stored
                        // password.
                        EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(), SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                Logger.e("登录成功");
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


                break;
        }
    }



    private void findAllView() {
        // The adapter starts empty and is filled by the DATA response.
        adapter2 = new GuanzhuListAdapter(R.layout.item_home_hot, new ArrayList<HaveGuanzhuBean.ListBean>());
        // 设置刷新时动画的颜色，可以设置4个
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Resets to page 1 so the refresh fetches the first page and setNewData replaces the list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                startRequestData(DATA);//开始网络请求数据
            }

        });

        // Spacing of 25 applied around items and at the outer edges, but not around header and
        // footer views.
        SpaceDecoration itemDecoration = new SpaceDecoration(25);
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
       itemDecoration.setPaddingHeaderFooter(false);
        recycleview1.addItemDecoration(itemDecoration);
        // Two columns that scroll vertically, with items of varying heights.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycleview1.setLayoutManager(layoutManager);

        recycleview1.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HaveGuanzhuBean.ListBean item = (HaveGuanzhuBean.ListBean) adapter.getItem(position);


                // Types "1" and "4" open dynamic details, "2" and "3" open the live player, and
                // "5" and "6" open article details. Any other value does nothing.
                switch (item.getType()) {

                    case "1":

                        DynamicDetailsActivity.startDynamicDtails(getActivity(),item.getA_id());
                        break;
                    case "2":
                    case "3":
                        // Declared final so the login callback below can capture it; only a_id is
                        // filled in.
                        final LiveBean liveBean =new LiveBean();
                        liveBean.setA_id(item.getA_id());

                        // 判断主播是否在线显示 在线观看直播还是观看回放
                            if (EMClient.getInstance().isConnected()) {

                                Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                                intent.putExtra("liveroom", liveBean);
                                getActivity().startActivityForResult(intent, ((MainActivity)getActivity()).OVER_LIVE);

                            } else {
                                EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(), SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        Logger.e("登录成功");

                                        //登录成功回调

                                        Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                                        intent.putExtra("liveroom", liveBean);
                                        getActivity().startActivityForResult(intent, ((MainActivity)getActivity()).OVER_LIVE);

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
                        break;
                    case "4":
                        DynamicDetailsActivity.startDynamicDtails(getActivity(),item.getA_id());

                        break;
                    case "5":
                        ArticleDetailsActivity.startDynamicDtails(getActivity(),item.getA_id());

                        break;
                    case "6":
                        ArticleDetailsActivity.startDynamicDtails(getActivity(),item.getA_id());


                        break;

                }


            }
        });

        // Attached before the first request, so the response has an adapter to fill.
        recycleview1.setAdapter(adapter2);


        // Unlike setUserVisibleHint, this first load does not turn the spinner on.
        startRequestData(DATA);

        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, and doFailed lowers it again if the
                // request fails.
                page++;
                startRequestData(LOAD_MORE_DATA);
            }
        });

    }


    /**
     * Every failure stops the spinner. Only a failed load-more rolls back the page and shows the
     * adapter's retry state, and then the base class handles the failure.
     */
    @Override
    protected void doFailed(int what, int index, String response) {
        swipeRefreshLayout.setRefreshing(false);
        if (index == LOAD_MORE_DATA) {
            page--;
            adapter2.loadMoreFail();
        }
        super.doFailed(what, index, response);

    }

    /**
     * Same behaviour as the listener registered in findAllView: return to page 1 and reload.
     */
    @Override
    public void onRefresh() {
        page = 1;
        startRequestData(DATA);
    }

    /**
     * Adds nothing to the base behaviour; the data is reloaded in setUserVisibleHint instead.
     */
    @Override
    public void onResume() {

        super.onResume();

    }




}
