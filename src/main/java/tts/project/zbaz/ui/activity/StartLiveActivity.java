/*
 * Runs a broadcaster's live session. initView builds the room panel fragment and a camera
 * streaming manager and begins pushing the stream. The start button, usable once a cover image is
 * picked, then runs a three-step on-screen countdown whose last step sets the publish URL and
 * starts pushing again. Streaming state callbacks restart pushing or offer to close on an I/O
 * error. Closing leads either to a wrap-up activity or to an end panel with share and delete
 * buttons. Server calls go through startRequestData with an index constant, and doSuccess and
 * doFailed switch on that same index, while onResume and onPause pair the manager's resume and
 * pause with acquiring and releasing the wake lock.
 */
package tts.project.zbaz.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.customui.ui.AlertView;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseImageView;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import tts.moudle.api.Host;
import tts.moudle.api.activity.CustomPictureSelectorView;
import tts.moudle.api.bean.ImgBean;
import tts.moudle.api.utils.TextUtils;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.OverBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.WangHongBean;
import tts.project.zbaz.ui.adapter.RoomPanlAdapter;
import tts.project.zbaz.ui.fragment.RoomPanlFragment;
import tts.project.zbaz.ui.listener.HomeWatcherReceiver;
import tts.project.zbaz.ui.listener.OnLiveListener;
import tts.project.zbaz.ui.view.ConnectionChangeReceiver;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

/**
 * Registers itself in initEnv as the streaming manager's state, session and stream-status
 * listener, so the callbacks below come from that manager.
 */
public class StartLiveActivity extends BaseActivity implements StreamingStateChangedListener, StreamingSessionListener, StreamStatusCallback {


    @BindView(R.id.cameraPreview_afl)
    AspectFrameLayout afl; // 预览显示的Layout
    @BindView(R.id.cameraPreview_surfaceView)
    GLSurfaceView cameraPreviewFrameView; // 预览显示的view
    @BindView(R.id.start_container)
    RelativeLayout startContainer;
    @BindView(R.id.countdown_txtv)
    TextView countdownView;
    @BindView(R.id.tv_stop_username)
    TextView tv_stop_username;
    @BindView(R.id.eiv_stop_avatar)
    EaseImageView eiv_stop_avatar;
    @BindView(R.id.finish_frame)
    View liveEndLayout;
    @BindView(R.id.cover_image)
    ImageView coverImage;
    @BindView(R.id.choose_img)
    ImageView choose_img;
    /**
     * Created in initEnv, so every handler that uses it depends on initEnv having run during
     * initView.
     */
    public MediaStreamingManager mMediaStreamingManager;// 音视频录制、编码、推流核心类
    private StreamingProfile mProfile;
    public CameraStreamingSetting setting;
    /**
     * Index of the camera in use, advanced by Switcher modulo the device's camera count.
     */
    private int mCurrentCamFacingIndex;
    private JSONObject mJSONObject;
    boolean isStarted;
    private Bundle mBundle;
    private WangHongBean wanghongbean;
    private UserBean userBean;
    private String liveId;
    private LiveBean wangHongListBean;
    private String anchorId;
    private RoomPanlAdapter adapter;
    /**
     * These are request indexes. They are passed to startRequestData and matched again in
     * doSuccess and doFailed.
     */
    public static final int COUNTDOWN_END_INDEX = 1;
    public static final int START_LIVE = 2;
    public static final int COUNTDOWN_START_INDEX = 3;
    public static final int OVER_DATA = 4;
    public static final int DELETE_VIDEO = 5;
    public static final int SAVE_VIDEO = 6;
    public static final int GET_IN = 7;
    RoomPanlFragment fragment;
    @BindView(R.id.vp_panl)
    ViewPager vp_panl;//直播房间面板
    @BindView(R.id.et_title)
    EditText et_title;
    private Bitmap bitmap;
    private String roomId;
    @BindView(R.id.watch_count)
    TextView watch_count;
    @BindView(R.id.mibao)
    TextView mibao;
    @BindView(R.id.delete_video)
    TextView delete_video;
    private OverBean overBean;
    @BindView(R.id.pengyouquan)
    ImageView pengyouquan;
    @BindView(R.id.qq)
    ImageView qq;
    @BindView(R.id.weixin)
    ImageView weixin;
    private String path;

