/*
 * Plays a recorded video full screen with PLVideoTextureView and adds collect, share and report
 * actions. initView reads a RecordBean from the intent, builds the report and share popups, sends
 * the REPORTWHY and IS_COLLECT requests, and starts playback of the recording's URL.
 * startRequestData(flag) builds a parameter map for each flag and posts it to a server path. The
 * reply comes back to doSuccess under the same flag, which updates shared state such as
 * is_collect, why, address and the report list. Lifecycle callbacks start, pause and stop the
 * player, and a main-looper handler retries playback while the network is down.
 */
package tts.project.zbaz.ui.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.baseutils.utils.UIUtils;
import com.dou361.customui.ui.AlertView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.moudle.api.utils.TextUtils;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.RecordBean;
import tts.project.zbaz.bean.ReportWhyBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.adapter.RoomPanlAdapter;
import tts.project.zbaz.ui.common.Utils;
import tts.project.zbaz.ui.fragment.RoomPanlFragment;
import tts.project.zbaz.ui.view.MediaController;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;

public class PlayerRecordLiveActivity extends BaseActivity {

    /**
     * Request flags passed to startRequestData and returned as the flag in doSuccess;
     * ENTER_LIVE_ROOM builds no request.
     */
    public static final int ENTER_LIVE_ROOM = 0;
    public static final int ENTER = 1;
    public static final int COLLECT = 2;
    public static final int IS_COLLECT = 3;
    public static final int SHIELD = 4;
    private static final int DETAIL = 18;
    public static final int REPORTWHY = 21;
    public static final int REPORT = 22;

    /**
     * Assigned to this activity in initView, so it holds the most recently initialised instance.
     */
    public static PlayerRecordLiveActivity instance = null;

