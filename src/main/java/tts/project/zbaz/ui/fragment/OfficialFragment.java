/*
 * Shows a refreshable list of live rooms with a banner header, and walks a tapped room through
 * server checks before opening playback. Every request goes through startRequestData with an index
 * code, and doSuccess and doFailed switch on the same code to handle the reply. The tap flow
 * shares itemBean, userid and isSee across calls: IS_ON_LINE, then CHECK_PAY, then CHECK_SEE if
 * needed, then IS_ON_LINE again with isSee set. The list requests read sex and province from
 * HomeFragment.instance, so that fragment must exist first.
 */
package tts.project.zbaz.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.Host;
import tts.moudle.api.widget.BannerView;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.BannerBean;
import tts.project.zbaz.bean.CheckPayBean;
import tts.project.zbaz.bean.CheckSeeBean;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.HelpActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.PlaybackActivity;
import tts.project.zbaz.ui.adapter.BannerAdapter;
import tts.project.zbaz.ui.adapter.LiveListAdapter;
import tts.project.zbaz.ui.view.CustomDialog;
import tts.project.zbaz.ui.view.WrapContentLinearLayoutManager;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

public class OfficialFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;
    private Fragment[] mFragments = new Fragment[2];
    private RadioButton rbn_xt, rbn_dt;
    private RelativeLayout btn_rl_dt, btn_rl_xt;

    /**
     * Static handle to the last fragment whose view was built, set in initView.
     */
    public static OfficialFragment instance = null;

    private View v;
    private UserBean userBean;
    /**
     * Page number sent with load-more requests; it is incremented before each SECOND request,
     * rolled back on its failure, and reset to 1 on pull-to-refresh.
     */
    private int page = 1;
    /**
     * Banner items from the last LUNBOTU reply; the banner click handler reads from this field, so
     * a later reply also changes what older handlers read.
     */
    private List<BannerBean> bannerlist;

    private SwipeRefreshLayout sfl_refresh;
    private boolean mIsRefreshing = false;
    public static OfficialFragment newInstance(String param1, String param2) {
        OfficialFragment fragment = new OfficialFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home_hot, container, false);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycleview);
        //点击监听
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                baseQuickAdapter.getItemViewType(i);
                List<LiveBean> data = baseQuickAdapter.getData();
                itemBean = data.get(i);
                userid = data.get(i).getUser_id();
                isSee = false;
                startRequestData(IS_ON_LINE); //查看直播状态是否准许进入直播间
            }
        });
        instance = this;
        sfl_refresh = (SwipeRefreshLayout) view.findViewById(R.id.sfl_refresh);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDate();
        findAllView();
    }

    /**
     * Inflates the header that holds the banner view. It must run before findAllView, which
     * attaches this header to the list adapter.
     */
    private void initDate() {
        v = View.inflate(getContext(), R.layout.fragment_home_hot_header, null);
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        mBannerview = (BannerView) v.findViewById(R.id.bannerView);

    }

    public void select() {
        startRequestData(FIRST);
    }

    /**
     * When the page becomes visible, reloads the user and both lists. The getView check skips the
     * requests if this is called before the view exists. The spinner is posted to the view's queue
     * so it is set on the UI thread after layout.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
            if (getView() != null) {
                startRequestData(FIRST);
                startRequestData(LUNBOTU);
                sfl_refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        sfl_refresh.setRefreshing(true);
                    }
                });
            }
        }
    }


    @Override
    protected void doSuccess(int index, String data) {
        super.doSuccess(index,data);
        switch (index) {
            case FIRST:
                List<LiveBean> live1 = new Gson().fromJson(data, new TypeToken<List<LiveBean>>() {
                }.getType());
                // Replaces the whole list with the first page; the spinner is cleared one second
                // later rather than at once.
                adapter.setNewData(live1);
                if(live1.size() == 0){
                }
                sfl_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sfl_refresh.setRefreshing(false);
                    }
                },1000);
                break;
            case SECOND:
                List<LiveBean> live2 = new Gson().fromJson(data, new TypeToken<List<LiveBean>>() {
                }.getType());
                adapter.addData(live2);
                adapter.loadMoreComplete();
                // A short page marks the end, e.g. a page of 7 items is below 10, so load-more
                // stops.
                if (live2.size() < 10) {
                    adapter.loadMoreEnd();
                }
                break;
            case LUNBOTU:
                bannerlist = new Gson().fromJson(data, new TypeToken<List<BannerBean>>() {
                }.getType());
                // A new adapter is built for each banner reply. Taps open the help screen only
                // when the item's URL is not empty, and any exception thrown while reading the
                // item is caught and ignored.
                bannerAdapter = new BannerAdapter(getContext(), bannerlist);
                bannerAdapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
                    @Override
                    public void doClick(int position) {
                        try {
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
                break;
            // The reply body is not read here; reaching this case is what moves the flow on. With
            // isSee false the payment check runs next.
            case IS_ON_LINE:
                if (isSee) {
                    // If the chat client is connected, playback opens through the host activity
                    // with MainActivity's result code. Otherwise it only logs in with the stored
                    // chat account, lowercasing the user name, and playback does not open on this
                    // pass.
                    if(EMClient.getInstance().isConnected()){
                        Intent intent = new Intent(getContext(), PlaybackActivity.class);
                        intent.putExtra("liveroom", itemBean);
                        getActivity().startActivityForResult(intent,((MainActivity)getActivity()).OVER_LIVE);
                    }else{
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
                    // The room is cleared only after the playback branch. Any later CHECK_PAY or
                    // CHECK_SEE needs a fresh tap to set it again.
                    itemBean = null;
                } else {
                    startRequestData(CHECK_PAY);
                }

                break;

            case CHECK_PAY:
                onCheckPay(new Gson().fromJson(data, CheckPayBean.class));
                break;
            // A successful payment counts as permission to watch, so the state check is repeated
            // with isSee set.
            case LIVE_PAY_1:
                isSee = true;
                startRequestData(IS_ON_LINE);
                break;
            case CHECK_SEE:
                OnCheckSee(new Gson().fromJson(data, CheckSeeBean.class));
                break;

        }
    }

    /**
     * See status "0" allows watching and repeats the state check with isSee set. Status "1" and
     * any other value end the flow here.
     */
    private void OnCheckSee(CheckSeeBean checkSeeBean) {
        if ("0".equals(checkSeeBean.getSee_status())) {
            //获取里视频流
            isSee = true;
            startRequestData(IS_ON_LINE);
        } else if ("1".equals(checkSeeBean.getSee_status())) {

        }
    }

    /**
     * Pay status "1" means already paid and goes straight to the state check. Any other value asks
     * the server whether the room may be watched without paying.
     */
    private void onCheckPay(CheckPayBean bean) {
        if ("1".equals(bean.getPay_status())) {
            isSee = true;
            startRequestData(IS_ON_LINE);
        } else {
            startRequestData(CHECK_SEE);
        }
    }

    /**
     * Builds a two-button dialog. The pay button sends LIVE_PAY_1 for type "1" and LIVE_PAY_2 for
     * type "2", and any other type only dismisses the dialog.
     */
    private void showPayDialog(final String type, String title, String mess) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(mess);
        builder.setPositiveButton("暂不看", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setNegativeButton("付费观看", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if ("1".equals(type)) {
                    startRequestData(LIVE_PAY_1);
                } else if ("2".equals(type)) {

                    startRequestData(LIVE_PAY_2);

                }

                dialog.dismiss();

            }
        });
        builder.create().show();
    }


    private BannerView mBannerview;
    private BannerAdapter bannerAdapter;
    private LiveListAdapter adapter;

    /**
     * Sets up the list with the banner header from initDate and an empty adapter. Load-more
     * advances page and fetches the next page; pull-to-refresh calls onRefresh.
     */
    private void findAllView() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new LiveListAdapter(R.layout.item_home_hot, new ArrayList<>());
        adapter.addHeaderView(v);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                startRequestData(SECOND);
            }
        });
        sfl_refresh.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> objectObjectArrayMap = new ArrayMap<>();
        switch (index) {
            case FIRST:
                objectObjectArrayMap.put("uid", userBean.getUser_id());
                objectObjectArrayMap.put("token", userBean.getToken());
                objectObjectArrayMap.put("type", "4");
                // The sex and province filters are read from HomeFragment's static instance at the
                // moment the request is built.
                objectObjectArrayMap.put("sex",HomeFragment.instance.sex);
                objectObjectArrayMap.put("province",HomeFragment.instance.address);
                getDataWithPost(FIRST, Host.hostUrl + "/App/Index/live_list", objectObjectArrayMap);
                break;
            case SECOND:
                objectObjectArrayMap.put("uid", userBean.getUser_id());
                objectObjectArrayMap.put("token", userBean.getToken());
                objectObjectArrayMap.put("type", "4");
                objectObjectArrayMap.put("sex",HomeFragment.instance.sex);
                objectObjectArrayMap.put("province",HomeFragment.instance.address);
                objectObjectArrayMap.put("page", page + "");
                getDataWithPost(SECOND, Host.hostUrl + "/App/Index/live_list", objectObjectArrayMap);
                break;
            case LUNBOTU:
                getDataWithPost(LUNBOTU, Host.hostUrl + "/App/Index/banner_list", objectObjectArrayMap);
                break;

            case IS_ON_LINE:

                // Takes uid and token from a freshly read user rather than from userBean; user_id
                // is the tapped room's owner stored by the tap handler.
                objectObjectArrayMap.put("uid", SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getUser_id());
                objectObjectArrayMap.put("token", SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getToken());
                objectObjectArrayMap.put("user_id", userid);
                getDataWithPost(IS_ON_LINE, Host.hostUrl + "/App/Index/check_anchor_state", objectObjectArrayMap);
                break;
            case CHECK_PAY:
                objectObjectArrayMap.put("uid", userBean.getUser_id());
                objectObjectArrayMap.put("token", userBean.getToken());
                objectObjectArrayMap.put("live_id", itemBean.getLive_id());
                getDataWithPost(CHECK_PAY, Host.hostUrl + "/App/index/check_pay", objectObjectArrayMap);
                break;
            // LIVE_PAY_2 adds mins and falls through to the LIVE_PAY_1 fields. It is sent under
            // the LIVE_PAY_1 code, so its reply is handled by the LIVE_PAY_1 case.
            case LIVE_PAY_2:
                objectObjectArrayMap.put("mins", "1");
            case LIVE_PAY_1:
                objectObjectArrayMap.put("uid", userBean.getUser_id());
                objectObjectArrayMap.put("token", userBean.getToken());
                objectObjectArrayMap.put("live_id", itemBean.getLive_id());
                getDataWithPost(LIVE_PAY_1, Host.hostUrl + "/App/index/live_pay", objectObjectArrayMap);
                break;
            case CHECK_SEE:
                objectObjectArrayMap.put("uid", userBean.getUser_id());
                objectObjectArrayMap.put("token", userBean.getToken());
                objectObjectArrayMap.put("live_id", itemBean.getLive_id());
                getDataWithPost(CHECK_SEE, Host.hostUrl + "/App/index/check_see", objectObjectArrayMap);
                break;
        }

    }

    @Override
    public void onRefresh() {
        startRequestData(FIRST);
        startRequestData(LUNBOTU);
        page = 1;
    }

    /**
     * Request codes shared by startRequestData, doSuccess and doFailed to pair each reply with its
     * request.
     */
    public final static int FIRST = 0, SECOND = 1, LUNBOTU = 2, IS_ON_LINE = 5, CHECK_PAY = 6, LIVE_PAY_1 = 7, LIVE_PAY_2 = 8, CHECK_SEE = 9;
    private LiveBean itemBean;
    private String user_id;
    private String userid;
    /**
     * Selects the IS_ON_LINE outcome: false sends the flow to the payment check, true opens
     * playback.
     */
    private boolean isSee = false;
    @Override
    protected void doFailed(int what,int index, String data) {
        sfl_refresh.setRefreshing(false);
        if (index == SECOND) {
            page--;
            adapter.loadMoreFail();
        }
        super.doFailed(what,index,data);
        ToastUtils.show(getContext().getApplicationContext(), data);
    }

    @Override
    public void onResume() {
        // The list and banner reload on every resume. userBean is already set because
        // onActivityCreated runs before the first resume.
        startRequestData(FIRST);
        startRequestData(LUNBOTU);
        super.onResume();
    }
}
