/*
 * Runs a live-broadcast screen: it captures camera and microphone through
 * RTCMediaStreamingManager, publishes the stream to the address taken from the WangHongBean extra,
 * and can join a conference whose two remote guests appear in draggable overlay windows. initView
 * builds everything in order: the goods picker and room panel fragments, the room data, the
 * manager with its listeners and conference options, the two remote windows, and (for role 1 only)
 * the streaming profile. It calls startCapture last. For role 1, the streaming-state listener
 * starts publishing on a background thread once the session reports READY, and IOERROR schedules
 * reconnect attempts through mHandler. Background callbacks read the shared flags
 * mIsPublishStreamStarted, mIsConferenceStarted and mIsActivityPaused, and send all view changes
 * through runOnUiThread helpers.
 */
package tts.project.zbaz.ui.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.qiniu.pili.droid.rtcstreaming.RTCAudioLevelCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCAudioSource;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceOptions;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceState;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceStateChangedListener;
import com.qiniu.pili.droid.rtcstreaming.RTCFrameCapturedCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.RTCRemoteWindowEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCStartConferenceCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCSurfaceView;
import com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import tts.moudle.api.Host;
import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.OverBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.WangHongBean;
import tts.project.zbaz.ui.adapter.RoomPanlAdapter;
import tts.project.zbaz.ui.common.StreamUtils;
import tts.project.zbaz.ui.fragment.RoomPanlFragment;
import tts.project.zbaz.ui.fragment.market.ChoosegoodsFragment3;
import tts.project.zbaz.ui.listener.OnLiveListener;
import tts.project.zbaz.ui.view.CustomDialog2;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.SystemBarUtil;
import tts.project.zbaz.utils.ToastUtils;

public class CapStreamingActivity extends BaseActivity {

  private static final String TAG = "CapStreamingActivity";
  /**
   * The what value of the delayed message that mHandler treats as a reconnect attempt.
   */
  private static final int MESSAGE_ID_RECONNECTING = 0x01;
  /**
   * Public static handle to the running screen, assigned in initView.
   */
  public static CapStreamingActivity instance = null;
  @BindView(R.id.vp_panl)
   ViewPager vp_panl;
  private Bundle mBundle;

  private RoomPanlAdapter adapter;
  private LiveBean wangHongListBean;
  private ChoosegoodsFragment3 choosefragment;
  RoomPanlFragment fragment;


  private Toast mToast = null;
  private String roomToken;
  private String mRoomName;
  private String anchorId;

  /**
   * Starts true, is cleared at the end of initView and is set again only in onDestroy. While it is
   * true, toasts are suppressed, reconnects are skipped and any stream or conference that finishes
   * starting is stopped again.
   */
  private boolean mIsActivityPaused = true;
  private boolean mIsPublishStreamStarted = false;
  /**
   * Set true only by the conference success callbacks and cleared by stopConference or a failed
   * start. Both start methods check it so that a conference is not joined twice.
   */
  public boolean mIsConferenceStarted = false;
  /**
   * Becomes true on READY or SHUTDOWN and is never reset in this class. startPublishStreaming
   * refuses to start until it is true.
   */
  private boolean mIsInReadyState = false;
  private boolean mIsPreviewMirror = false;
  private boolean mIsEncodingMirror = false;
  private boolean isMute = false;
  private boolean is_stop = false;
  private int mRole;
  /**
   * Ordinal of the camera facing in use, seeded from chooseCameraFacingId. Both camera-switch
   * handlers advance it modulo the camera count.
   */
  private int mCurrentCamFacingIndex;
  /**
   * Finger Y positions for dragging: mCurPosY/mPosY belong to window A and mCurPosY2/mPosY2 to
   * window B. They record the position at touch-down and the latest position during a move.
   */
  private float mCurPosY;
  private float mPosY;
  private float mCurPosY2;
  private float mPosY2;
  private String publishAddr;//推流地址
  public CameraStreamingSetting cameraStreamingSetting;
  public RTCMediaStreamingManager mRTCStreamingManager;
  private StreamingProfile mStreamingProfile;

