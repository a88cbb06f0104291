/*
 * Plays a live stream inside a room screen and ties it to the server's room state. initView picks
 * the room from the intent, then show_video requests the activity detail and configures the
 * player. The detail response supplies the play address, and when the player reports info code 3
 * the room-entry request runs; its response builds the chat panel pager. Playback errors either
 * retry on a 500 ms loop through mHandler or leave the room, and the back key sends a leave
 * request before finishing. A second handler drives a one-second countdown in time that shows the
 * cover and pauses the stream when it reaches zero.
 */
package tts.project.zbaz.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.IntoBean;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.adapter.RoomPanlAdapter;
import tts.project.zbaz.ui.common.StreamUtils;
import tts.project.zbaz.ui.fragment.RoomPanlFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.view.dialog.PromptPayDialogFragment;

public class PlaybackActivity extends BaseActivity {
    private static final String TAG = PlaybackActivity.class.getSimpleName();
    /**
     * Static reference to the most recently created screen, assigned in initView.
     */
    public static PlaybackActivity instance = null;

    /**
     * Message code carried by reconnect messages on mHandler; sendReconnectMessage clears any
     * pending ones before posting another.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;
    /**
     * Request codes shared by startRequestData, doSuccess and doFailed; the leave request uses the
     * literal 3 instead of a named constant.
     */
    public static final int ENTER_LIVE_ROOM = 0;
    public static final int IS_OFFLINE = 1;
    private static final int LIVE_PAY_1 = 17;
    private static final int LIVE_PAY_2 = 16;
    private static final int DETAIL = 18;


    RoomPanlFragment fragment;
    private RoomPanlAdapter adapter;
    private UserBean userBean;
    private Toast mToast = null;
    private String mVideoPath = null;
    private String mRoomName;

    private String roomToken;

    private View mLoadingView;
    private PLVideoView mVideoView;
    private boolean mIsExtCapture = false;
    private boolean mIsLandscape = false;
    private boolean mIsAudioOnly = false;
    private boolean mIsSWCodec = true;
    /**
     * Starts as true, so toasts and reconnect attempts stay suppressed until the first onResume.
     */
    private boolean mIsActivityPaused = true;
    private boolean mIsPKMode = false;

    @BindView(R.id.vp_panl)
    ViewPager vp_panl;
    private String liveroom_ts;
    private LiveBean liveRoom;
    private IntoBean intoBean;
    private Bundle mBundle;
    /**
     * Minutes added on each LIVE_PAY_2 success, kept as a string and parsed there; "1" adds 60
     * seconds to time.
     */
    private String mins = "1";
    private TextView tv_remaining_time;
    private ConstraintLayout constraintLayout;
    private ImageView iv_charge;
    private PromptPayDialogFragment dialogFragment;
    @BindView(R.id.cover_image)
    ImageView coverView;

