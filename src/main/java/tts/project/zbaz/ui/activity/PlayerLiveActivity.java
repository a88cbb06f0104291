/*
 * Plays a live stream in a texture video view, with a one-page fragment panel laid over it.
 * `initView` reads the `LiveBean` passed under "liveroom", shows its cover image, sets up the
 * player and requests the activity detail. When that detail arrives, the play address is loaded,
 * playback starts and the room-entry request is sent. Playback errors schedule a reconnect on a
 * main-looper handler. The handler retries every 500 ms while the network is down, and finishes
 * the activity when it is paused or when `Utils` reports that live streaming is unavailable. The
 * close button posts a leave request and goes back only after that request succeeds.
 */
package tts.project.zbaz.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dou361.customui.ui.AlertView;
import com.google.gson.Gson;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.adapter.RoomPanlAdapter;
import tts.project.zbaz.ui.common.Utils;
import tts.project.zbaz.ui.fragment.RoomPanlFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class PlayerLiveActivity extends BaseActivity {
    @BindView(R.id.plv_player)
    PLVideoTextureView mVideoView;

    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.cover_image)
    ImageView coverView;

    @BindView(R.id.loading_text)
    TextView loadingText;

    @BindView(R.id.parentview)
    RelativeLayout parentview;

    @BindView(R.id.collect)
    ImageView collect;

    @BindView(R.id.vp_panl)
    ViewPager vp_panl;

    /**
     * The single page of `vp_panl`; `onStop` and `onDestroy` are forwarded to it by hand.
     */
    RoomPanlFragment fragment;

    private RoomPanlAdapter adapter;

    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;


    /**
     * Request IDs are passed through `getDataWithPost` and come back in `doSuccess`. Leaving uses
     * the literal 3, so `DETAIL` (0x12) keeps clear of 0, 1 and 3.
     */
    public static final int ENTER_LIVE_ROOM = 0x00;
    public static final int IS_OFFLINE = 0x01;
    private UserBean userBean;
    private LiveBean liveRoom;
    /**
     * Set in `onPause` and cleared in `onResume`; the reconnect handler reads it to decide whether
     * to retry or finish.
     */
    private boolean mIsActivityPaused;

    private static final int DETAIL = 0x12;
    public static final int MESSAGE_ID_RECONNECTING = 0x04;
    /**
     * The parsed detail response; its play address is used again on every reconnect.
     */
    private LiveBean intoBean;
    private Bundle mBundle;

    private PopupWindow pop1;

    private PopupWindow pop;

    @Override
    public boolean openSliding() {
        return false;
    }

    @Override
    protected void initView() {
        powerManager = (PowerManager) getSystemService(this.POWER_SERVICE);
        wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        // The caller must put a `LiveBean` under "liveroom", because `getImg` is called on it
        // right away.
        setContentView(R.layout.activity_player_live);

        liveRoom = (LiveBean) getIntent().getSerializableExtra("liveroom");
        Glide.with(this)
                .load(liveRoom.getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(coverView);

        adapter = new RoomPanlAdapter(getSupportFragmentManager());
        fragment = new RoomPanlFragment();

        // The same room bean goes to the panel fragment, together with `room_style` 0x0002.
        mBundle = new Bundle();
        mBundle.putSerializable("liveroom", liveRoom);
        mBundle.putInt("room_style", 0x0002);
        fragment.setArguments(mBundle);
        adapter.addFragment(fragment);
        vp_panl.setAdapter(adapter);
        // `getCount() - 1` selects the last page; with the one fragment added here, that is page
        // 0.
        vp_panl.setCurrentItem(adapter.getCount() - 1);

        // The player shows `loadingLayout` while it buffers.
        mVideoView.setBufferingIndicator(loadingLayout);
        mVideoView.setOnErrorListener(onErrorListener);
        mVideoView.setDisplayAspectRatio(2);
        mVideoView.setMirror(true);
        // Options are applied here, before any video path is set; the path comes only from the
        // `DETAIL` response.
        initAvOptions();

        Init();

        // Starts the chain: detail first, then `doSuccess` starts playback and requests room
        // entry.
        startRequestData(DETAIL);
    }

    private void initAvOptions() {
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", 1);
        options.setInteger("fast-open", 1);
        options.setInteger("live-streaming", 1);
        mVideoView.setAVOptions(options);
    }

    /**
     * Builds the full-width popup from the `activity_live_over` layout. Together, the background
     * drawable, focusable and outside-touchable settings let a tap outside the popup dismiss it.
     */
    public void Init() {
        pop1 = new PopupWindow(this);
        View view = View.inflate(this, R.layout.activity_live_over, null);
        pop1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop1.setBackgroundDrawable(new BitmapDrawable());
        pop1.setFocusable(true);
        pop1.setOutsideTouchable(true);
        pop1.setContentView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to `UMShareAPI` so that Umeng share or login flows started from
        // this screen can finish.
        UMShareAPI.get(PlayerLiveActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void startRequestData(int id) {
        super.startRequestData(id);
        HashMap<String, String> map = new HashMap<>();
        switch (id) {
            case DETAIL:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("a_id", liveRoom.getA_id());
                getDataWithPost(DETAIL, Host.hostUrl + "/App/Index/activity_detail", map);
                break;
            case ENTER_LIVE_ROOM:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("live_id", liveRoom.getRoom_id());
                getDataWithPost(ENTER_LIVE_ROOM, Host.hostUrl + "/App/Index/into_live", map);
                break;
            case IS_OFFLINE:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("anchor_id", liveRoom.getUser_id());
                getDataWithPost(IS_OFFLINE, Host.hostUrl + "/App/Index/check_anchor_state", map);
                break;
            case 3:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("live_id", liveRoom.getUser_id());
                getDataWithPost(3, Host.hostUrl + "/App/Index/out_live", map);
                break;
        }
    }

    /**
     * Only leaving (3) and `DETAIL` have handlers; the room-entry response needs no action.
     */
    @Override
    protected void doSuccess(int id, String response) {
        super.doSuccess(id, response);
        switch (id) {
            case 3:
                onBackPressed();
                break;
            case DETAIL:
                Gson gson = new Gson();
                intoBean = gson.fromJson(response, LiveBean.class);
                mVideoView.setVideoPath(intoBean.getPlay_address());
                mVideoView.start();
                // Room entry is requested only after playback has started with the detail's
                // address.
                startRequestData(ENTER_LIVE_ROOM);
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
        mIsActivityPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before `start`, so a reconnect message that is already queued
        // retries instead of finishing.
        mIsActivityPaused = false;
        mVideoView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (fragment != null) {
            fragment.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The fragment is torn down before `super.onDestroy`, and playback is stopped after it.
        if (fragment != null) {
            fragment.destroy();
        }
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }

    /**
     * Tied to the main looper so that it can touch the video view and finish the activity. Trace:
     * an error calls `sendReconnectMessage`; 500 ms later, if the activity is not paused and
     * streaming is available, the handler either re-sends the message (no network) or reloads the
     * play address.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    if (!mIsActivityPaused && Utils.isLiveStreamingAvailable()) {
                        if (!Utils.isNetworkAvailable(PlayerLiveActivity.this)) {
                            sendReconnectMessage();
                        } else {
                            mVideoView.setVideoPath(intoBean.getPlay_address());
                            mVideoView.start();
                        }
                    } else {
                        finish();
                    }
                    break;
            }
        }
    };
    private PLOnErrorListener onErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            // every playback error triggers a reconnect attempt
            sendReconnectMessage();
            // Returning true marks the error as handled by this listener.
            return true;
        }
    };

    private void sendReconnectMessage() {
        Toast.makeText(this, "正在重连...", Toast.LENGTH_SHORT).show();
        loadingLayout.setVisibility(View.VISIBLE);
        // Pending messages are cleared first, so several errors within 500 ms collapse into one
        // retry. For example, three errors in quick succession give a single reconnect.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    @OnClick(R.id.btn_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // Closing sends the leave request; `doSuccess` case 3 goes back only once the
                // server answers.
                startRequestData(3);
                break;
        }
    }

    /**
     * Asks whether to close the room with a two-button alert; position 0, the first button, goes
     * back.
     */
    private void showAlertDialog() {
        AlertView mAlertViewExt = new AlertView("是否关闭直播间？", null, null, null,
                new String[]{"是", "否"},
                mContext, AlertView.Style.Alert, new AlertView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {


                if (position == 0) {
                    onBackPressed();
                }
            }
        });
        mAlertViewExt.setCancelable(true).show();
    }
}