    /**
     * Request index for the end-live call, sent by the close-confirm button and again after a
     * successful delete.
     */
    public static final int END_LIVE = 3;
    PowerManager powerManager = null;
    /**
     * Created in initView, acquired in onResume and released in onPause, so it is held only from
     * resume to pause.
     */
    PowerManager.WakeLock wakeLock = null;
    /**
     * The countdown value shown next. It starts at 3 and is decremented on each tick after it has
     * been displayed.
     */
    private int currentTime = 3;
    private ConnectionChangeReceiver myReceiver;

    private Timer timer = new Timer();
    /**
     * Scheduled by the start button to run every 1200 ms. With currentTime at 3 the ticks show 3,
     * 2 and 1. After the third tick currentTime reaches 0 and the timer is cancelled, so no tick
     * ever shows 0.
     */
    private TimerTask task = new TimerTask() {

        @Override
        public void run() {
            // Each tick is posted to the UI thread, because it changes views and reads and writes
            // currentTime there rather than on the timer thread.
            runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    handleUpdateCountdown(currentTime);
                    currentTime--;
                    if (currentTime == 0) {
                        // onDestroy sets timer to null, so a tick posted before that point must
                        // not dereference it.
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            });
        }
    };


    @Override
    public boolean openSliding() {
        return false;
    }

    @Override
    protected void initView() {
        // Set first. initEnv passes afl and cameraPreviewFrameView to the streaming manager, and
        // vp_panl receives the adapter below, so those views must exist by then.
        setContentView(R.layout.activity_start_live);
        Toast.makeText(this, "直播开始", Toast.LENGTH_SHORT).show();
        //唤醒锁，保持屏幕常亮
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on at full brightness while the lock is held.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        // The intent extra is required. wanghongbean is dereferenced at once for the live id, and
        // later for the room id, URL, money and push address.
        wanghongbean = (WangHongBean) getIntent().getSerializableExtra("wanghongbean");
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        liveId = wanghongbean.getLive_id();
        // initEnv creates mProfile and mMediaStreamingManager. The publish-URL step at the end of
        // this method uses both, so initEnv must run first.
        initEnv();
        adapter = new RoomPanlAdapter(getSupportFragmentManager());

        fragment = new RoomPanlFragment();
        mBundle = new Bundle();
        // The panel's room data merges the broadcast's room id, URL and money from the intent with
        // the logged-in user's ids, chat user name and image.
        wangHongListBean = new LiveBean();
        wangHongListBean.setRoom_id(wanghongbean.getRoom_id());
        wangHongListBean.setUser_id(userBean.getUser_id());
        wangHongListBean.setId(userBean.getId());
        wangHongListBean.setUrl(wanghongbean.getUrl());
        wangHongListBean.setMoney(wanghongbean.getMoney());
        anchorId = EMClient.getInstance().getCurrentUser();
        wangHongListBean.setHx_username(userBean.getHx_username());
        wangHongListBean.setImg(userBean.getImg());
        mBundle.putSerializable("liveroom", wangHongListBean);
        mBundle.putInt("room_style", 3);
        fragment.setArguments(mBundle);
        adapter.addFragment(fragment);
        vp_panl.setAdapter(adapter);
        // With a single fragment added, getCount() - 1 is 0, so the panel opens on that fragment.
        vp_panl.setCurrentItem(adapter.getCount() - 1);
        // The panel fragment's buttons call back here to control the stream and the camera.
        fragment.setOnLiveListener(new OnLiveListener() {

            @Override
            public void onCloseRoom(View view) {
                // Pushing is stopped before the wrap-up screen opens. The broadcast data goes
                // along under the same wanghongbean extra.
                if (null != mMediaStreamingManager) {
                    mMediaStreamingManager.stopStreaming();
                }
                Intent intent = new Intent(StartLiveActivity.this, ZhuBoLiveOverActivity.class);
                intent.putExtra("wanghongbean", wanghongbean);
                startActivity(intent);
                finish();
            }

            @Override
            public void onStopRoom() {

            }

            @Override
            public void mirror() {

            }

            @Override
            public void onCamreClick(View view) {
                mMediaStreamingManager.switchCamera();
            }

            @Override
            public void onLightClick(View view) {
                // Turns the torch off if the button is selected and on otherwise. The selected
                // state flips only when the manager reports success, so the button keeps matching
                // the torch.
                boolean succeed = view.isSelected() ? mMediaStreamingManager.turnLightOff() : mMediaStreamingManager.turnLightOn();
                if (succeed) {
                    view.setSelected(!view.isSelected());
                }
            }

            @Override
            public void onVoiceClick(View view, boolean vioceOff) {

                // Toggles from the system's current microphone mute state rather than from
                // vioceOff. A selected button means muted.
                AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
                if (am.isMicrophoneMute()) {
                    am.setMicrophoneMute(false);
                    view.setSelected(false);
                } else {
                    am.setMicrophoneMute(true);
                    view.setSelected(true);
                }
            }
        });
        // Sets the push address and starts streaming at once on a background thread.
        // handleUpdateCountdown repeats the same steps when the countdown finishes.
        try {
            mProfile.setPublishUrl(wanghongbean.getPush_flow_address());
            Logger.e(wanghongbean.getPush_flow_address());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        mMediaStreamingManager.setStreamingProfile(mProfile);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaStreamingManager != null) {
                    mMediaStreamingManager.startStreaming();
                }
            }
        }).start();
        isStarted = true;

    }


    public void initEnv() {
        // Audio is 44100 Hz at a bit rate of 96 * 1024 = 98,304. Video is 30 fps at a bit rate of
        // 1000 * 1024 = 1,024,000. The AVProfile built from these two is set on mProfile below.
        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 96 * 1024);
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(30, 1000 * 1024, 48);
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
        mProfile = new StreamingProfile();
        // The chained setters configure mProfile in place. With adaptive bitrate enabled, the
        // library may move the bit rate away from the values above.
        mProfile.setVideoQuality(20)
                .setAudioQuality(11)
                .setEncodingSizeLevel(1)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                .setAVProfile(avProfile)
                .setAdaptiveBitrateEnable(true)
                .setFpsControllerEnable(true)
                .setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3))
                .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));

        setting = new CameraStreamingSetting();
        // Front camera, continuous focus with the touch-focus reset after 3000 ms, a medium 16:9
        // preview, and the beauty filter with each of its three face-beauty values at 0.5.
        setting.setContinuousFocusModeEnabled(true)
                .setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .setContinuousFocusModeEnabled(true)
                .setBuiltInFaceBeautyEnabled(true) // Using sdk built in face beauty algorithm
                .setFocusMode("continuous-video")
                .setResetTouchFocusDelayInMs(3000)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.5f, 0.5f, 0.5f))
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        afl.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        // The manager draws the camera preview into afl and cameraPreviewFrameView, which is why
        // both must be bound already.
        mMediaStreamingManager = new MediaStreamingManager(mContext, afl, cameraPreviewFrameView);

        // prepare receives the camera settings and the profile before any startStreaming call. The
        // publish URL is added later, in initView.
        mMediaStreamingManager.prepare(setting, mProfile);

        // From here on, the activity itself receives the manager's callbacks.
        mMediaStreamingManager.setStreamingStateListener(this);
        mMediaStreamingManager.setStreamingSessionListener(this);
        mMediaStreamingManager.setStreamStatusCallback(this);

    }

    /**
     * Prefers a third camera, then the front camera, and otherwise returns the back camera without
     * checking that it exists.
     */
    private CameraStreamingSetting.CAMERA_FACING_ID chooseCameraFacingId() { //选择一个可以使用的摄像头
        if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        } else if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object o) {
        // On READY pushing is started here as well, in addition to the explicit starts in initView
        // and after the countdown. TORCH_INFO below does the same.
        if (streamingState == StreamingState.READY && null != mMediaStreamingManager) {
            mMediaStreamingManager.startStreaming();
        }
        if (streamingState == StreamingState.TORCH_INFO) {
            if (null != mMediaStreamingManager) {
                mMediaStreamingManager.startStreaming();
            }
        } else if (streamingState == StreamingState.DISCONNECTED) {
            if (null != mMediaStreamingManager) {//直播意外断开之后
            }
        } else if (streamingState == StreamingState.IOERROR) {
            // On an I/O error the user can close the live, because the positive button finishes
            // the activity, or cancel the dialog and stay.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setMessage("确定要关闭直播？").setTitle("网络异常");

            // Shown through runOnUiThread so the dialog appears on the UI thread, whichever thread
            // delivers this callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    builder.show();
                }
            });
        } else if (streamingState == StreamingState.SHUTDOWN) {
            Logger.e("STREAMING");
        } else if (streamingState == StreamingState.STREAMING) {
            //直播开始（推流开始）
            Logger.e("STREAMING");
        } else if (streamingState == StreamingState.AUDIO_RECORDING_FAIL) {
            if (null != mMediaStreamingManager) {

            }
        } else {
            if (null != mMediaStreamingManager) {

            }
        }
    }


    @OnClick({R.id.live_close_confirm, R.id.btn_start, R.id.btn_close, R.id.choose_img})
    public void onLiveClick(View v) {
        // Branches on the id of the clicked view. The binder wires all four ids in the @OnClick
        // list to this method.
        switch (v.getId()) {
            case R.id.live_close_confirm:
                startRequestData(END_LIVE);
                break;
            // On API 23 and above, the camera permission is checked at run time. Request code 1 is
            // answered in onRequestPermissionsResult, which opens the same picker if permission is
            // granted. The picker asks for one image under request code 1001, which
            // onActivityResult handles.
            case R.id.choose_img:
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        // 没有获取到权限，申请权限
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                        return;
                    } else {//获取到权限，直接显示数据

                        startActivityForResult(new Intent(this, CustomPictureSelectorView.class).putExtra("maxCount", 1), 1001);
                    }
                } else {//直接执行相应操作
                    startActivityForResult(new Intent(this, CustomPictureSelectorView.class).putExtra("maxCount", 1), 1001);
                }
                break;
            case R.id.btn_start:
                // Both guards must pass before anything is sent. One needs a live id from the
                // intent; the other needs a cover path, which only onActivityResult sets after an
                // image is picked.
                if (liveId == null) {
                    new EaseAlertDialog(StartLiveActivity.this, "只有存在的liveId才能开启直播").show();
                    return;
                }
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.show(this, "请先选择一张合适的封面");
                    return;
                }
                startRequestData(START_LIVE);
                startContainer.setVisibility(View.INVISIBLE);
                // The countdown task can be scheduled only once, so the button goes with it.
                v.setVisibility(View.INVISIBLE);
                // The first tick runs at once and then every 1200 ms, so 3, 2 and 1 appear at 0,
                // 1200 and 2400 ms.
                timer.schedule(task, 0, 1200);
                break;
            case R.id.btn_close:
                showAlertDialog();

                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // An empty grantResults, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(this, CustomPictureSelectorView.class).putExtra("maxCount", 1), 1001);
                } else {
                    // Permission Denied
                    ToastUtils.show(this, "获取权限失败");
                }
            }
            break;
            default:
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // RESULT_OK is tested first, so a cancelled picker with no data never reaches
                // getSerializableExtra. An empty list is skipped as well.
                if (resultCode == RESULT_OK && ((List<ImgBean>) data.getSerializableExtra("imgBeans")).size() > 0) {
                    ImgBean imgBean = ((List<ImgBean>) data.getSerializableExtra("imgBeans")).get(0);
                    if (imgBean != null) {
                        // The decoded bitmap is used only as the preview in choose_img. path is
                        // what btn_start checks.
                        bitmap = BitmapFactory.decodeFile(imgBean.getPath());
                        choose_img.setImageBitmap(bitmap);
                        path = imgBean.getPath();
                    }
                }
                break;
        }
    }

    /**
     * 开启数据请求链接
     *
     * @param index
     */
    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        // Each request carries uid and token. Nothing is sent when userBean is null.
        HashMap<String, String> map = new HashMap<>();
        new ArrayList<>();
        if (userBean != null) {
            switch (index) {
                case DELETE_VIDEO:
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    // DELETE_VIDEO sends is_keep "1" and SAVE_VIDEO sends is_keep "0" to the same
                    // record_live action.
                    map.put("is_keep", "1");
                    getDataWithPost(index, Host.hostUrl + "/?c=Index&a=record_live", map);
                    break;
                case SAVE_VIDEO:
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("is_keep", "0");
                    getDataWithPost(index, Host.hostUrl + "/?c=Index&a=record_live", map);
                    break;
                case END_LIVE:
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    // END_LIVE and OVER_DATA post identical fields to the same end_live path. Only
                    // their handling in doSuccess differs.
                    map.put("live_id", wanghongbean.getLive_id());
                    getDataWithPost(index, Host.hostUrl + "/App/Index/end_live", map);
                    break;
                case OVER_DATA:
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("live_id", wanghongbean.getLive_id());
                    getDataWithPost(index, Host.hostUrl + "/App/Index/end_live", map);
                    break;
                case GET_IN:
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    getDataWithPost(index, Host.hostUrl + "/?c=index&a=home_live", map);
                    break;
            }
        }
    }

    /**
     * 数据请求完成--成功
     *
     * @param index
     * @param response
     */
    @Override
    protected void doSuccess(int index, String response) {
        // index is the constant that was given to startRequestData, so each case handles the reply
        // to that request.
        super.doSuccess(index, response);
        switch (index) {
            case START_LIVE:
                break;
            case OVER_DATA:
                // The whole reply is parsed into an OverBean, whose watch count and light-up count
                // fill watch_count and mibao.
                overBean = new Gson().fromJson(response, OverBean.class);
                watch_count.setText(overBean.getWatch_nums());
                mibao.setText(overBean.getLight_up_count());
                break;
            case END_LIVE:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case GET_IN:
                break;
            case DELETE_VIDEO:
                // A successful delete is followed by the end-live request, and that request's
                // success returns to MainActivity.
                startRequestData(END_LIVE);
                break;
            case SAVE_VIDEO:
                startActivity(new Intent(this, MainActivity.class));
                // onBackPressed does not pass through onKeyDown, so this screen closes without the
                // back-key confirm dialog.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void doFailed(int code, int index, String response) {
        super.doFailed(code, index, response);
        switch (index) {
            case START_LIVE:
                ToastUtils.show(this, "开启直播失败，请重试");
                break;
            case OVER_DATA:
                break;
            case END_LIVE:
                Logger.e(response);
                break;
            case GET_IN:
                break;
            // A failed delete or save shows its message and then takes the same exit as a
            // successful save.
            case DELETE_VIDEO:
                ToastUtils.show(this, "删除失败");
                startActivity(new Intent(this, MainActivity.class));
                onBackPressed();
                break;
            case SAVE_VIDEO:
                ToastUtils.show(this, "录制失败");
                startActivity(new Intent(this, MainActivity.class));
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // The back key is consumed and replaced by a confirm dialog. Position 0 is the first
            // button, which hands off to ZhuBoLiveOverActivity just like the panel's close action.
            case KeyEvent.KEYCODE_BACK:
                new AlertView("确定退出？", null, null, null, new String[]{"是", "否"}, mContext, AlertView.Style.Alert, new AlertView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            Intent intent = new Intent(StartLiveActivity.this, ZhuBoLiveOverActivity.class);
                            intent.putExtra("wanghongbean", wanghongbean);
                            startActivity(intent);
                            finish();
                        } else {
                            ((AlertView) o).setCancelable(true);
                        }
                    }
                }).setCancelable(true).show();
                // Returning true stops the system from closing the activity before the user
                // answers.
                return true;
            default:

                return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 显示直播结束界面
     */
    private void showConfirmCloseLayout() {
        // One image resource is shared by the three share buttons, and each share reports through
        // umShareListener.
        final UMImage image = new UMImage(this, R.drawable.logo_icon);
        //设置分享内容

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享QQ
                new ShareAction(StartLiveActivity.this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withSubject(userBean.getUsername())
                        .withText(userBean.getUsername() + "在要站直播了哦！")
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享微信朋友圈
                new ShareAction(StartLiveActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withSubject(userBean.getUsername())
                        .withText(userBean.getUsername() + "在要站直播了哦！")
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        weixin.setOnClickListener(new View.OnClickListener() {
            //        微信
            @Override
            public void onClick(View v) {
                new ShareAction(StartLiveActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withSubject(userBean.getUsername())
                        .withText(userBean.getUsername() + "在要站直播了哦！")
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        // The end panel becomes visible with the user's avatar, which shows the placeholder colour
        // until Glide finishes loading it, and the user's name.
        liveEndLayout.setVisibility(View.VISIBLE);
        //获取头像
        Glide.with(mContext).load(userBean.getImg()).placeholder(R.color.placeholder).into(eiv_stop_avatar);
        //获取姓名
        if (userBean.getUsername() != null) {
            tv_stop_username.setText(userBean.getUsername().toString());
        } else {
            tv_stop_username.setText(userBean.getHx_username());
        }

        // Delete starts the chain in doSuccess: DELETE_VIDEO, then END_LIVE, then MainActivity.
        delete_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRequestData(DELETE_VIDEO);
            }
        });
    }

    /**
     * 处理直播开始动画效果及页面等的处理
     */
    public void handleUpdateCountdown(final int count) {
        // Only positive counts animate, and the countdown tick passes in only 3, 2 and 1.
        if (count > 0) {
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setText(count + "");
            //动画
            AnimationSet animationSet = new AnimationSet(true);
            // Shrinks the number from full size to a tenth around its centre over 900 ms, which
            // ends before the next 1200 ms tick.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(900);
            animationSet.addAnimation(scaleAnimation);
            countdownView.startAnimation(animationSet);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    countdownView.setVisibility(View.INVISIBLE);
                    // The last number's animation ends about 2400 + 900 = 3300 ms after the start
                    // tap. At that point the publish URL is set again and pushing starts.
                    if (count == 1) {
                        //开始推流
                        try {
                            mProfile.setPublishUrl(wanghongbean.getPush_flow_address());
                            Logger.e(wanghongbean.getPush_flow_address());
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        mMediaStreamingManager.setStreamingProfile(mProfile);
                        mMediaStreamingManager.startStreaming();
                        isStarted = true;
                        Toast.makeText(StartLiveActivity.this, "开启直播", Toast.LENGTH_LONG).show();

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

    }

    /**
     * @param streamStatus 当前流状态
     */
    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {

    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> sizes) {
        return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> fpsList) {
        return 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The manager is paused and the wake lock released here, while onResume resumes the
        // manager and acquires the lock again, so the acquire and release calls stay in pairs.
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.pause();
        }
        if (wakeLock != null) {

            wakeLock.release();

        }
    }

    private class Switcher implements Runnable {
        @Override
        public void run() {
            // With two cameras and the index at 0, successive runs give 1, 0, 1. Each index maps
            // to the facing whose enum ordinal equals it, and any other index maps to the third
            // camera.
            mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
            CameraStreamingSetting.CAMERA_FACING_ID facingId;
            if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
            } else if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
            } else {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
            }
            mMediaStreamingManager.switchCamera(facingId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forwards the stop directly to the panel fragment.
        if (fragment != null) {
            fragment.onStop();
        }
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        // After an audio recording failure, the encoder is switched to software video coding and
        // pushing restarts on a background thread. Returning true reports the failure as handled.
        mMediaStreamingManager.updateEncodingType(AVCodecType.SW_VIDEO_CODEC);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaStreamingManager != null) {
                    mMediaStreamingManager.startStreaming();
                }
            }
        }).start();
        return true;
    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        // Returns whether the manager accepted the restart.
        return mMediaStreamingManager.startStreaming();
    }

    private void showAlertDialog() {
        // Confirming with the first button opens the end panel.
        new AlertView("是否关闭直播间？", null, null, null, new String[]{"是", "否"}, mContext, AlertView.Style.Alert, new AlertView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    showConfirmCloseLayout();
                }
            }
        }).setCancelable(true).show();
    }

    /**
     * Each share outcome shows a short toast. Errors also log the message when one is present.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(StartLiveActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(StartLiveActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Logger.e("++++++++++++++:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(StartLiveActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    private static HomeWatcherReceiver mHomeKeyReceiver = null;

    //注册网络状态变化监听
    private void registerReceiver() {
        // Listens for connectivity changes through ConnectionChangeReceiver. myReceiver is kept so
        // that it can be unregistered later.
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver();
        registerReceiver(myReceiver, filter);
    }

    private void unregisterReceiver() {
        // Unregisters only if registerReceiver created a receiver.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before super.onDestroy. Then the manager is destroyed and the
        // timer is cancelled and set to null, which the countdown tick checks for.
        unregisterReceiver();
        super.onDestroy();
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.destroy();
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is read and immediately reset to 0. A stored 1 therefore triggers one GET_IN
        // request, and later resumes don't repeat it.
        int intProp = SPUtils.getInt(this, "IS_FROM_HOME11");
        SPUtils.saveInt(this, "IS_FROM_HOME11", 0);
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.resume();
        }
        if (intProp == 1) {
            startRequestData(GET_IN);
        }
        if (wakeLock != null) {

            wakeLock.acquire();

        }
        if (fragment != null) {
            fragment.onResume();
        }
    }

}
