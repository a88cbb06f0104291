/*
 * Shows nearby live rooms in a three-column grid, lets the user filter them by sex through a
 * bottom popup, and sends a tapped room through an online check and a payment check before opening
 * playback. Every network call goes through startRequestData with one of the index constants, and
 * doSuccess branches on the same constants, often issuing the next request itself. The fields
 * userBean, liveRoom, userid, sex, isSee and positions carry state between those calls.
 * onActivityCreated must load the user and build the views before the first request, because
 * requests read userBean and responses write into the adapter.
 */
package tts.project.zbaz.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import tts.project.zbaz.bean.CheckPayBean;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.NearbyBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.PlaybackActivity;
import tts.project.zbaz.ui.adapter.NearbyListAdapter;
import tts.project.zbaz.ui.view.CustomDialog;
import tts.project.zbaz.ui.view.WrapContentGridLayoutManager;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 发现  - 附近
 */

public class NearbyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private RecyclerView mlist;
    private NearbyListAdapter adapter;
    @BindView(R.id.sfl_refresh)
    SwipeRefreshLayout sfl_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.look_more)
    TextView look_more;
    @BindView(R.id.rootview)
    LinearLayout rootview;
    LinearLayout ll_popup;
    private PopupWindow pop;
    private int page;
    /**
     * Request indexes: each is passed to getDataWithPost and comes back as the index in doSuccess
     * or doFailed.
     */
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    public static final int LIVELIST = 2;
    private UserBean userBean;
    private LocationClient mClient;
    private LocationClient locationClient;
    private LiveBean liveRoom;
    private LocationClientOption mOption;
    /**
     * Index 0 holds latitude and index 1 longitude, copied in findAllView; a zero in either one
     * makes requests send fixed fallback coordinates instead.
     */
    private double []positions=new double[2];
    private boolean mIsRefreshing = false;
    private int spacingInPixels = 0;
    /**
     * Empty means no filter; the popup sets "1" or "2" before reloading.
     */
    private String sex="";
    /**
     * Reset on every item tap and set once payment is confirmed or made, it decides whether the
     * next IS_ON_LINE reply opens playback or starts a payment check.
     */
    private boolean isSee=false;
    private String userid;
    public static final int IS_ON_LINE = 5;
    public static final int CHECK_PAY = 6;
    public static final int LIVE_PAY_1 = 7;
    public static final int LIVE_PAY_2 = 8;

    public static NearbyFragment newInstance(String param1, String param2) {
        NearbyFragment fragment = new NearbyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home_nearby, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDate();
        findAllView();
    }

    /**
     * Must run before any request, since every branch of startRequestData reads the user id and
     * token from userBean.
     */
    private void initDate() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
            // The hint can arrive before the view exists; the request and spinner are skipped
            // then, and the first load comes from the handler message sent in findAllView.
            if(getView()!=null){
                startRequestData(DATA);
                // Posted to the view's queue rather than set directly, so the refresh indicator is
                // turned on after the current layout pass.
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
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> map = new ArrayMap<>();
        switch (index) {
            case DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("type", "3");
                map.put("sex",sex);
                // A coordinate of exactly 0 counts as no location fix; log takes the longitude and
                // lag the latitude from positions.
                if (positions[0]!=0&&positions[1]!=0){
                    map.put("log",""+positions[1]);
                    map.put("lag",""+positions[0]);
                }else {
                    //定位失败
                    map.put("log", "121");
                    map.put("lag", "32");
                }
                getDataWithPost(DATA,Host.hostUrl+"/App/Index/live_list", map);
                break;
            // Same parameters as DATA, with no page number; only the index differs, so the reply
            // is appended instead of replacing the list.
            case LOAD_MORE_DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("type", "3");
                map.put("sex",sex);
                if (positions[0]!=0&&positions[1]!=0){
                    map.put("log",""+positions[1]);
                    map.put("lag",""+positions[0]);
                }else {
                    //定位失败
                    map.put("log", "121");
                    map.put("lag", "32");
                }
                getDataWithPost(LOAD_MORE_DATA,Host.hostUrl+"/App/Index/live_list",map);
                break;
            // Asks about the anchor recorded in userid by the last item tap; doSuccess does not
            // read the reply body, only that the call succeeded.
            case IS_ON_LINE:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("user_id", userid);
                getDataWithPost(IS_ON_LINE,Host.hostUrl+"/App/Index/check_anchor_state",map);
                break;
            // liveRoom comes from the last item tap and is null until an item has been tapped.
            case CHECK_PAY:
                map.put("uid",userBean.getUser_id());
                map.put("token",userBean.getToken());
                map.put("live_id",liveRoom.getLive_id());
                getDataWithPost(CHECK_PAY,Host.hostUrl+"/App/index/check_pay",map);
                break;
            // Falls through into LIVE_PAY_1 after adding mins=1, and both post under the
            // LIVE_PAY_1 index, so doSuccess handles either payment in the same branch.
            case LIVE_PAY_2:
                map.put("mins","1");
            case LIVE_PAY_1:
                map.put("uid",userBean.getUser_id());
                map.put("token",userBean.getToken());
                map.put("live_id",liveRoom.getLive_id());
                getDataWithPost(LIVE_PAY_1,Host.hostUrl+"/App/index/live_pay",map);
                break;

            default:
                break;
        }
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        try {
            switch (index) {
                case DATA:
                    // Replaces the whole list with the parsed rooms, as a refresh or a filter
                    // change needs.
                    List<LiveBean> list= new Gson().fromJson(response,new TypeToken<List<LiveBean>>(){}.getType());
                    adapter.getData().clear();
                    adapter.getData().addAll(list);
                    adapter.notifyDataSetChanged();
                    // The spinner stops one second after the data lands; the null check covers the
                    // view having been unbound during that delay.
                    sfl_refresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (sfl_refresh != null)
                                sfl_refresh.setRefreshing(false);
                        }
                    }, 1000);
                    break;
                case LOAD_MORE_DATA:
                    List<LiveBean> list2 = new Gson().fromJson(response,new TypeToken<List<NearbyBean>>(){}.getType());
                    // Appends the parsed page to the end of the current list.
                    adapter.getData().addAll(list2);
                    adapter.notifyDataSetChanged();
                    break;
                case IS_ON_LINE:
                    // Only after a confirmed or completed payment does the online reply lead to
                    // playback; otherwise it triggers the payment check.
                    if (isSee) {
                        if(EMClient.getInstance().isConnected()){
                            Intent i = new Intent(getContext(), PlaybackActivity.class);
                            i.putExtra("liveroom",liveRoom);
                            // The cast requires the host activity to be MainActivity, and its
                            // OVER_LIVE value is the request code that activity receives with the
                            // result.
                            getActivity().startActivityForResult(i,((MainActivity) getActivity()).OVER_LIVE);
                        }else {
                            // When the chat client is not connected this only logs in and logs the
                            // outcome; playback is not started, so the user has to tap the room
                            // again.
                            EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(), SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {//回调
                                @Override
                                public void onSuccess() {
                                    Logger.e("登录成功");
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
                    }else {
                        startRequestData(CHECK_PAY);
                    }
                    break;
                case CHECK_PAY:
                    onCheckPay(new Gson().fromJson(response, CheckPayBean.class));
                    break;
                case LIVE_PAY_1:
                    isSee=true;
                    startRequestData(IS_ON_LINE);
                    break;
                default:
                    break;
            }
        }catch (Exception e){ }
    }

    /**
     * Only a pay_status of "1" continues toward playback by repeating the online check with isSee
     * set; any other status ends the flow with no feedback.
     */
    private void onCheckPay(CheckPayBean bean){
        if("1".equals(bean.getPay_status())){
            isSee=true;
            startRequestData(IS_ON_LINE);
        }
    }

    /**
     * A type of "1" or "2" picks LIVE_PAY_1 or LIVE_PAY_2; with any other type the pay button only
     * dismisses the dialog.
     */
    private void showPayDialog(final String type, String title, String mess){
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(mess);
        builder.setPositiveButton("暂不看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("付费观看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if("1".equals(type)){
                    startRequestData(LIVE_PAY_1);
                }else if("2".equals(type)){
                    startRequestData(LIVE_PAY_2);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Builds the sex filter popup once; findAllView calls it before wiring look_more, whose click
     * handler uses pop and ll_popup.
     */
    public void initPhotoView() {
        pop = new PopupWindow(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.pop_screening, null, false);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_choose_photo);
        // -1 and -2 are the layout constants for match-parent width and wrap-content height.
        pop.setWidth(-1);
        pop.setHeight(-2);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        TextView all = (TextView) view.findViewById(R.id.all);
        TextView nan = (TextView) view.findViewById(R.id.nan);
        TextView nv = (TextView) view.findViewById(R.id.nv);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.parent);
        TextView bt1 = (TextView) view.findViewById(R.id.cancel_btn);
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // Each option updates the label, stores the sex filter and reloads the first page, so the
        // new filter takes effect immediately.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                look_more.setText("看全部");
                sex="";
                startRequestData(DATA);
                pop.dismiss();
            }
        });
        nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                look_more.setText("只看男");
                sex="1";
                startRequestData(DATA);
                pop.dismiss();
            }
        });
        nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                look_more.setText("只看女");
                sex="2";
                startRequestData(DATA);
                pop.dismiss();
            }
        });
    }

    private void findAllView() {
        initPhotoView();
        // Three rooms per row.
        GridLayoutManager layout = new WrapContentGridLayoutManager(getContext(), 3);
        look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_popup.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.activity_translate_in));
                pop.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            }
        });
        adapter = new NearbyListAdapter(R.layout.item_home_nearby, new ArrayList());
        recyclerView.setLayoutManager(layout);
        // Puts 25 pixels between items, including the outer edges, but none around headers or
        // footers.
        SpaceDecoration itemDecoration=new SpaceDecoration((int)25);
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // Each tap resets isSee so payment is checked again, and stores the room and its owner id
        // for the requests that follow.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                isSee=false;
                liveRoom=adapter.getData().get(i);
                userid=liveRoom.getUser_id();
                startRequestData(IS_ON_LINE);
            }
        });
        sfl_refresh.setOnRefreshListener(this);
        //获取本地位置
        MyMapLocation myMapLocation= SpSingleInstance.getSpSingleInstance().mapLocation;
        if(myMapLocation!=null){
            positions[0]=myMapLocation.getLat();
            positions[1]=myMapLocation.getLon();
        }else {
            positions[0]=0;
            positions[1]=0;
        }
        // Queues the first list load on the handler, so it runs after onActivityCreated returns.
        handler.sendEmptyMessage(1);
    }
    @Override
    protected void doFailed(int what, int index, String response) {
        // Guarded because the failure can arrive after the views were unbound and sfl_refresh was
        // set to null.
        try {
            sfl_refresh.setRefreshing(false);
        } catch (Exception e) {

        }
        super.doFailed(what, index, response);
    }

    @Override
    public void onRefresh() {
        startRequestData(DATA);
    }

    /**
     * Both branches issue the same DATA request, so a message with any what value starts a reload;
     * exceptions are dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    startRequestData(DATA);
                } else {
                    startRequestData(DATA);
                }
            }catch (Exception e){

            }
            super.handleMessage(msg);
        }
    };
}