    /**
     * Assigned in the instance initializer below, which runs during construction before any
     * lifecycle method, so sendReconnectMessage can use it.
     */
    private Handler mHandler;

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_playback);
        applyKitKatTranslucency();
        instance = this;
        mVideoView = (PLVideoView) findViewById(R.id.VideoView);
        mLoadingView = findViewById(R.id.LoadingView);
        mVideoView.setBufferingIndicator(mLoadingView);
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        liveroom_ts = getIntent().getStringExtra("liveroom_ts");
        // A non-empty liveroom_ts string takes priority and is parsed as JSON; a missing or empty
        // one falls back to the serialized LiveBean extra.
        if (liveroom_ts != null) {
            if (!liveroom_ts.equals("")) {
                liveRoom = new Gson().fromJson(liveroom_ts, LiveBean.class);
            } else {
                liveRoom = (LiveBean) getIntent().getSerializableExtra("liveroom");
            }
        } else {
            liveRoom = (LiveBean) getIntent().getSerializableExtra("liveroom");
        }
        // Without a room or its id, the screen shows a toast and closes. Returning here skips
        // show_video, so the player is never configured and no request is sent.
        if (liveRoom == null || liveRoom.getRoom_id() == null) {
            Toast.makeText(this, "该主播已下线", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        show_video();
    }

    /**
     * Finds the countdown views and makes their container visible; setRemainTime and the
     * LIVE_PAY_1 branch use these fields, which stay null until this runs.
     */
    private void showCountdown() {
        constraintLayout = (ConstraintLayout) findViewById(R.id.constraintLayout);
        tv_remaining_time = (TextView) findViewById(R.id.tv_remaining_time);
        iv_charge = (ImageView) findViewById(R.id.iv_charge);
        constraintLayout.setVisibility(View.VISIBLE);
    }

    private void showPromptPayDialog(final String title, final String content) {
        // The dialog is built on the first call and reused on later ones; its exit callback closes
        // the screen.
        if (dialogFragment == null) {
            dialogFragment = new PromptPayDialogFragment().setLiveBean(liveRoom).setOnClickListener(new PromptPayDialogFragment.onClickListener() {
                @Override
                public void pay(int type) {

                }

                @Override
                public void exit() {
                    finish();
                }
            });
        }
    }

    /**
     * Returns the "live" field of the object, or an empty string when that field is missing or
     * cannot be read as a string, printing the exception.
     */
    private String JsonAnalysis(JSONObject jsonObject) {
        String url;
        try {
            url = jsonObject.getString("live");
        } catch (JSONException e) {
            e.printStackTrace();
            url = "";
        }
        return url;
    }
    //每1秒中调用一次handler
    private final int COUNTDOWN = 1;
    /**
     * Each run lowers time by one second, asks the handler to redraw, and schedules itself again a
     * second later, so the loop continues until removeCallbacks stops it.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            time--;
            handler.sendEmptyMessage(COUNTDOWN);
            handler.postDelayed(runnable, 1000);
        }
    };

    /**
     * Created without a looper argument, so it is bound to the thread that constructs the
     * activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNTDOWN:
                    // While time is positive, each tick refreshes the label and keeps the stream
                    // visible. At zero or below, it stops the loop, shows the final value and
                    // hides the stream.
                    if (time > 0) {
                        setRemainTime();
                        showLive();

                    } else {
                        handler.removeCallbacks(runnable);
                        setRemainTime();
                        hideLive();
                    }
                    break;
            }
        }
    };

    /**
     * Tracks onPause and onResume so that a countdown tick does not restart playback while the
     * screen is in the background.
     */
    private boolean isPause = false;

    private void hideLive() {
        coverView.setVisibility(View.VISIBLE);
        // Only an exact zero pauses the player; the cover is shown for any value that reaches this
        // branch.
        if (time == 0) {
            mVideoView.pause();
        }
    }

    private void showLive() {
        coverView.setVisibility(View.GONE);
        if (!isPause) {
            mVideoView.start();
        }
    }

    /**
     * Remaining seconds: the countdown loop lowers it, and each LIVE_PAY_2 success raises it.
     */
    private int time = 60;

    private void setRemainTime() {
        int mm, ss;
        // Splits the seconds into minutes and seconds and pads each to two digits with a leading
        // zero. For example, 75 gives mm 1 and ss 15, shown as "01:15", and 65 gives "01:05".
        mm = time / 60;
        ss = time - mm * 60;
        if (mm > 10) {
            if (ss >= 10)
                tv_remaining_time.setText(mm + ":" + ss);
            else
                tv_remaining_time.setText(mm + ":0" + ss);
        } else {
            if (ss >= 10)
                tv_remaining_time.setText("0" + mm + ":" + ss);
            else
                tv_remaining_time.setText("0" + mm + ":0" + ss);
        }
    }

    private void applyKitKatTranslucency() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip both the flag and
        // the tinting.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(R.color.rgb_ff292f36);//通知栏所需颜色
            // An alpha of 0 makes the navigation bar tint fully transparent.
            mTintManager.setNavigationBarAlpha(0f);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // were; setAttributes then applies the changed attributes.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void show_view() {
        adapter = new RoomPanlAdapter(getSupportFragmentManager());
        fragment = new RoomPanlFragment();
        mBundle = new Bundle();
        // The panel fragment receives the room and a room_style of 2 through its arguments. With a
        // single page in the adapter, count - 1 selects index 0.
        mBundle.putSerializable("liveroom", liveRoom);
        mBundle.putInt("room_style", 2);
        fragment.setArguments(mBundle);
        adapter.addFragment(fragment);
        vp_panl.setAdapter(adapter);
        vp_panl.setCurrentItem(adapter.getCount() - 1);
    }


    private void show_video() {
        // The detail request goes out first, and its response sets the play address; the player
        // options below are applied right away.
        startRequestData(DETAIL);
        // Of these extras, only orientation acts here, by fixing the screen orientation; swcodec
        // and orientation are also forwarded by jumpToStreamingActivity.
        mIsExtCapture = getIntent().getBooleanExtra("extCapture", false);
        mIsPKMode = getIntent().getBooleanExtra("pkmode", false);
        mIsLandscape = getIntent().getBooleanExtra("orientation", false);
        mIsAudioOnly = getIntent().getBooleanExtra("audioOnly", false);
        mIsSWCodec = getIntent().getBooleanExtra("swcodec", true);
        setRequestedOrientation(mIsLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Set some optional parameters to make a low latency live streaming.
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", 1);
        options.setInteger("mediacodec", 0);
        mVideoView.setAVOptions(options);
        mVideoView.setDisplayAspectRatio(2);
        // These three listeners drive the room flow: info code 3 enters the room, completion
        // closes the screen, and errors either retry or leave.
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so that share flows started from this screen receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        // Every request sends the user id and token from the stored UserBean plus one room field:
        // room_id for entry, live_id for leaving, and a_id for the detail.
        HashMap<String,String> map=new HashMap<>();
        switch (what) {
            case ENTER_LIVE_ROOM:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("live_id", liveRoom.getRoom_id());
                getDataWithPost(ENTER_LIVE_ROOM, Host.hostUrl+ "/App/Index/into_live", map);
                break;
            // Leaving uses the literal code 3, which neither doSuccess nor doFailed matches, so
            // its response is not acted on.
            case 3:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("live_id", liveRoom.getLive_id());
                getDataWithPost(3, Host.hostUrl+ "/App/Index/out_live", map);
                break;
            case DETAIL:
                map.put("uid",userBean.getUser_id());
                map.put("token",userBean.getToken());
                map.put("a_id", liveRoom.getA_id());
                getDataWithPost(DETAIL, Host.hostUrl+ "/App/Index/activity_detail", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        // Any exception from parsing or view updates is caught and dropped, ending that branch
        // early with no message to the user.
        try {
            switch (what) {
                case ENTER_LIVE_ROOM:
                    intoBean = new Gson().fromJson(result, IntoBean.class);
                    // Copies the follow state from the entry response into the room before
                    // show_view passes that room to the panel fragment.
                    liveRoom.setIs_collect(intoBean.getIs_follow());
                    show_view();
                    coverView.setVisibility(View.GONE);
                    break;
                case LIVE_PAY_2:
                    // Adds mins minutes to time, and calls runnable.run only when time then equals
                    // exactly the added amount. For example, time 0 with "1" becomes 60 and one
                    // run starts the per-second loop, while time 30 becomes 90 and no new run is
                    // made.
                    int min = Integer.parseInt(mins);
                    time += min * 60;
                    if (time == min * 60) {
                        runnable.run();
                    }
                    break;
                // Refreshes the label, then stops the countdown and hides its container, leaving
                // the stream visible.
                case LIVE_PAY_1:
                    setRemainTime();
                    showLive();
                    handler.removeCallbacks(runnable);
                    constraintLayout.setVisibility(View.GONE);
                    break;
                case DETAIL:
                    LiveBean bean=new Gson().fromJson(result, LiveBean.class);
                    // The play address is kept in mVideoPath so that reconnect attempts can set it
                    // again.
                    mVideoPath=bean.getPlay_address();
                    mVideoView.setVideoPath(bean.getPlay_address());
                    Logger.e(result);
                    break;
            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected void doFailed(int what, int actionNumber, String str) {
        super.doFailed(what, actionNumber, str);
        // Failures are matched by actionNumber. An entry failure shows a toast and closes the
        // screen, a LIVE_PAY_2 failure only shows a toast, and other codes are ignored.
        switch (actionNumber) {
            case ENTER_LIVE_ROOM:
                Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case LIVE_PAY_2:
                Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                case 3: // first frame rendered: enter the room
                    startRequestData(ENTER_LIVE_ROOM);
                    coverView.setVisibility(View.GONE);
                    break;
            }
        }
    };

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            boolean isNeedReconnect = false;
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                // Only -3 is retried; -2 and all other codes go to the leave path below.
                case -3:
                    isNeedReconnect = true;
                    showToastTips("Network IO Error ");
                    break;
                case -2:
                    isNeedReconnect = false;
                    showToastTips("播放器打开失败 ");
                    break;
                default:
                    showToastTips("unknown error !");
                    break;
            }
            if (isNeedReconnect) {
                sendReconnectMessage();
            } else {
                // intoBean is set only after a successful entry, so the chat room is left and
                // LiveOverActivity opened with the room's user_id and live_id only when the room
                // was entered; the screen closes either way.
                if (intoBean != null) {
                    RoomPanlFragment.instance.leaveChatRoom();
                    Intent intent1 = new Intent(PlaybackActivity.this, LiveOverActivity.class);
                    intent1.putExtra("wang_hong_id", liveRoom.getUser_id());
                    intent1.putExtra("LIVE_ID", liveRoom.getLive_id());
                    startActivity(intent1);
                }
                finish();
            }

            // Return true means the error has been handled
            return true;
        }
    };

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // When the stream ends, the screen just closes, without sending the leave request that
            // back() sends.
            finish();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only while time remains; clearing isPause lets later countdown ticks
        // call start again.
        if (time > 0)
            mVideoView.start();
        isPause = false;
        mIsActivityPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting isPause before pausing stops showLive from restarting playback on a later tick.
        isPause = true;
        mVideoView.pause();
        mIsActivityPaused = true;
    }

    @Override
    protected void onDestroy() {


        super.onDestroy();

        // Removing the loop before stopPlayback keeps ticks from calling start or pause on the
        // released player.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        mVideoView.stopPlayback();
        System.gc();
    }

    public void onClickExit(View v) {
        finish();
    }

    /**
     * Opens the streaming screen with role 2, passing the room name, token, codec and orientation
     * flags, and the room.
     */
    public void onClickConference() {
        jumpToStreamingActivity(2, OtherCapStreamingActivity.class);
    }

    private void jumpToStreamingActivity(int role, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("role", role);
        intent.putExtra("roomName", mRoomName);
        intent.putExtra("roomToken", roomToken);
        intent.putExtra("swcodec", mIsSWCodec);
        intent.putExtra("orientation", mIsLandscape);
        intent.putExtra("liveroom", liveRoom);
        startActivity(intent);
    }

    private void showToastTips(final String tips) {
        // Tips raised while paused are dropped, not queued.
        if (mIsActivityPaused) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast keeps repeated errors from stacking toasts, and
                // runOnUiThread lets callers on any thread use this method.
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(PlaybackActivity.this, tips, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }

    private void sendReconnectMessage() {
        showToastTips("正在重连...");
        mLoadingView.setVisibility(View.VISIBLE);
        // Clearing all pending messages first keeps at most one retry scheduled, however many
        // errors arrive.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages that arrive while paused are dropped and not rescheduled. Without
                // network, another attempt is scheduled 500 ms later, so this loops until the
                // network returns or the screen pauses.
                if (msg.what == MESSAGE_ID_RECONNECTING && !mIsActivityPaused) {
                    if (!StreamUtils.isNetworkAvailable(PlaybackActivity.this)) {
                        sendReconnectMessage();
                        return;
                    }
                    // Setting the path again before start makes the player reopen the stream from
                    // the saved address.
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                }
            }
        };
    }

    public void back() {
        // Sends the leave request and leaves the chat room only if entry had succeeded, then
        // closes; finish does not wait for the leave response.
        startRequestData(3);
        if (intoBean != null) {
            RoomPanlFragment.instance.leaveChatRoom();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is fully handled here: after back(), the value "false" is saved through
            // StreamUtils, and returning true keeps the default back handling from also running.
            case KeyEvent.KEYCODE_BACK:
                back();
                StreamUtils.saveLianmai("false", PlaybackActivity.this);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