  private Button mControlButton;
  private TextView mStatusTextView;
  private TextView mStatTextView;
  private CheckBox mMuteCheckBox;
  private CheckBox mConferenceCheckBox;
  private ProgressDialog mProgressDialog;
  private GLSurfaceView mCameraPreviewFrameView;
  private UserBean userBean;
  private RTCVideoWindow mRTCVideoWindowA, mRTCVideoWindowB;
  /**
   * Set to 0 on every touch-down, so the move math subtracts nothing for it.
   */
  private int topTitleHeightA;
  private int topTitleHeightB;
  private String roomid;
  private OverBean overBean;
  @BindView(R.id.RemoteWindowB)
  public FrameLayout RemoteWindowB;
  @BindView(R.id.RemoteWindowA)
  public FrameLayout RemoteWindowA;
  @BindView(R.id.content)
  public FrameLayout content;
  @BindView(R.id.guanbi_a)
  public ImageButton guanbi_a;
  @BindView(R.id.guanbi_b)
  public ImageButton guanbi_b;
  @BindView(R.id.goods_img)
  public CircleImageView goods_img;
  private WangHongBean wanghongbean;
  /**
   * Bounds of each remote window after its last drag: left, top, right edge (stored in widthX) and
   * bottom edge (stored in heightX). They stay 0 until a drag happens, and the layout listener
   * restores a window only when its saved left is positive.
   */
  private int leftA = 0;
  private int topA = 0;
  private int widthA = 0;
  private int heightA = 0;
  private int leftB = 0;
  private int topB = 0;
  private int widthB = 0;
  private int heightB = 0;
  /**
   * One-shot flags set after the first camera failure (is_sx) and the first audio failure (is_mk),
   * so each event is handled once.
   */
  private boolean is_sx=false;
  private boolean is_mk=false;
  private StreamingStateChangedListener mStreamingStateChangedListener = new StreamingStateChangedListener() {
    @Override
    public void onStateChanged(StreamingState state, Object extra) {
      // Only the role-1 setup in initView registers this listener, so these states arrive only for
      // the broadcasting role.
      switch (state) {
        case READY:
          mIsInReadyState = true;
          // Publishing starts automatically as soon as the session is ready, on AsyncTask's shared
          // executor rather than the main thread. startPublishStreamingInternal itself checks the
          // address and reports failures.
          AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
              CapStreamingActivity.this.startPublishStreamingInternal();
            }
          });
          break;
        case SHUTDOWN:
          mIsInReadyState = true;
          break;
       case OPEN_CAMERA_FAIL://打开摄像头失败
         // show_sx checks both flags again, so once either failure has been handled no further
         // dialog appears.
         if(!is_sx){
           show_sx();
           is_sx=true;
         }
          break;
        case AUDIO_RECORDING_FAIL://打开录音失败
          if(!is_mk) {
            show_mk();
            is_mk=true;
          }
          break;
        case IOERROR:
          // A stream I/O error does not end the screen. It queues a reconnect through mHandler,
          // which retries every 500 ms until the network is back.
          sendReconnectMessage();
          break;
        default:
          break;
      }

    }
  };


  private StreamingSessionListener mStreamingSessionListener = new StreamingSessionListener() {
    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
      // Picks the first size whose height is at least 480, in list order. For example, [320x240,
      // 640x480, 1280x720] yields 640x480. It returns null when no size reaches 480.
      for (Camera.Size s : list) {
        if (s.height >= 480) {
          return s;
        }
      }
      return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
      // Always returns 0, whatever the list contains.
      return 0;
    }

    @Override
    public boolean onRecordAudioFailedHandled(int err) {
      return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int err) {
      Log.d(TAG, "onRestartStreamingHandled, reconnect ...");
      // Retries by calling startStreaming again and passes its success flag back to the manager.
      return CapStreamingActivity.this.mRTCStreamingManager.startStreaming();
    }

  };
  private Handler mHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MESSAGE_ID_RECONNECTING:
          // A pending reconnect is dropped if the activity is being torn down or publishing was
          // never started or has been stopped.
          if (mIsActivityPaused || !mIsPublishStreamStarted) {
            return;
          }
          // With no network, it reschedules itself instead of trying. This polls every 500 ms and
          // shows a toast on each round until connectivity returns.
          if (!StreamUtils.isNetworkAvailable(CapStreamingActivity.this)) {
            sendReconnectMessage();
            return;
          }
          Log.d(TAG, "do reconnecting ...");
          mRTCStreamingManager.startStreaming();
          break;
        default:
          break;
      }
    }
  };
  private RTCConferenceStateChangedListener mRTCStreamingStateChangedListener = new RTCConferenceStateChangedListener() {
    @Override
    public void onConferenceStateChanged(RTCConferenceState state, int extra) {
      switch (state) {
        // Both publish failures fall through to the same handling: a toast with the error code,
        // then the screen closes.
        case VIDEO_PUBLISH_FAILED:
        case AUDIO_PUBLISH_FAILED:
          CapStreamingActivity.this.showToast(getString(R.string.failed_to_publish_av_to_rtc) + extra, Toast.LENGTH_SHORT);
          finish();
          break;
        case AUDIO_PUBLISH_SUCCESS:
          CapStreamingActivity.this.showToast(getString(R.string.success_publish_audio_to_rtc), Toast.LENGTH_SHORT);
          break;
        case USER_JOINED_AGAIN:
          CapStreamingActivity.this.showToast(getString(R.string.user_join_other_where), Toast.LENGTH_SHORT);
          finish();
          break;
        // A reconnecting conference is treated as fatal here: a generic error toast, then finish.
        case RECONNECTING:
          CapStreamingActivity.this.showToast("未知错误", Toast.LENGTH_SHORT);
          finish();
          break;
        default:
          break;
      }
    }
  };
  private RTCUserEventListener mRTCUserEventListener = new RTCUserEventListener() {
    @Override
    public void onUserJoinConference(String userId) {
      Log.d(TAG, "onUserJoinConference: " + userId);
    }

    @Override
    public void onUserLeaveConference(String userId) {
      Log.d(TAG, "onUserLeaveConference: " + userId);
      /**
       * 没有连麦用户时停止连麦
       */
      if (mRTCStreamingManager.getParticipantsCount() == 0) {
        stopConference();
      }
    }
  };
  private RTCRemoteWindowEventListener mRTCRemoteWindowEventListener = new RTCRemoteWindowEventListener() {
    @Override
    public void onRemoteWindowAttached(RTCVideoWindow RTCVideoWindow, String userId) {
      Log.d(TAG, "onRemoteWindowAttached: " + userId);
    }

    @Override
    public void onRemoteWindowDetached(RTCVideoWindow RTCVideoWindow, String userId) {
      Log.d(TAG, "onRemoteWindowDetached: " + userId);
    }

    @Override
    public void onFirstRemoteFrameArrived(String userId) {
      Log.d(TAG, "onFirstRemoteFrameArrived: " + userId);
    }
  };
  /**
   * Registered only when the audioLevelCallback extra is true. It only logs the user id and level.
   */
  private RTCAudioLevelCallback mRTCAudioLevelCallback = new RTCAudioLevelCallback() {
    @Override
    public void onAudioLevelChanged(String s, int i) {

      Log.d(TAG, "onAudioLevelChanged: " + s.toString() + " " + i);
    }
  };
  private View.OnClickListener mMuteButtonClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

    }
  };
  private View.OnClickListener mConferenceButtonClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The checkbox's new checked state selects the action: checking it joins the conference and
      // unchecking it leaves.
      if (mConferenceCheckBox.isChecked()) {//连麦
        startConference();
      } else {
        stopConference();
      }
    }
  };
  private StreamStatusCallback mStreamStatusCallback = new StreamStatusCallback() {
    @Override
    public void notifyStreamStatusChanged(final StreamingProfile.StreamStatus streamStatus) {
      // The status callback may not arrive on the main thread, so the text update is posted there.
      // Integer division converts to kbps: 819200 / 1024 shows "800 kbps".
      CapStreamingActivity.this.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          String statstics = "bitrate: " + streamStatus.totalAVBitrate / 1024 + " kbps"
            + "\n"
            + "audio: " + streamStatus.audioFps + " fps"
            + "\n"
            + "video: " + streamStatus.videoFps + " fps";
          mStatTextView.setText(statstics);
        }
      });
    }
  };
  @Override
  protected void initView() {
    // Keeps the screen on while the broadcast is up. The steps below depend on each other's order:
    // the views and fragments are set up first, the manager is configured, and capture starts
    // last.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(R.layout.activity_capture_streaming);//显示布局
    applyKitKatTranslucency();
    String img = getIntent().getStringExtra("img");
    // The goods picker is created in live mode. Cancel hides it, and confirm sends the chosen
    // image to the room through the panel fragment, hides the picker and shows the image in
    // goods_img.
    choosefragment = ChoosegoodsFragment3.newanotherinstance();
    choosefragment.setislive(true);
    choosefragment.setoncancelclick(new ChoosegoodsFragment3.oncancelclicklistener() {
      @Override
      public void oncancel() {
        hidefragment();
      }
    });
    choosefragment.setonconfirmclick(new ChoosegoodsFragment3.onconfirmclicklistener() {
      @Override
      public void onconfirm(String img) {
        fragment.sendcmdgoodsMessage("MerchantsLivingGoods", img);
        hidefragment();
        Glide.with(CapStreamingActivity.this)
        .load(img)
        .into(goods_img);
      }
    });

    // Committing the picker into fragmentContent here means it starts out added. showfragment and
    // hidefragment later only toggle its visibility.
    replaceFragment(choosefragment);

    instance = this;
    AspectFrameLayout afl = (AspectFrameLayout) findViewById(R.id.cameraPreview_afl);
    afl.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);//撑满整个界面
    mCameraPreviewFrameView = (GLSurfaceView) findViewById(R.id.cameraPreview_surfaceView);

    // Each close button removes the guest shown in the matching remote window.
    guanbi_a.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClickKickoutUserA();

      }
    });
    guanbi_b.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
       onClickKickoutUserB();
      }
    });
    goods_img.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showfragment();
      }
    });

    // startRequestData sends request 0 only when userBean is non-null, and userBean is read from
    // storage just after this call.
    startRequestData(0);

    //获取输入信息
    userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
    wanghongbean = (WangHongBean) this.getIntent().getSerializableExtra("wanghongbean");
    // Room data exists only when the wanghongbean extra was passed. It is merged from that bean
    // (live and room ids, url, money, Qiniu room name, token, room id, publish address) and the
    // stored user (ids, chat name, avatar, name, type). Without the extra, all of these fields
    // stay null.
    if (wanghongbean != null) {
      wangHongListBean = new LiveBean();
    wangHongListBean.setLive_id(wanghongbean.getLive_id());
    wangHongListBean.setRoom_id(wanghongbean.getRoom_id());
    wangHongListBean.setUser_id(userBean.getUser_id());
    wangHongListBean.setId(userBean.getId());
    wangHongListBean.setUrl(wanghongbean.getUrl());
    wangHongListBean.setMoney(wanghongbean.getMoney());
      anchorId = EMClient.getInstance().getCurrentUser();
      wangHongListBean.setHx_username(userBean.getHx_username());
    wangHongListBean.setImg(userBean.getImg());
    wangHongListBean.setUsername(userBean.getUsername());
    wangHongListBean.setType(userBean.getType());
      mRoomName = wanghongbean.getQiniu_room_name();
      roomToken = wanghongbean.getQiniu_token();
      publishAddr = wanghongbean.getPush_flow_address();
      roomid = wanghongbean.getQiniu_room_id();
    }

    //覆盖商品图片
    if(!TextUtils.isEmpty(img)) {
      Glide.with(this)
              .load(img)
              .into(goods_img);

      EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
      //支持群聊和单聊，默认是单聊
      cmdMsg.setChatType(EMMessage.ChatType.ChatRoom);
      String action="MerchantsLivingGoods";//action可以自定义
      EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
      cmdMsg.setReceipt(wangHongListBean.getRoom_id());
      //如果是发送群聊消息，就填群聊id,否则填要接收方的username
      cmdMsg.setAttribute("goodsImg", img);
      cmdMsg.addBody(cmdBody);

      EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }



    // The pager holds a single room panel fragment that receives the merged room bean and
    // room_style 3. With one page, count - 1 selects index 0.
    adapter=new RoomPanlAdapter(getSupportFragmentManager());
    fragment = new RoomPanlFragment();
    mBundle = new Bundle();
    mBundle.putSerializable("liveroom", wangHongListBean);
    mBundle.putInt("room_style",3);
    fragment.setArguments(mBundle);
    adapter.addFragment(fragment);//添加fragment

    vp_panl.setAdapter(adapter);//加载
    vp_panl.setCurrentItem(adapter.getCount()-1);
    //回调
    fragment.setOnLiveListener(new OnLiveListener() {
      @Override
      public void onCloseRoom(View v) {
        // Closing the room stops publishing, opens the live-over screen with the same bean, and
        // finishes this activity.
        stopPublishStreaming();
        Intent it=new Intent(CapStreamingActivity.this,ZhuBoLiveOverActivity.class);

        it.putExtra("wanghongbean",wanghongbean);
        startActivity(it);

        finish();
      }


      @Override
      public void onVoiceClick(View v, boolean isOpen) {

      }

      @Override
      public void onCamreClick(View v) {
        // Steps through camera indices and wraps around. With two cameras and the index at 1, the
        // next index is (1 + 1) % 2 = 0. That index is mapped to the facing whose ordinal matches,
        // and any other index falls back to CAMERA_FACING_3RD.
        mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
        CameraStreamingSetting.CAMERA_FACING_ID facingId;
        if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
          facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        } else if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
          facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
          facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        }
        mRTCStreamingManager.switchCamera(facingId);
      }

      @Override
      public void onLightClick(View v) {

      }

      @Override
      public void mirror() {
        // The flag is flipped only when the manager accepts the new mirror state, so it keeps
        // matching the real encoder setting.
        if (mRTCStreamingManager.setEncodingMirror(!mIsEncodingMirror)) {
          mIsEncodingMirror = !mIsEncodingMirror;
        }
      }

      @Override
      public void onStopRoom() {
        // Besides stopping the stream, this sets is_stop, which lets the back key finish the
        // activity.
        stopPublishStreaming();
        is_stop=true;
      }
    });
    // Role comes from the intent and defaults to 2. Role 1 gets the broadcaster setup (streaming
    // profile, stats, auto-publish), and any other value is treated as a conference participant.
    mRole = this.getIntent().getIntExtra("role", 2);


    // Defaults to software encoding. The flag selects the AV codec type below and, inverted, the
    // conference HW codec option.
    boolean isEncodingSw = this.getIntent().getBooleanExtra("swcodec", true);//swcode软解码
    boolean isOrientationLandscape = this.getIntent().getBooleanExtra("orientation", false);
    // Orientation is fixed before capture starts, and the same flag later chooses the overlay
    // layout and the encoding orientation.
    setRequestedOrientation(isOrientationLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//横竖屏
    boolean isBeautyEnabled = this.getIntent().getBooleanExtra("beauty", true);//美颜
    this.getIntent().getBooleanExtra("watermark", false);
    this.getIntent().getBooleanExtra("debugMode", false);
    boolean isCustomSettingMode = this.getIntent().getBooleanExtra("customSetting", false);
    this.getIntent().getBooleanExtra("adaptiveBitrate", false);
    boolean isAudioLevelCallbackEnable = this.getIntent().getBooleanExtra("audioLevelCallback", false);
    mControlButton = (Button) findViewById(R.id.ControlButton);
    mStatusTextView = (TextView) findViewById(R.id.StatusTextView);
    mStatTextView = (TextView) findViewById(R.id.StatTextView);
    mMuteCheckBox = (CheckBox) findViewById(R.id.MuteCheckBox);
    mMuteCheckBox.setOnClickListener(mMuteButtonClickListener);

    mConferenceCheckBox = (CheckBox) findViewById(R.id.ConferenceCheckBox);
    mConferenceCheckBox.setOnClickListener(mConferenceButtonClickListener);

    // Only role 1 makes the conference checkbox visible.
    if (mRole == 1) {
      mConferenceCheckBox.setVisibility(View.VISIBLE);
    }
    // Prefers a third camera, then front, then back, and records its ordinal so that later
    // switches continue from it.
    CameraStreamingSetting.CAMERA_FACING_ID facingId = chooseCameraFacingId();
    mCurrentCamFacingIndex = facingId.ordinal();
    cameraStreamingSetting = new CameraStreamingSetting();
    // Continuous-picture focus with a 3000 ms delay before a tap focus is reset, and a large
    // preview at a 16:9 ratio.
    cameraStreamingSetting.setCameraFacingId(facingId)
    .setContinuousFocusModeEnabled(true)//持续对焦
    .setRecordingHint(false)
    .setResetTouchFocusDelayInMs(3000)//手动点击对焦时间间隔
    .setFocusMode("continuous-picture")
    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.LARGE)//视频大小
    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);//视频比例

    // When beauty is on (the default), the built-in face beauty is enabled with fixed strengths
    // and the beauty video filter.
    if (isBeautyEnabled) {//美颜
      cameraStreamingSetting.setBuiltInFaceBeautyEnabled(true);//使用内置的美颜方案(磨皮、美型等)
      cameraStreamingSetting.setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.8f, 0.8f, 0.6f));//美颜
      cameraStreamingSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
    }

    AVCodecType codecType;
    if (isEncodingSw) {//swcode软解码
      codecType = AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC;//软编码
    } else {
      codecType = AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC;
    }
    // The manager renders into the aspect frame layout and the GL preview view, and uses the
    // application context rather than the activity.
    mRTCStreamingManager = new RTCMediaStreamingManager(getApplicationContext(), afl, mCameraPreviewFrameView, codecType);
    mRTCStreamingManager.setConferenceStateListener(mRTCStreamingStateChangedListener);
    mRTCStreamingManager.setRemoteWindowEventListener(mRTCRemoteWindowEventListener);
    mRTCStreamingManager.setUserEventListener(mRTCUserEventListener);
    mRTCStreamingManager.setDebugLoggingEnabled(true);//是否打印日志
    if (isAudioLevelCallbackEnable) {
      mRTCStreamingManager.setAudioLevelCallback(mRTCAudioLevelCallback);//获取声音级别
    }

    RTCConferenceOptions options = new RTCConferenceOptions();
    // Role 1 encodes at 16:9 with size level 3, others at 4:3 with level 0. Both use 15 fps and a
    // bitrate range of 307200 to 819200 bits per second (300 * 1024 to 800 * 1024).
    if (mRole == 1) {
      // 演播 16/9
      options.setVideoEncodingSizeRatio(RTCConferenceOptions.VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9);
      options.setVideoEncodingSizeLevel(3);
      options.setVideoBitrateRange(300 * 1024, 800 * 1024);//设置录直播视频和连麦视频编码码率范围
      options.setVideoEncodingFps(15);
    } else {
      // 观众 4/3
      options.setVideoEncodingSizeRatio(RTCConferenceOptions.VIDEO_ENCODING_SIZE_RATIO.RATIO_4_3);
      options.setVideoEncodingSizeLevel(0);
      options.setVideoBitrateRange(300 * 1024, 800 * 1024);
      options.setVideoEncodingFps(15);
    }
    options.setHWCodecEnabled(!isEncodingSw);
    mRTCStreamingManager.setConferenceOptions(options);

    // The two remote guest windows pair each bound FrameLayout with its RTC surface view.
    RTCVideoWindow remoteWindowA = new RTCVideoWindow(RemoteWindowA, (RTCSurfaceView) findViewById(R.id.RemoteGLSurfaceViewA));
    RTCVideoWindow remoteWindowB = new RTCVideoWindow(RemoteWindowB, (RTCSurfaceView) findViewById(R.id.RemoteGLSurfaceViewB));

    // For role 1, the guest overlays in the mixed stream are placed by orientation. Landscape puts
    // B at the right edge (encoding width minus 320) and A at x 0, both at y 100 with size
    // 320x240. Portrait puts both at x = encoding height minus 140, with A at y 590 and B at y
    // 400, size 140x180.
    if (mRole == 1) {
      if (isOrientationLandscape) {
        remoteWindowB.setAbsoluteMixOverlayRect(options.getVideoEncodingWidth() - 320, 100, 320, 240);
        remoteWindowA.setAbsoluteMixOverlayRect(0, 100, 320, 240);
      } else {
        remoteWindowA.setAbsoluteMixOverlayRect(options.getVideoEncodingHeight() - 140, 590, 140, 180);
        remoteWindowB.setAbsoluteMixOverlayRect(options.getVideoEncodingHeight() - 140, 400, 140, 180);
      }
    }
    // The listener on content restores dragged window positions after every layout pass, so a
    // relayout does not snap them back.
    addLayoutListener(content);
    mRTCStreamingManager.addRemoteWindow(remoteWindowA);
    mRTCStreamingManager.addRemoteWindow(remoteWindowB);

    mRTCVideoWindowA = remoteWindowA;
    mRTCVideoWindowB = remoteWindowB;
    // Window A follows the finger. The touch-down position is stored, and a move past 25 px of
    // vertical travel recenters the window on the raw touch point.
    RemoteWindowA.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

          case MotionEvent.ACTION_DOWN:
            mCurPosY = event.getY();
            int[] leftTop = {0, 0};
            topTitleHeightA = leftTop[1];
            return true;
          case MotionEvent.ACTION_MOVE:
            mPosY = event.getY();
            //头部区域处理移动效果，消耗掉事件即可
            if (Math.abs(mCurPosY - mPosY) > 25) {
              moveViewByLayoutA(RemoteWindowA, (int) event.getRawX(), (int) event.getRawY());
            }
            return true;
          // If the finger did not move vertically, the up event is not consumed, so a plain tap
          // can still reach other handlers.
          case MotionEvent.ACTION_UP:
            //没有移动时不消耗事件
            if (mCurPosY - mPosY == 0) {
              return false;
            }
            return true;
          default:
            break;
        }
        return true;
      }

    });
    RemoteWindowB.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

          case MotionEvent.ACTION_DOWN:
            mCurPosY2 = event.getY();
            int[] leftTop = {0, 0};
            topTitleHeightB = leftTop[1];
            return true;
          case MotionEvent.ACTION_MOVE:
            mPosY2 = event.getY();
            //头部区域处理移动效果，消耗掉事件即可
            if (Math.abs(mCurPosY2 - mPosY2) > 25) {
              moveViewByLayoutB(RemoteWindowB, (int) event.getRawX(), (int) event.getRawY());
            }
            return true;
          case MotionEvent.ACTION_UP:
            //没有移动时不消耗事件
            if (mCurPosY2 - mPosY2 == 0) {
              return false;
            }
            return true;
          default:
            break;
        }
        return false;
      }

    });
    // Only role 1 registers stream status, streaming state and session listeners, and builds a
    // publishing profile. Without these, READY never fires and nothing is published automatically.
    if (mRole == 1) {
      mRTCStreamingManager.setStreamStatusCallback(mStreamStatusCallback);
      mRTCStreamingManager.setStreamingStateListener(mStreamingStateChangedListener);
      mRTCStreamingManager.setStreamingSessionListener(mStreamingSessionListener);

      mStreamingProfile = new StreamingProfile();
      // Uses quality-priority rate control with fixed video and audio quality presets, encoding
      // size level 3, the FPS controller and a sending-buffer profile.
      mStreamingProfile.setVideoQuality(22)//视频质量-视频质量参数
      .setAudioQuality(10)//音频质量-音频质量参数
      //编码方式-恒定质量
      .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
      .setEncodingSizeLevel(3)
      .setFpsControllerEnable(true)
      .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));

      // When the customSetting extra is true, a fixed AV profile is applied: 44100 and 96 * 1024
      // for audio, 15, 800 * 1024 and 30 for video.
      if (isCustomSettingMode) {//推流编码参数调整
        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 96 * 1024);
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(15, 800 * 1024, 30);
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
        mStreamingProfile.setAVProfile(avProfile);
      }
      if (isOrientationLandscape) {//设置方向
        mStreamingProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.LAND);
      } else {
        mStreamingProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);
      }

      // prepare must come before startCapture so that the camera settings and profile are in
      // place. It runs only for role 1.
      mRTCStreamingManager.prepare(cameraStreamingSetting, null, null, mStreamingProfile);

    }
    mProgressDialog = new ProgressDialog(this);
    // Clearing the paused flag here enables toasts and reconnects for the rest of the session.
    mIsActivityPaused = false;

    mRTCStreamingManager.startCapture();
  }

  /**
   * 替换Fragment
   *
   * @param fragmnet 要替换(显示)的Fragment
   */
  public void replaceFragment(Fragment fragmnet) {
    // Shortcut that always targets the fragmentContent container.
    this.replaceFragment(R.id.fragmentContent, fragmnet);
  }

  /**
   * 替换指定容器中的Fragment
   *
   * @param fragmnet 要替换(显示)的Fragment
   */
  public void replaceFragment(@IdRes int id, Fragment fragmnet) {
    // A plain commit, so it must run before the activity's state has been saved.
    getSupportFragmentManager().beginTransaction().replace(id, fragmnet).commit();
  }
  @Override
  public void hidefragment() {
    // Hides the picker without removing it, so its state survives until showfragment shows it
    // again.
    getSupportFragmentManager().beginTransaction().hide(choosefragment).commit();
  }
  public void showfragment() {
    // Reloads the goods list for this live room and user before showing the picker, but only when
    // room data exists.
    if (wanghongbean != null) choosefragment.getdata(wanghongbean.getLive_id(), userBean.getUser_id());
    getSupportFragmentManager().beginTransaction().show(choosefragment).commit();
  }




  /* KITKAT需要在代码中修改状态栏为透明 */
  private void applyKitKatTranslucency() {
    // Only API 19 and later. It sets the status bar translucent, tints it with a fixed color and
    // makes the navigation bar fully transparent.
    if (Build.VERSION.SDK_INT >= 19) {
      setTranslucentStatus(true);
      SystemBarTintManager mTintManager = new SystemBarTintManager(this);
      mTintManager.setStatusBarTintEnabled(true);
      mTintManager.setStatusBarTintResource(R.color.rgb_ff292f36);//设置状态栏颜色
      mTintManager.setNavigationBarAlpha(0);
    }
  }

  @TargetApi(19)
  private void setTranslucentStatus(boolean on) {
    Window win = getWindow();
    WindowManager.LayoutParams winParams = win.getAttributes();
    // Sets or clears only the translucent-status bit and leaves the other window flags as they
    // are.
    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    if (on) {
      winParams.flags |= bits;
    } else {
      winParams.flags &= ~bits;
    }
    win.setAttributes(winParams);
  }

  public void addLayoutListener(final View main) {
    main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        Rect rect = new Rect();
        main.getWindowVisibleDisplayFrame(rect);
        // Root height minus the bottom of the visible frame minus the navigation bar height. The
        // bounds that either branch restores do not depend on it.
        int rootInvisibleHeight = main.getRootView().getHeight() - rect.bottom - SystemBarUtil.getNavigationBarHeight(CapStreamingActivity.this);
        if (rootInvisibleHeight > 100) {

          // Re-applies each window's last dragged bounds, skipping a window whose saved left is
          // not positive. A window that was never dragged keeps its laid-out position.
          if (leftA > 0) {
            RemoteWindowA.layout(leftA, topA, widthA, heightA);
          }
          if (leftB > 0) {
            RemoteWindowB.layout(leftB, topB, widthB, heightB);
          }

        } else {
          if (leftA > 0) {
            RemoteWindowA.layout(leftA, topA, widthA, heightA);
          }
          if (leftB > 0) {
            RemoteWindowB.layout(leftB, topB, widthB, heightB);
          }
        }
      }
    });
  }


  private void moveViewByLayoutA(View viewSelf, int x, int y) {
    // Centres the view on the touch point. For x=500, y=800, a 200x300 view and topTitleHeightA 0,
    // the bounds are left 400, top 650, right 600, bottom 950. These are saved so that the layout
    // listener can restore them.
    int left = x - RemoteWindowA.getWidth() / 2;
    int top = y - topTitleHeightA - RemoteWindowA.getHeight() / 2;
    int right = left + viewSelf.getWidth();
    int bottom = top + viewSelf.getHeight();
    viewSelf.layout(left, top, right, bottom);
    leftA = left;
    topA = top;
    widthA = right;
    heightA = bottom;
  }

  private void moveViewByLayoutB(View viewSelf, int x, int y) {
    // Same centering math as for A, using B's size and saved bounds.
    int left = x - RemoteWindowB.getWidth() / 2;
    int top = y - topTitleHeightB - RemoteWindowB.getHeight() / 2;
    int right = left + viewSelf.getWidth();
    int bottom = top + viewSelf.getHeight();
    viewSelf.layout(left, top, right, bottom);
    leftB = left;
    topB = top;
    widthB = right;
    heightB = bottom;
  }

  @Override
  protected void startRequestData(int requset) {
    super.startRequestData(requset);
    // Request 0 posts the user id, token and wangHongListBean's a_id to activity_detail. The call
    // is skipped when userBean is null.
    HashMap<String, String> map = new HashMap<>();
    List<HashMap<String, String>> maplist = new ArrayList<>();

    if (userBean != null) {
      switch (requset) {
        case 0:

          map.put("uid", userBean.getUser_id());
          map.put("token", userBean.getToken());
          map.put("a_id", wangHongListBean.getA_id());
          getDataWithPost(0, Host.hostUrl + "/App/Index/activity_detail", map);

          break;
      }

    }
  }

  @Override
  protected void doSuccess(int requset, String result) {
    super.doSuccess(requset, result);

    switch (requset) {

      case 0:
        // Request 0's response is only logged.
        Logger.e(result);
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    SPUtils.getInt(this, "IS_FROM_HOME11");
    // Resets the stored IS_FROM_HOME11 value to 0 each time the screen resumes.
    SPUtils.saveInt(this, "IS_FROM_HOME11", 0);
      // The microphone is muted in onPause and unmuted here, so no audio is sent while the screen
      // is in the background.
      mRTCStreamingManager.unMute(RTCAudioSource.MIC);
    if (RoomPanlFragment.instance != null) {
      RoomPanlFragment.instance.homeLiveIn();
    }

  }

  @Override
  protected void onPause() {
    // The panel fragment is told before super.onPause, while the activity is still resumed.
    if (RoomPanlFragment.instance != null) {
      RoomPanlFragment.instance.homeLiveOut();
    }
    super.onPause();
      mRTCStreamingManager.mute(RTCAudioSource.MIC);
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Set first so that late callbacks from starts still in flight stop what they started and stop
    // showing toasts. Teardown order: camera, conference, stream, then destroy.
    mIsActivityPaused = true;
    mRTCStreamingManager.stopCapture();//释放照相机
    mRTCStreamingManager.stopConference();
    mRTCStreamingManager.stopStreaming();
    mRTCStreamingManager.destroy();
  }

  //关闭
  public void onClickKickoutUserA() {
    // The guest to remove is identified by the id of the surface view it is rendered in.
    mRTCStreamingManager.kickoutUser(R.id.RemoteGLSurfaceViewA);
  }
  public void onClickKickoutUserB() {
    mRTCStreamingManager.kickoutUser(R.id.RemoteGLSurfaceViewB);
  }

  //截屏
  public void onClickCaptureFrame(View v) {
    mRTCStreamingManager.captureFrame(new RTCFrameCapturedCallback() {

      @Override
      public void onFrameCaptureSuccess(Bitmap bitmap) {
        // The frame is written as a JPEG to a fixed path on external storage, replacing any
        // earlier capture. A media scan broadcast is then sent, and a toast reports the path.
        String filepath = Environment.getExternalStorageDirectory() + "/captured.jpg";
        saveBitmapToSDCard(filepath, bitmap);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
          .parse("file://" + filepath)));

        CapStreamingActivity.this.showToast("截帧成功, 存放在 " + filepath, Toast.LENGTH_SHORT);
      }

      @Override
      public void onFrameCaptureFailed(int errorCode) {
        CapStreamingActivity.this.showToast("截帧失败，错误码：" + errorCode, Toast.LENGTH_SHORT);
      }
    });
  }

  //镜像
  public void onClickPreviewMirror(View v) {
    // The flag and the success toast change only when the manager accepts the new preview mirror
    // state.
    if (mRTCStreamingManager.setPreviewMirror(!mIsPreviewMirror)) {//预览镜像
      mIsPreviewMirror = !mIsPreviewMirror;
      showToast(getString(R.string.mirror_success), Toast.LENGTH_SHORT);
    }
  }

  public void onClickEncodingMirror(View v) {
    if (mRTCStreamingManager.setEncodingMirror(!mIsEncodingMirror)) {//推流镜像
      mIsEncodingMirror = !mIsEncodingMirror;
      showToast(getString(R.string.mirror_success), Toast.LENGTH_SHORT);
    }
  }

  //转换摄像头
  public void onClickSwitchCamera(View v) {
    // Same wrap-around camera cycle as the panel's camera button, and it also logs the chosen
    // facing.
    mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
    CameraStreamingSetting.CAMERA_FACING_ID facingId;
    if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
      facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    } else if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
      facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
    } else {
      facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
    }
    Log.i(TAG, "switchCamera:" + facingId);
    mRTCStreamingManager.switchCamera(facingId);
  }

  //提示对方是否静音
  public void onClickMuteSpeaker(View v) {
    // Reports whether the remote side's speaker is muted without changing anything.
    boolean isMuted = mRTCStreamingManager.isSpeakerMuted();
    showToast(getString(isMuted ? R.string.others_muted : R.string.others_unmuted), Toast.LENGTH_SHORT);
  }

  public void onClickRemoteWindowA(View v) {

  }
  public void onClickRemoteWindowB(View v) {

  }

