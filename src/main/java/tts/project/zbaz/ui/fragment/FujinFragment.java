/*
 * Shows a paged two-column grid of activity items from /App/Index/activity_list with type 3, with
 * pull-to-refresh and load-more. Tapping an item opens a detail or playback screen chosen by the
 * item's type. onActivityCreated loads the stored user, then findAllView builds the adapter and
 * listeners and fires the first DATA request. Each request in startRequestData carries an index,
 * and doSuccess and doFailed branch on that same index. The page field is shared state: it is
 * reset to 1 on refresh or when the fragment becomes visible, raised before a load-more and
 * lowered again if that load fails. The follow toggle (GUANZHU) and the anchor-state check
 * (IS_ON_LINE) read their inputs from fields that must be set before those requests.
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
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.HaveGuanzhuBean;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.RecordBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.ArticleDetailsActivity;
import tts.project.zbaz.ui.activity.ArticlephotoDetailsActivity;
import tts.project.zbaz.ui.activity.DynamicDetailsActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.PlaybackActivity;
import tts.project.zbaz.ui.adapter.GuanZhuAdapter;
import tts.project.zbaz.ui.adapter.GuanzhuListAdapter;
import tts.project.zbaz.ui.fragment.near.DynamicAdapter;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

public class FujinFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    public static final int GUANZHU = 2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final int IS_ON_LINE = 5;
    /**
     * This field is filled through the matching view binder, not through findViewById, and must be
     * bound before findAllView uses it.
     */
    @BindView(R.id.recycleview1)
    RecyclerView recycleview1;
    private RecyclerView mlist;
    private GuanZhuAdapter adapter1;
    private DynamicAdapter adapter;
    private UserBean userBean;
    private RecyclerView header;
    private GuanzhuListAdapter adapter2;
    private ImageView guanbi;
    private RelativeLayout rl_cnxh;
    private String mParam1;
    private String mParam2;
    /**
     * One-based page number sent with both DATA and LOAD_MORE_DATA requests.
     */
    private int page = 1;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean mIsRefreshing = false;
    private boolean is_guanbi = false;
    /**
     * Holds the recommended list whose follow flag is updated after a GUANZHU response; mpositon
     * indexes into it.
     */
    private HaveGuanzhuBean haveGuanzhuBean;
    private int mpositon;
    private String user_id;
    /**
     * Current follow state of user_id; it selects the type sent by GUANZHU and the flag written
     * back on success.
     */
    private boolean isguanzhu;
    private RecordBean liveRoom;
    private String userid;
    private LiveBean itemBean;

    public FujinFragment() {
        // Required empty public constructor
    }

    public static FujinFragment newInstance(String param1, String param2) {
        FujinFragment fragment = new FujinFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_follow, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.sfl_refresh);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDate();
        findAllView();
    }

    private void initDate() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
    }

    /**
     * 当前fragment是否可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
            page = 1;
            //刷新数据
            if (getView() != null) {
                startRequestData(DATA);
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> map = new ArrayMap<>();
        switch (index) {
            // DATA and LOAD_MORE_DATA send identical parameters and differ only in the index.
            // doSuccess uses that index to decide whether to replace or append the rows.
            case DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("page", page + "");
                // The page size of 10 matches the threshold in doSuccess that detects the last
                // page.
                map.put("pagesize", "10");
                map.put("type", "3");
                getDataWithPost(DATA, Host.hostUrl + "/App/Index/activity_list", map);
                break;
            case LOAD_MORE_DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("page", page + "");
                map.put("pagesize", "10");
                map.put("type", "3");
                getDataWithPost(LOAD_MORE_DATA, Host.hostUrl + "/App/Index/activity_list", map);
                break;
            case GUANZHU:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("user_id2", user_id);
                // When isguanzhu is true the request sends type 2, otherwise type 1.
                if (isguanzhu) {
                    map.put("type", "2");
                } else {
                    map.put("type", "1");
                }
                getDataWithPost(GUANZHU, Host.hostUrl + "/App/Index/follow", map);
                break;
            // The user id and token here are read fresh from SpSingleInstance rather than from the
            // cached userBean.
            case IS_ON_LINE:
                map.put("uid", SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getUser_id());
                map.put("token", SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getToken());
                map.put("user_id", userid);
                getDataWithPost(IS_ON_LINE, Host.hostUrl + "/App/Index/check_anchor_state", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case DATA:
                swipeRefreshLayout.setRefreshing(false);
                // The DATA response is parsed as a bare JSON array of list items, and it replaces
                // whatever the grid showed before.
                List<HaveGuanzhuBean.ListBean> mListBean = new Gson().fromJson(response, new TypeToken<List<HaveGuanzhuBean.ListBean>>() {
                }.getType());
                adapter2.setNewData(mListBean);
                break;
            case LOAD_MORE_DATA:
                List<HaveGuanzhuBean.ListBean> mlistBean = new Gson().fromJson(response, new TypeToken<List<HaveGuanzhuBean.ListBean>>() {
                }.getType());
                adapter2.addData(mlistBean);
                adapter2.loadMoreComplete();
                // A page shorter than pagesize is taken as the last one. For example, if page 3
                // returns 4 items, loadMoreEnd stops further load-more requests.
                if (mlistBean.size() < 10) {
                    adapter2.loadMoreEnd();
                }
                break;
            case GUANZHU:
                // The follow flag of the row at mpositon is flipped locally: after an unfollow it
                // becomes "1", after a follow "2". A DATA reload follows without resetting page.
                if (isguanzhu) {
                    ToastUtils.show(getActivity(), "取消关注");
                    haveGuanzhuBean.getTuijian().get(mpositon).setIs_follow("1");
                } else {
                    haveGuanzhuBean.getTuijian().get(mpositon).setIs_follow("2");
                    ToastUtils.show(getActivity(), "关注成功");
                }
                startRequestData(DATA);
                break;
            case IS_ON_LINE:
                // Playback needs an EMClient connection. When connected, itemBean is passed to
                // PlaybackActivity and the result code comes from the host, which must be a
                // MainActivity for the cast to succeed.
                if (EMClient.getInstance().isConnected()) {
                    Intent intent = new Intent(getContext(), PlaybackActivity.class);
                    intent.putExtra("liveroom", itemBean);
                    getActivity().startActivityForResult(intent, ((MainActivity) getActivity()).OVER_LIVE);
                } else {
                    // When not connected, this path only logs in with the lower-cased chat
                    // username. Its success callback just logs, so playback is not started from
                    // here.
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
        adapter2 = new GuanzhuListAdapter(R.layout.item_home_hot, new ArrayList<HaveGuanzhuBean.ListBean>());
        // This anonymous listener is the one registered on the refresh layout; it resets page to 1
        // before requesting the first page.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                startRequestData(DATA);
            }
        });
        // Spacing of 25 is applied between items and on the outer edges, but not around headers
        // and footers.
        SpaceDecoration itemDecoration = new SpaceDecoration(25);
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recycleview1.addItemDecoration(itemDecoration);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycleview1.setLayoutManager(layoutManager);
        recycleview1.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The item's type string picks the screen. Types 1 and 4 open dynamic details, 5
                // opens photo article details, 6 opens article details, and 2 and 3 open playback.
                // Any other value does nothing.
                HaveGuanzhuBean.ListBean item = (HaveGuanzhuBean.ListBean) baseQuickAdapter.getItem(i);
                Logger.e("进来了。。。。。。" + item.getType());
                switch (item.getType()) {
                    case "1":
                        DynamicDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());
                        break;
                    case "2":
                    case "3":
                        // The LiveBean passed to playback carries only the item's a_id.
                        LiveBean liveBean = new LiveBean();
                        liveBean.setA_id(item.getA_id());
                        if (EMClient.getInstance().isConnected()) {
                            Intent intent = new Intent(getContext(), PlaybackActivity.class);
                            intent.putExtra("liveroom", liveBean);
                            getActivity().startActivityForResult(intent, ((MainActivity) getActivity()).OVER_LIVE);
                        } else {
                            // When the chat client is disconnected it logs in first and launches
                            // playback only from onSuccess. On an error it just logs and no screen
                            // opens.
                            EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(), SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    Logger.e("登录成功");
                                    Intent intent = new Intent(getContext(), PlaybackActivity.class);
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
                        break;
                    case "4":
                        DynamicDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());
                        break;
                    case "5":
                        ArticlephotoDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());
                        break;
                    case "6":
                        ArticleDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());
                        break;


                }
            }
        });

        // The adapter is attached before the first request so the DATA response has a target. The
        // load-more listener is registered right after that request.
        recycleview1.setAdapter(adapter2);
        startRequestData(DATA);
        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request; a failed load-more steps it back.
                page++;
                startRequestData(LOAD_MORE_DATA);
            }
        });

    }

    @Override
    protected void doFailed(int what, int index, String response) {
        // The refresh spinner stops for any failed request. Only a failed load-more lowers page,
        // so a page 2 to 3 advance that fails returns to 2 and a retry asks for page 3 again.
        // loadMoreFail puts the adapter into its retry state.
        swipeRefreshLayout.setRefreshing(false);
        if (index == LOAD_MORE_DATA) {
            page--;
            adapter2.loadMoreFail();
        }
        super.doFailed(what, index, response);
    }

    @Override
    public void onRefresh() {
        startRequestData(DATA);
        page = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