    @BindView(R.id.plv_player)
    PLVideoTextureView mVideoView;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.loading_text)
    TextView loadingText;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.cover_image)
    ImageView coverView;

    private int viewhight;

    private RoomPanlAdapter adapter;

    /**
     * Recording from the intent; it supplies the play URL, ids, date and owner user id.
     */
    private RecordBean liveRoom;
    /**
     * Chooses the id used by ENTER, COLLECT and IS_COLLECT: when empty they use video_id with type
     * or state "1", otherwise this id with "2".
     */
    private String live_store_id;
    private String video_id;

    /**
     * Returned to the caller under the key DATE when the user presses back.
     */
    private String date;
    /**
     * Play URL, also used as the shared web link and the copied text; a DETAIL reply can replace
     * it.
     */
    private String address;

    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.share)
    ImageView share;
    public PopupWindow fenxiang_pop;
    @BindView(R.id.btn_close)
    ImageButton btn_close;
    @BindView(R.id.vp_panl)
    ViewPager vp_panl;

    RoomPanlFragment fragment;
    /**
     * True only when the logged-in user's id equals the recording owner's id; it gates the ENTER
     * request.
     */
    private boolean extra;

    private Bundle mBundle;

    private UserBean userBean;

    /**
     * Shows a toast on result, error and cancel; nothing happens on start.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(PlayerRecordLiveActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(PlayerRecordLiveActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(PlayerRecordLiveActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public boolean openSliding() {
        return false;
    }

    /**
     * Runs the whole screen setup: it reads the recording, builds the popups, sends the initial
     * requests, configures the player and starts playback.
     */
    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player_live);
        instance = this;
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        // The following lines dereference liveRoom, so the intent must carry a RecordBean under
        // RECORD_BEAN.
        liveRoom = (RecordBean) getIntent().getSerializableExtra("RECORD_BEAN");

        address = liveRoom.getUrl().toString();
        video_id = liveRoom.getLive_id();
        date = liveRoom.getDate();
        // The popups are built before REPORTWHY is requested, because that reply sets an adapter
        // on reportrecyclerView, which initReportList creates.
        initPOPView();
        initReportList();
        startRequestData(REPORTWHY);
        startRequestData(IS_COLLECT);
        btn_close.setVisibility(View.VISIBLE);
        // The comparison is made on the logged-in user's id, so userBean and its user id must be
        // present.
        if (userBean.getUser_id().equals(liveRoom.getUser_id())) {
            extra = true;
        } else {
            extra = false;
        }
        if (extra) {
            startRequestData(ENTER);
        }
        vp_panl.setVisibility(View.GONE);
        // The player shows loadingLayout while buffering and hides it again on its own.
        mVideoView.setBufferingIndicator(loadingLayout);
        // When the end of the recording is reached, a toast is shown and the screen closes.
        mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                UIUtils.showToastCenterShort("播放完成 !");
                finish();
            }
        });
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setOnErrorListener(onErrorListener);
        mVideoView.setDisplayAspectRatio(1);

        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRequestData(COLLECT);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fenxiang_pop.showAtLocation(parentview, Gravity.CENTER, 0, 0);
            }
        });


        // This replaces the debouncing listener the binder installed; both end by finishing the
        // activity.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Builds fenxiang_pop, which the share button's listener set above needs when it is
        // tapped.
        Init();
        // With an empty URL nothing is loaded; playback can still start later from a DETAIL reply.
        if (!TextUtils.isEmpty(address)) {
            mVideoView.setVideoPath(address);
            mVideoView.start();
        }
    }

    private PopupWindow pop;
    private RecyclerView reportrecyclerView;
    private PopupWindow poplist;

    /**
     * Builds the bottom menu popup; showAtLocationpop displays it. Tapping the backdrop or cancel
     * dismisses it.
     */
    public void initPOPView() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.others_pop, null, false);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background drawable is set so that outside touches can dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView shielding = (TextView) view.findViewById(R.id.shielding);
        // The shield item is hidden, so only report and cancel are offered.
        shielding.setVisibility(View.GONE);
        TextView report = (TextView) view.findViewById(R.id.report);

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        // Report swaps this menu for the list of reasons.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poplist.showAtLocation(parentview, Gravity.BOTTOM, 0, 0);
                pop.dismiss();
            }
        });
    }

    /**
     * Builds the list of report reasons. The RecyclerView stays empty until the REPORTWHY reply
     * sets its adapter.
     */
    public void initReportList() {
        poplist = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.report_why_list, null, false);
        poplist.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        poplist.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        poplist.setBackgroundDrawable(new BitmapDrawable());
        poplist.setFocusable(true);
        poplist.setOutsideTouchable(true);
        poplist.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        reportrecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        reportrecyclerView.setLayoutManager(new LinearLayoutManager(this));

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poplist.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poplist.dismiss();
            }
        });
    }

    /**
     * Puts the recording's date and result code 120 on the result before the default back handling
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent1 = new Intent();
        intent1.putExtra("DATE", date);
        setResult(120, intent1);
        super.onBackPressed();
    }

    /**
     * Reason chosen in the report list; set just before REPORT is sent and shown in the
     * confirmation toast.
     */
    private String why;

    /**
     * Builds the parameters for the given flag and posts them under the same flag, so doSuccess
     * can tell the replies apart. An unknown flag falls through with no request.
     */
    @Override
    protected void startRequestData(int digStatus) {
        super.startRequestData(digStatus);
        HashMap<String, String> map = new HashMap<>();
        switch (digStatus) {
            case ENTER_LIVE_ROOM:
                break;
            case ENTER:
                map.put("uid", SpSingleInstance.getSpSingleInstance().getUserBean(this).getUser_id());
                map.put("token", SpSingleInstance.getSpSingleInstance().getUserBean(this).getToken());
                // Example: live_store_id empty and video_id "12" sends video_id with state "1". If
                // both are empty, the second test holds, so collect is hidden and no request is
                // sent. Only an empty video_id with a non-empty live_store_id reaches the state
                // "2" branch.
                if (TextUtils.isEmpty(live_store_id) && !TextUtils.isEmpty(video_id)) {
                    map.put("live_store_id", video_id);
                    map.put("state", "1");
                } else if (!TextUtils.isEmpty(video_id) || TextUtils.isEmpty(live_store_id)) {
                    collect.setVisibility(View.GONE);
                    break;
                } else {
                    map.put("live_store_id", live_store_id);
                    map.put("state", "2");
                }
                getDataWithPost(ENTER, Host.hostUrl + "/App/Index/play_store", map);
                break;
            case COLLECT:
                map.put("uid", SpSingleInstance.getSpSingleInstance().getUserBean(this).getUser_id());
                map.put("token", SpSingleInstance.getSpSingleInstance().getUserBean(this).getToken());
                if (TextUtils.isEmpty(live_store_id)) {
                    map.put("about_id", video_id);
                    map.put("is_type", "1");
                } else {
                    map.put("about_id", live_store_id);
                    map.put("is_type", "2");
                }
                // The state tells the server the new value: "2" is sent when the item is already
                // collected and "1" when it is not. is_collect itself flips only in doSuccess.
                if (is_collect) {
                    map.put("state", "2");
                } else {
                    map.put("state", "1");
                }
                map.put("type", "2");
                getDataWithPost(COLLECT, Host.hostUrl + "/App/Info/collection", map);
                break;
            // Asks whether the current item is collected; the reply sets is_collect before the
            // first tap.
            case IS_COLLECT:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                if (TextUtils.isEmpty(live_store_id)) {
                    map.put("vi_id", video_id);
                    map.put("type", "1");
                } else {
                    map.put("vi_id", live_store_id);
                    map.put("type", "2");
                }
                getDataWithPost(IS_COLLECT, Host.hostUrl + "/App/Index/video_is_collection", map);
                break;
            // Uses the recording owner's id as the target user.
            case SHIELD:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("user_id2", liveRoom.getUser_id());
                map.put("type", "1");
                getDataWithPost(SHIELD, Host.hostUrl + "/App/Index/shield", map);
                break;
            // Requests details by the recording's a_id; doSuccess may replace address and restart
            // the player.
            case DETAIL:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("a_id", liveRoom.getA_id());
                getDataWithPost(DETAIL, Host.hostUrl + "/App/Index/activity_detail", map);
                break;
            // The reasons request needs no user credentials, only the type.
            case REPORTWHY:
                map.put("type", "2");
                getDataWithPost(REPORTWHY, Host.hostUrl + "/App/Index/report_why", map);
                break;
            // why must be set before this request; the list items set it right before sending.
            case REPORT:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("user_id", liveRoom.getUser_id());
                map.put("why", why);
                getDataWithPost(REPORT, Host.hostUrl + "/App/User/report", map);
                break;
        }
    }

    /**
     * Current collect state; it is read by COLLECT requests and changed by COLLECT and IS_COLLECT
     * replies.
     */
    private boolean is_collect;

    /**
     * Handles a successful reply for the flag that was sent; ENTER replies are ignored.
     */
    @Override
    protected void doSuccess(int flag, String json) {
        super.doSuccess(flag, json);
        switch (flag) {
            case ENTER:
                break;
            case COLLECT:
                // Each successful COLLECT flips the flag, so the next tap sends the opposite
                // state.
                if (!is_collect) {
                    is_collect = true;
                    Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    is_collect = false;
                    Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
                }
                break;
            case IS_COLLECT:
                // A raw body of "1" marks the item as not collected and sets the n_collection
                // icon. Any other body counts as collected, and the icon is left unchanged.
                if ("1".equals(json)) {
                    is_collect = false;
                    collect.setImageResource(R.drawable.n_collection);
                } else {
                    is_collect = true;
                }
                break;
            case DETAIL:
                // Replaces the play URL with the one from the reply and starts the player only if
                // that URL is non-empty.
                LiveBean intoBean = new Gson().fromJson(json, LiveBean.class);
                address = intoBean.getPlay_address();
                if (!TextUtils.isEmpty(address)) {
                    mVideoView.setVideoPath(address);
                    mVideoView.start();
                }
                Logger.e(json);
                break;
            case REPORTWHY:
                // The reply is parsed as a JSON array of reasons; each row shows a reason's name.
                List<ReportWhyBean> reportWhyBeen = new Gson().fromJson(json, new TypeToken<List<ReportWhyBean>>() {
                }.getType());
                reportrecyclerView.setAdapter(new CommonAdapter<ReportWhyBean>(PlayerRecordLiveActivity.this, R.layout.report_why_item, reportWhyBeen) {
                    @Override
                    protected void convert(ViewHolder holder, final ReportWhyBean reportWhyBean, int position) {
                        holder.setText(R.id.report, reportWhyBean.getName());
                        // Tapping a row stores its name in why, then sends REPORT.
                        holder.setOnClickListener(R.id.all_bg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                why = reportWhyBean.getName();
                                startRequestData(REPORT);
                            }
                        });
                    }
                });
                break;
            case REPORT:
                // On a successful report the reasons popup closes and a toast names the chosen
                // reason.
                poplist.dismiss();
                Toast.makeText(PlayerRecordLiveActivity.this, "已举报Ta:" + why, Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * Builds the share popup. Every platform button shares the same web card: the current address,
     * a logo thumbnail, a fixed title and the user's name. Only the target platform differs
     * between buttons.
     */
    public void Init() {
        fenxiang_pop = new PopupWindow(PlayerRecordLiveActivity.this);
        View view = View.inflate(PlayerRecordLiveActivity.this, R.layout.fenxiang_pop, null);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fenxiang_pop.dismiss();
            }
        });

        fenxiang_pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        fenxiang_pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        fenxiang_pop.setBackgroundDrawable(new BitmapDrawable());
        fenxiang_pop.setFocusable(true);
        fenxiang_pop.setOutsideTouchable(true);
        fenxiang_pop.setContentView(view);

        // One thumbnail image is created and reused by all share buttons.
        final UMImage image = new UMImage(getApplicationContext(), R.drawable.logo_icon);//资源文件

        //分享到朋友圈
        view.findViewById(R.id.pengyouquan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // address is read when the button is tapped, so a URL replaced by a DETAIL reply
                // is the one shared.
                UMWeb web = new UMWeb(address);
                web.setThumb(image);
                web.setTitle("要站直播");
                web.setDescription(userBean.getUsername() + "分享了视频");
                new ShareAction(PlayerRecordLiveActivity.this).withMedia(web)
                        .withText(userBean.getUsername() + "分享了视频")
                        .setCallback(umShareListener).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
            }
        });
        //分享到微信好友
        view.findViewById(R.id.weixinhaoyou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(address);
                web.setThumb(image);
                web.setTitle("要站直播");
                web.setDescription(userBean.getUsername() + "分享了视频");
                new ShareAction(PlayerRecordLiveActivity.this).withMedia(web)
                        .withText(userBean.getUsername() + "分享了视频")
                        .setCallback(umShareListener).setPlatform(SHARE_MEDIA.WEIXIN).share();

            }
        });
        //分享到微博
        view.findViewById(R.id.weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(address);
                web.setThumb(image);
                web.setTitle("要站直播");
                web.setDescription(userBean.getUsername() + "分享了视频");
                new ShareAction(PlayerRecordLiveActivity.this).withMedia(web)
                        .withText(userBean.getUsername() + "分享了视频")
                        .setCallback(umShareListener).setPlatform(SHARE_MEDIA.SINA).share();
            }
        });
        //分享到QQ好友
        view.findViewById(R.id.qq_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(address);
                web.setThumb(image);
                web.setTitle("要站直播");
                web.setDescription(userBean.getUsername() + "分享了视频");
                new ShareAction(PlayerRecordLiveActivity.this).withMedia(web)
                        .withText(userBean.getUsername() + "分享了视频")
                        .setCallback(umShareListener).setPlatform(SHARE_MEDIA.QQ).share();

            }
        });
        //分享到QQ空间
        view.findViewById(R.id.qq_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(address);
                web.setThumb(image);
                web.setTitle("要站直播");
                web.setDescription(userBean.getUsername() + "分享了视频");
                new ShareAction(PlayerRecordLiveActivity.this).withMedia(web)
                        .withText(userBean.getUsername() + "分享了视频")
                        .setCallback(umShareListener).setPlatform(SHARE_MEDIA.QZONE).share();
            }
        });
        //分享链接
        view.findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the play URL as plain text to the system clipboard.
                ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                manager.setText(address);
                UIUtils.showToastCenterShort("复制链接成功");
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fenxiang_pop.dismiss();
            }
        });

    }

    /**
     * Forwards the resume to the fragment if set, then restarts playback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (fragment != null) {
            fragment.onResume();
        }
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    /**
     * Pauses playback when the screen is no longer visible; onResume starts it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (fragment != null) {
            fragment.onStop();
        }
        if (mVideoView != null) {
            mVideoView.pause();
        }

    }

    /**
     * The fragment is destroyed before the superclass call, and the player is stopped after it,
     * which releases playback.
     */
    @Override
    protected void onDestroy() {
        if (fragment != null) {
            fragment.destroy();
        }
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }


    /**
     * Error -3 keeps the loading text visible with a message and hides the spinner. Every other
     * code only shows a toast. Returning true tells the player that the error has been handled.
     */
    private PLOnErrorListener onErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            switch (errorCode) {
                // stream could not be read: the host has not started broadcasting
                case -3:
                    loadingText.setText("主播尚未开播");
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
                default:
                    UIUtils.showToastCenterShort("未知错误");
                    break;
            }
            return true;
        }
    };

    /**
     * Runs on the main thread so it can touch views. A reconnect message retries the load when the
     * activity is not paused and streaming is available. While the network is down it queues
     * another retry; if the activity is paused or streaming is unavailable, it finishes.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_ID_RECONNECTING) {
                if (!mIsActivityPaused && Utils.isLiveStreamingAvailable()) {
                    if (!Utils.isNetworkAvailable(PlayerRecordLiveActivity.this)) {
                        sendReconnectMessage();
                    } else {
                        mVideoView.setVideoPath(address);
                        mVideoView.start();
                    }
                } else {
                    finish();
                }
            }
        }
    };
    private boolean mIsActivityPaused;


    /**
     * Value shared with SHIELD, but the two are used on separate channels: handler messages and
     * request flags.
     */
    public static final int MESSAGE_ID_RECONNECTING = 4;

    /**
     * Shows the loading layout and schedules one retry 500 ms later. Clearing the handler first
     * ensures that repeated calls leave only one retry pending.
     */
    private void sendReconnectMessage() {
        android.widget.Toast.makeText(this, "正在重连...", android.widget.Toast.LENGTH_SHORT).show();
        loadingLayout.setVisibility(View.VISIBLE);
        mHandler.removeCallbacksAndMessages(null);
        Message msg = mHandler.obtainMessage(MESSAGE_ID_RECONNECTING);
        mHandler.sendMessageDelayed(msg, 500);
    }

    /**
     * Method the binder calls for btn_close taps; only that id is handled.
     */
    @OnClick({R.id.btn_close
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
        }
    }

    /**
     * Public entry that shows the share popup centred over the root layout; Init must have run
     * first.
     */
    public void showAtLocation() {
        fenxiang_pop.showAtLocation(parentview, Gravity.CENTER, 0, 0);
    }

    /**
     * Public entry that shows the report menu at the bottom; it needs initPOPView to have run.
     */
    public void showAtLocationpop() {
        pop.showAtLocation(parentview, Gravity.BOTTOM, 0, 0);
    }

    public void showClose() {
        finish();
    }

    /**
     * Confirmation dialog: the first button runs onBackPressed, so the date result is set, and the
     * second does nothing.
     */
    private void showAlertDialog() {
        new AlertView("是否关闭直播间？", null, null, null,
                new String[]{"是", "否"},
                mContext, AlertView.Style.Alert, new AlertView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        onBackPressed();
                        break;
                    case 1:
                        break;
                }
            }
        }).setCancelable(true).show();
    }
}