//退出
  public void onClickExit(View v) {
    finish();
  }

  public boolean zb_startConference() {
    // Shows progress and runs startConferenceInternal in the background unless a conference is
    // already up. It returns true in every case.
    if (!mIsConferenceStarted) {
      mProgressDialog.setMessage("正在加入连麦 ... ");
      mProgressDialog.show();
      AsyncTask.execute(new Runnable() {
        @Override
        public void run() {
          CapStreamingActivity.this.startConferenceInternal();
        }
      });
    }
    return true;
  }
  public boolean startConference() {
    // Same guard and progress as zb_startConference, but it runs zb_startConferenceInternal, whose
    // callbacks notify the panel through lmjscmdid instead of lmcmd.
    if (!mIsConferenceStarted) {
      mProgressDialog.setMessage("正在加入连麦 ... ");
      mProgressDialog.show();
      AsyncTask.execute(new Runnable() {
        @Override
        public void run() {
          CapStreamingActivity.this.zb_startConferenceInternal();
        }
      });
    }
    return true;
  }

  private boolean zb_startConferenceInternal() {
    // Without a room token there is nothing to join, so the dialog is closed and false returned.
    // Callers ignore the value.
    if (roomToken == null) {
      dismissProgressDialog();
      return false;
    }
    mRTCStreamingManager.startConference(roomid, mRoomName, roomToken,
      new RTCStartConferenceCallback() {
        @Override
        public void onStartConferenceSuccess() {
          CapStreamingActivity.this.dismissProgressDialog();
          mIsConferenceStarted = true;
          // On success the panel fragment is notified through its static instance and audio level
          // monitoring is turned off. If the activity was torn down meanwhile, the conference is
          // left right away.
          RoomPanlFragment.instance.lmjscmdid();
          mRTCStreamingManager.setAudioLevelMonitorEnabled(false);//关闭说话音量监听
          if (mIsActivityPaused) {
            stopConference();
          }
        }

        @Override
        public void onStartConferenceFailed(final int errorCode) {
          // On failure the conference checkbox is unchecked again, and ToastUtils reports the code
          // even while showToast would be suppressed.
          CapStreamingActivity.this.setConferenceBoxChecked(false);
          CapStreamingActivity.this.dismissProgressDialog();
          CapStreamingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              ToastUtils.show(getApplicationContext(), "连麦错误 " + errorCode);
            }
          });
        }
      });
    return true;
  }
  private boolean startConferenceInternal() {
    if (roomToken == null) {
      dismissProgressDialog();
      return false;
    }
    mRTCStreamingManager.startConference(roomid, mRoomName, roomToken,
      new RTCStartConferenceCallback() {
        @Override
        public void onStartConferenceSuccess() {
          CapStreamingActivity.this.dismissProgressDialog();
          mIsConferenceStarted = true;
          // On success the panel is notified through lmcmd. Otherwise this behaves like the zb_
          // variant.
          RoomPanlFragment.instance.lmcmd();
          mRTCStreamingManager.setAudioLevelMonitorEnabled(false);//关闭说话音量监听
          if (mIsActivityPaused) {
            stopConference();
          }
        }

        @Override
        public void onStartConferenceFailed(final int errorCode) {
          // A failed start leaves the flag false, so a later start attempt is not blocked.
          mIsConferenceStarted = false;
          CapStreamingActivity.this.dismissProgressDialog();
          CapStreamingActivity.this.showToast("未知错误 " + errorCode, Toast.LENGTH_SHORT);
        }
      });
    return true;
  }
  private boolean stopConference() {
    // Does nothing when no conference is active, so repeated calls (guest leaving, streaming stop,
    // checkbox) are harmless. It always returns true.
    if (mIsConferenceStarted) {
      mRTCStreamingManager.stopConference();
      mRTCStreamingManager.setAudioLevelMonitorEnabled(false);
      mIsConferenceStarted = false;
    }
    return true;
  }

  private boolean startPublishStreaming() {
    // Returns true when publishing is already on. It refuses with a toast until the session has
    // reported READY or SHUTDOWN, and otherwise starts in the background with a progress dialog.
    if (mIsPublishStreamStarted) {//已经在推流
      return true;
    }
    if (!mIsInReadyState) {
      showToast("网络异常，开启直播失败", Toast.LENGTH_SHORT);
      return false;
    }

    mProgressDialog.setMessage("正在准备直播... ");
    mProgressDialog.show();
    AsyncTask.execute(new Runnable() {
      @Override
      public void run() {
        CapStreamingActivity.this.startPublishStreamingInternal();
      }
    });
    return true;
  }
  private boolean startPublishStreamingInternal() {
    // A missing publish address (no wanghongbean extra) ends with a toast and false.
    if (publishAddr == null) {
      dismissProgressDialog();
      showToast("无法获取房间信息/推流地址 !", Toast.LENGTH_SHORT);
    } else {
      try {
        // setPublishUrl throws URISyntaxException on a bad address (an unchecked
        // IllegalArgumentException gets the same handling).
        mStreamingProfile.setPublishUrl(publishAddr);//推流地址
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
        dismissProgressDialog();
        showToast("无效的推流地址 !", Toast.LENGTH_SHORT);
        return false;
      } catch (URISyntaxException e) {
        e.printStackTrace();
        dismissProgressDialog();
        showToast("无效的推流地址 !", Toast.LENGTH_SHORT);
        return false;
      }
      // The profile must carry the publish URL before it is applied and streaming starts.
      mRTCStreamingManager.setStreamingProfile(mStreamingProfile);//配置视频信息
      if (mRTCStreamingManager.startStreaming()) {//连接到推流服务器
        dismissProgressDialog();
        showToast(getString(R.string.start_streaming), Toast.LENGTH_SHORT);
        mIsPublishStreamStarted = true;
        // If the activity was torn down while starting, the new stream is stopped at once.
        if (mIsActivityPaused) {
          stopPublishStreaming();
        }
        return true;
      } else {
        dismissProgressDialog();
        showToast(getString(R.string.failed_to_start_streaming), Toast.LENGTH_SHORT);
      }
    }
    return false;
  }

  private boolean stopPublishStreaming() {
    // Returns true when nothing is publishing and false after actually stopping. Stopping also
    // leaves any conference, since guests are mixed into this stream.
    if (!mIsPublishStreamStarted) {
      return true;
    }
    mRTCStreamingManager.stopStreaming();//关闭推流通道
    mIsPublishStreamStarted = false;
    showToast(getString(R.string.stop_streaming), Toast.LENGTH_SHORT);
      stopConference();
    return false;
  }

  private void show_mk(){
    // show_mk shows nothing once either flag is set. If the camera failed first, is_sx is already
    // true, so the later audio failure shows no dialog and at most one failure dialog appears per
    // session.
    if(!is_sx&&!is_mk) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        CustomDialog2.Builder builder = new CustomDialog2.Builder(CapStreamingActivity.this);
        builder.setMessage("无法打开麦克风，请到检查要站直播是否有录音的权限，或重启设备后重试");
        builder.setPositiveButton("确定",
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

              // Confirming opens the panel fragment's over popup centered on its root view,
              // through its static instance.
              RoomPanlFragment.instance.over_pop.showAtLocation(
                RoomPanlFragment.instance.rootview, Gravity.CENTER, 0,
                0);
              dialog.dismiss();
            }

          });
        builder.create().show();
      }
    });
    }

  }
  private void show_sx(){
    // Same one-dialog guard as show_mk. It is called before is_sx is set, so the first camera
    // failure passes the guard.
    if(!is_sx&&!is_mk) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          CustomDialog2.Builder builder = new CustomDialog2.Builder(CapStreamingActivity.this);
          builder.setMessage("无法开启摄像头，请到检查要站直播是否有访问摄像头的权限，或重启设备后重试");
          builder.setPositiveButton("确定",
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

              RoomPanlFragment.instance.over_pop.showAtLocation(
                RoomPanlFragment.instance.rootview, Gravity.CENTER, 0,
                0);
              dialog.dismiss();
            }

          });
          builder.create().show();
        }
      });
    }
  }
  private void show_qx(){

    // Opens the system security settings screen with a package URI.
    Uri packageURI = Uri.parse("package:tts.project.duluo");
    Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS, packageURI);
    startActivity(intent);
  }
  private void sendReconnectMessage() {
    showToast("正在重连...", Toast.LENGTH_SHORT);
    // Removing all pending messages first means that bursts of I/O errors collapse into a single
    // attempt 500 ms later.
    mHandler.removeCallbacksAndMessages(null);
    mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
  }

  public void onClickStreaming(View v) {
    // Role 1 toggles publishing and other roles toggle the conference, each based on its current
    // flag.
    if (mRole == 1) {
      //播放
      if (!mIsPublishStreamStarted) {
        //直播
        startPublishStreaming();
      } else {
        stopPublishStreaming();
      }
    } else {
      //观众
        if (!mIsConferenceStarted) {
          startConference();
        } else {
          stopConference();
        }

    }
  }

  private void setStatusText(final String status) {
    // Posts the status text to the UI thread so that any thread can call this.
    CapStreamingActivity.this.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        CapStreamingActivity.this.mStatusTextView.setText(status);
      }
    });
  }

  private void updateControlButtonText() {
    CapStreamingActivity.this.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The label shows the opposite of the current state: stop while the stream or conference
        // is running, start otherwise.
        if (mRole == 1) {
          if (mIsPublishStreamStarted) {
            CapStreamingActivity.this.mControlButton.setText(getString(R.string.stop_streaming));
          } else {
            CapStreamingActivity.this.mControlButton.setText(getString(R.string.start_streaming));
          }
        } else {
          if (mIsConferenceStarted) {
            CapStreamingActivity.this.mControlButton.setText(getString(R.string.stop_conference));
          } else {
            CapStreamingActivity.this.mControlButton.setText(getString(R.string.start_conference));
          }
        }
      }
    });
  }

  private void setConferenceBoxChecked(final boolean enabled) {
    // Posted to the UI thread because the conference failure callback that uses it may run
    // elsewhere.
    CapStreamingActivity.this.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        CapStreamingActivity.this.mConferenceCheckBox.setChecked(enabled);
      }
    });
  }

  private void dismissProgressDialog() {
    // Posted to the UI thread because it is called from background start paths.
    CapStreamingActivity.this.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        CapStreamingActivity.this.mProgressDialog.dismiss();
      }
    });
  }

  private void showToast(final String text, final int duration) {
    // Dropped while mIsActivityPaused is true. Otherwise any visible toast is cancelled first, so
    // quick successive messages replace each other instead of queueing.
    if (!mIsActivityPaused) {
      CapStreamingActivity.this.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (mToast != null) {
            mToast.cancel();
          }
          mToast = Toast.makeText(CapStreamingActivity.this, text, duration);
          mToast.show();
        }
      });
    }
  }
  private CameraStreamingSetting.CAMERA_FACING_ID chooseCameraFacingId() {
    // Preference order is third camera, then front, then back, which is always present as the
    // fallback.
    if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
      return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
    } else if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
      return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
    } else {
      return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }
  }

  private static boolean saveBitmapToSDCard(String filepath, Bitmap bitmap) {
    try {
      FileOutputStream fos = new FileOutputStream(filepath);
      // JPEG at quality 100. It returns true after the stream is closed, and false if opening or
      // writing throws.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      fos.close();
      return true;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return false;
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      // The back key is always consumed. With is_stop set, finish is requested, yet the over popup
      // is still shown in both cases.
      case KeyEvent.KEYCODE_BACK:// 监控/拦截/屏蔽返回键

        if(is_stop){
          finish();//直接退出
        }
        RoomPanlFragment.instance.over_pop.showAtLocation(RoomPanlFragment.instance.rootview, Gravity.CENTER, 0, 0);
        return true;

    }
    // Keys other than back get the default handling.
    return super.onKeyDown(keyCode, event);

  }
}
