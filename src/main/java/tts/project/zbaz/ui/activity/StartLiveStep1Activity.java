/*
 * Pre-live setup screen: it shows a camera preview through an RTC streaming manager and collects a
 * title, an optional cover photo picked from a popup, a one-shot location result and at most one
 * share target. A tap on the start button runs a chain of requests: ISPAY asks the server whether
 * the user may stream, result "2" logs into the chat service, and only a successful login sends
 * START_LIVE with the form data. The START_LIVE reply is parsed into wangHongBean, and then either
 * CapStreamingActivity opens at once or a share is launched first, in which case is_live makes the
 * next onResume open the stream. Camera capture follows the lifecycle: it starts in onResume,
 * stops in onPause and is released in onDestroy.
 */
package tts.project.zbaz.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.dou361.baseutils.utils.KeyBoardUtils;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.moudle.api.activity.CustomPictureSelectorView;
import tts.moudle.api.bean.ImgBean;
import tts.moudle.api.utils.ImageFactory;
import tts.moudle.api.utils.TextUtils;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.WangHongBean;
import tts.project.zbaz.ui.view.CustomDialog;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.SystemBarUtil;

public class StartLiveStep1Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Bottom sheet for choosing a cover photo; Init builds it once and the cover button in onClick
     * shows it.
     */
    private PopupWindow pop;
    private LinearLayout ll_popup;

    /**
     * Latitude is kept at index 0 and longitude at index 1, both written by the location listener.
     * Both stay 0 until a result with an address arrives, and startRequestData treats a 0 in
     * either slot as no location.
     */
    private double[] positions = new double[2];

    @BindView(R.id.livestep1_activity_title)
    EditText livestep1_activity_title;

    @BindView(R.id.livestep1_activity_adress)
    TextView livestep1_activity_adress;
    @BindView(R.id.livestep1_activity_fm)
    TextView livestep1_activity_fm;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.livestep1_activity_btimg)
    ImageView livestep1_activity_btimg;
    @BindView(R.id.livestep1_activity_start)
    ImageView livestep1_activity_start;

    @BindView(R.id.qq)
    ImageView qq;
    @BindView(R.id.qzone)
    ImageView qzone;
    @BindView(R.id.weibo)
    ImageView weibo;
    @BindView(R.id.weixin)
    ImageView weixin;
    @BindView(R.id.pengyouqun)
    ImageView pengyouqun;

    @BindView(R.id.parentView)
    LinearLayout parentView;

    //实名认证
    public static final int ISPAY = 1;

    //开启直播
    public static final int START_LIVE = 2;

    /**
     * City is set by the location listener and shown in the address label through handler.
     */
    private String City;
    private String District;

    private boolean isback = true;

    private UserBean userBean;

    @BindView(R.id.ViewBaseline)
    View ViewBaseline;

    private LocationClient mClient;
    private LocationClientOption mOption;

    /**
     * Chosen share target: 0 means none, so the app goes straight to streaming; 1 is
     * WEIXIN_CIRCLE, 2 QQ, 3 WEIXIN, 4 SINA and 5 QZONE. doSuccess switches on this value after
     * START_LIVE succeeds.
     */
    private int startType = 0;

    /**
     * Holds at most one value, the same number as startType while a target is selected. onClick
     * uses it to tell a second tap on the selected icon, which deselects it, from a tap on a new
     * icon.
     */
    private List<Integer> all = new ArrayList<>();
    private LocationClient locationClient;

    private WangHongBean wangHongBean;

    /**
     * Set once START_LIVE succeeds. Together with wangHongBean, it makes onResume jump to the
     * streaming screen when the user comes back from a share.
     */
    private boolean is_live = false;

    @BindView(R.id.cover_image)
    ImageView cover_image;
    @BindView(R.id.content)
    RelativeLayout content;

    /**
     * Local path of the picked cover. While it is empty or null, START_LIVE posts without a file.
     */
    private String bg_img;

    public int statusBarHeight;

    /**
     * The handler is created with the activity, so message 1 from the location callback updates
     * the address label on the main thread. Any exception thrown there is swallowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {

                    livestep1_activity_adress.setText(City);
                }
            } catch (Exception e) {
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runtime permission request codes: 0 covers camera plus storage for the cover picker, 6
     * covers coarse location, and 3 covers audio before starting. onRequestPermissionsResult acts
     * only on 6, so after granting any of the others the user has to tap again.
     */
    public static final int READ_CONTACTS_REQUEST_CODE = 0;
    public static final int READ_CONTACTS_REQUEST_CODE1 = 6;
    public static final int RECORD_AUDIO_PERMISDSION = 3;


    /**
     * Order matters here. The layout must be set before findViewById runs and before the preview
     * views are handed to the streaming manager. The popup and the click wiring follow, and the
     * keyboard listener is added last.
     */
    @Override
    protected void initView() {

        setContentView(R.layout.activity_live_step1);

        // Lets the layout draw under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        AspectFrameLayout afl = (AspectFrameLayout) findViewById(R.id.cameraPreview_afl);
        afl.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        mCameraPreviewFrameView = (GLSurfaceView) findViewById(R.id.cameraPreview_surfaceView);

        CameraStreamingSetting.CAMERA_FACING_ID facingId =
                chooseCameraFacingId();

        // Uses software codecs for both video and audio. prepare gets the chosen camera facing and
        // null as its second argument; capture itself starts only in onResume.
        mRTCStreamingManager = new RTCMediaStreamingManager(getApplicationContext(), afl,
                mCameraPreviewFrameView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        CameraStreamingSetting csc = new CameraStreamingSetting();
        csc.setCameraFacingId(facingId);

        mRTCStreamingManager.prepare(csc, null);

        Init();

        findAllView();

        addLayoutListener(content, livestep1_activity_start);
    }

    /**
     * Picks the third camera facing if the device reports one, otherwise the front camera, and the
     * back camera as the last choice.
     */
    private CameraStreamingSetting.CAMERA_FACING_ID chooseCameraFacingId() {
        if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        } else if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
    }

    /**
     * Loads the cached user, whose id and token every server request needs, and wires the click
     * listeners. It then asks for camera access through MPermissions and starts location once
     * coarse location is available.
     */
    private void findAllView() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);

        back.setOnClickListener(this);
        livestep1_activity_start.setOnClickListener(this);
        livestep1_activity_fm.setOnClickListener(this);
        qzone.setOnClickListener(this);
        weibo.setOnClickListener(this);
        weixin.setOnClickListener(this);
        qq.setOnClickListener(this);
        pengyouqun.setOnClickListener(this);

        livestep1_activity_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tv_content = livestep1_activity_title.getText().toString();
                if (tv_content != null && !tv_content.equals("")) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //动态获取权限
        MPermissions.requestPermissions(StartLiveStep1Activity.this, MY_PERMISSIONS_REQUEST_CAMERA, Manifest.permission.CAMERA);

        // On API 23 and above, location starts only when the permission is already held; otherwise
        // request code 6 is sent. Below 23 it starts directly. If initLBS fails, mClient stays
        // null, and the catch here swallows the exception that follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(StartLiveStep1Activity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(StartLiveStep1Activity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,}, READ_CONTACTS_REQUEST_CODE1);
            } else {
                try {
                    initLBS();
                    setListener();
                    // If the runtime request is granted later, onRequestPermissionsResult starts
                    // location instead.
                    mClient.start();
                    mClient.requestLocation();
                } catch (Exception e) {
                }
            }
        } else {
            try {
                initLBS();
                setListener();
                mClient.start();
                mClient.requestLocation();
            } catch (Exception e) {
            }
        }

    }

    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 10;
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 11;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes results on to the permission proxy by request code. This method
        // itself handles only code 6, and only when the first result is a grant.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as from a cancelled request, skips location.
        if (requestCode == READ_CONTACTS_REQUEST_CODE1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                initLBS();
                setListener();
                mClient.start();
                mClient.requestLocation();
            } catch (Exception e) {
            }
        }
    }

    @PermissionGrant(MY_PERMISSIONS_REQUEST_READ_CONTACTS)
    public void requestSdcardSuccess() {
    }

    @PermissionDenied(MY_PERMISSIONS_REQUEST_READ_CONTACTS)
    public void requestSdcardFailed() {
    }

    private int viewhight;

    /**
     * Keeps scroll, the start button, above the soft keyboard. On each layout pass it measures how
     * much of the root view lies below the visible frame, minus the navigation bar height; more
     * than 100 px counts as the keyboard being open.
     */
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {

                        Rect rect = new Rect();
                        main.getWindowVisibleDisplayFrame(rect);

                        int mainInvisibleHeight = main.getRootView()
                                .getHeight()
                                - rect.bottom
                                - SystemBarUtil.getNavigationBarHeight(StartLiveStep1Activity.this);

                        // Example: a root height of 1920, a visible bottom of 1100 and a nav bar
                        // of 120 give 700 hidden, so the keyboard counts as open. A button at y
                        // 1500 with height 100 ends 500 px below the frame, so main scrolls up by
                        // 500. A hidden height of 100 or less resets the scroll to 0.
                        if (mainInvisibleHeight > 100) {

                            int[] location = new int[2];

                            scroll.getLocationInWindow(location);

                            int srollHeight = (location[1] + scroll.getHeight())
                                    - rect.bottom;

                            // The scroll is applied only while the title is empty; once text is
                            // entered, the view is left where it is.
                            if (!(livestep1_activity_title.getText().toString() == null || livestep1_activity_title.getText().toString().equals(""))) {
                            } else {
                                main.scrollTo(0, srollHeight);
                            }
                        } else {
                            main.scrollTo(0, 0);
                        }
                    }
                });
    }


    /**
     * Registers a one-shot listener: each callback stops mClient, so only the first result is
     * used. A result without an address string changes nothing. Otherwise city, district and
     * coordinates are saved, and message 1 posts the city to the label.
     */
    private void setListener() {

        mClient.registerLocationListener(new BDLocationListener() {

            public void onReceivePoi(BDLocation arg0) {
            }

            @Override
            public void onReceiveLocation(BDLocation arg0) {
                Message message = new Message();
                if (arg0.getAddrStr() == null) {
                }

                if (arg0.getAddrStr() != null) {
                    City = arg0.getCity();
                    District = arg0.getDistrict();
                    positions[0] = arg0.getLatitude();
                    positions[1] = arg0.getLongitude();

                    message.what = 1;
                    handler.sendMessage(message);
                }
                mClient.stop();
            }
        });
    }

    /**
     * Builds the location client with GPS on, bd09ll coordinates, full address data so that city
     * and district are filled, a 100 ms scan interval and cached results turned off. If
     * construction throws, the error is printed and mClient is not replaced.
     */
    private void initLBS() {
        try {
            mOption = new LocationClientOption();
            mOption.setOpenGps(true);
            mOption.setCoorType("bd09ll");
            mOption.setAddrType("all");
            mOption.setScanSpan(100);
            mOption.disableCache(true);// 禁止启用缓存定位
            mClient = new LocationClient(this, mOption);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the cover photo popup: full width, wrapped height, focusable and closed by an outside
     * touch. Tapping the backdrop or cancel only closes it. Tapping the choose row opens the
     * single-image picker under request 1005; on API 23 and above it first requests camera and
     * storage with code 0 if either is missing.
     */
    public void Init() {
        pop = new PopupWindow(StartLiveStep1Activity.this);

        View view = getLayoutInflater().inflate(R.layout.startlive_photo_pop, null, false);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_choose_photo);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView bt1 = (TextView) view.findViewById(R.id.cancel_btn);

        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        ll_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(StartLiveStep1Activity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(StartLiveStep1Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(StartLiveStep1Activity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, READ_CONTACTS_REQUEST_CODE);
                    } else {
                        startActivityForResult(new Intent(StartLiveStep1Activity.this, CustomPictureSelectorView.class).putExtra("maxCount", 1), 1005);
                    }
                } else {
                    startActivityForResult(new Intent(StartLiveStep1Activity.this, CustomPictureSelectorView.class).putExtra("maxCount", 1), 1005);
                }
                // The popup closes whether the picker opened or a permission request was sent.
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    private ProgressDialog dialog;

    /**
     * Both requests send uid and token from userBean, so findAllView must have loaded the user
     * first. ISPAY posts to is_user. START_LIVE shows a progress dialog and then posts the title
     * and location, uploading the cover when one was picked.
     */
    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        HashMap<String, String> map = new HashMap<>();
        List<PostFormBuilder.FileInput> files = new ArrayList<>();
        switch (what) {
            case ISPAY:

                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(ISPAY, Host.hostUrl + "/App/Index/is_user", map);

                break;
            case START_LIVE:

                dialog = ProgressDialog.show(this, "", "正在进入直播，请稍候");

                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());

                String title = livestep1_activity_title.getText().toString();
                map.put("title", title);

                // log takes the longitude and lag the latitude. When either coordinate is still 0,
                // meaning no location has arrived, the fixed strings 32 and 121 are sent instead.
                if (positions[0] == 0 || positions[1] == 0) {
                    map.put("log", "32");
                    map.put("lag", "121");
                } else {
                    map.put("log", positions[1] + "");
                    map.put("lag", positions[0] + "");
                }

                // The cover is scaled through ImageFactory.ratio with 480 and 800 and written to a
                // path made from the external cache directory path plus the current time in ms. It
                // is then sent as form field 1 with the file name 1.jpg.
                if (!TextUtils.isEmpty(bg_img)) {
                    String out_path = getExternalCacheDir().getPath() + System.currentTimeMillis() + ".jpg";
                    ImageFactory imageFactory = new ImageFactory();
                    try {
                        imageFactory.storeImage(imageFactory.ratio(bg_img, 480f, 800f), out_path);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    files.add(new PostFormBuilder.FileInput("1", "1.jpg", new File(out_path)));
                    uploadFile(START_LIVE, Host.hostUrl + "/App/Index/start_live", map, files);
                } else {
                    getDataWithPost(START_LIVE, Host.hostUrl + "/App/Index/start_live", map);
                }
                break;
        }
    }

    public RTCMediaStreamingManager mRTCStreamingManager;
    private GLSurfaceView mCameraPreviewFrameView;
    public CameraStreamingSetting cameraStreamingSetting;

    /**
     * Logo thumbnail attached to every share link.
     */
    final UMImage image = new UMImage(StartLiveStep1Activity.this, R.drawable.logo_icon);

    /**
     * Only reports the share outcome with a toast; moving on to the stream happens in onResume,
     * not here.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(StartLiveStep1Activity.this, "分享成功", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(StartLiveStep1Activity.this, "分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Logger.e("++++++++++++++:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(StartLiveStep1Activity.this, "分享取消", Toast.LENGTH_SHORT).show();

        }
    };

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        switch (what) {
            // ISPAY result 1 re-enables the start button and offers to open CertificationActivity.
            // Result 2 hides the keyboard and logs into the chat service with the lowercased user
            // name; START_LIVE is sent only after that login succeeds.
            case ISPAY:
                if (result.equals("1")) {
                    livestep1_activity_start.setEnabled(true);

                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setMessage("根据国家相关的法律法规，开启直播必须要进行实名认证审核，是否去认证");
                    builder.setPositiveButton("现在去", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(CertificationActivity.class);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else if (result.equals("2")) {
                    KeyBoardUtils.hideKeyboard(livestep1_activity_title);

                    EMClient.getInstance().login(userBean.getHx_username().toLowerCase(), userBean.getHx_password(), new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            // runOnUiThread puts the START_LIVE request, which opens a
                            // ProgressDialog, on the UI thread, whatever thread the login callback
                            // runs on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startRequestData(START_LIVE);
                                }
                            });
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }

                        @Override
                        public void onError(int i, final String s) {
                            // For error code 200 the client logs out first. In every error case
                            // the button is re-enabled so the user can tap again.
                            if (i == 200) {
                                EMClient.getInstance().logout(true);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    livestep1_activity_start.setEnabled(true);
                                    Toast.makeText(StartLiveStep1Activity.this, "登录失败，无法开启直播,请再次点击开启", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
                break;
            case START_LIVE:
                // Exceptions from dismiss are ignored, so the reply is still parsed.
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {

                    }
                }
                // The reply is parsed into WangHongBean, and its url becomes the share link.
                // is_live is set before the branch so that, after a share, onResume opens the
                // stream.
                Gson gson = new Gson();
                wangHongBean = gson.fromJson(result, WangHongBean.class);
                is_live = true;

                UMWeb web = new UMWeb(wangHongBean.getUrl());
                web.setThumb(image);
                web.setTitle("嘿！你的好友「" + userBean.getUsername() + "」 正在直播");

                // startType 0 opens CapStreamingActivity as role 1 with the bean and closes this
                // screen. Values 1 to 5 send the same link and text to one platform and leave the
                // hand-off to onResume.
                switch (startType) {
                    case 0:
                        Intent intent = new Intent(StartLiveStep1Activity.this, CapStreamingActivity.class);
                        intent.putExtra("role", 1);
                        intent.putExtra("wanghongbean", wangHongBean);
                        startActivity(intent);
                        finish();
                        break;
                    case 1:
                        new ShareAction(StartLiveStep1Activity.this).withMedia(web).withText("这么多人在强势围观" + userBean.getUsername() + "难道想再直播间里搞事情？").setCallback(umShareListener).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                        break;
                    case 2:
                        new ShareAction(StartLiveStep1Activity.this).withMedia(web).withText("这么多人在强势围观" + userBean.getUsername() + "难道想再直播间里搞事情？").setCallback(umShareListener).setPlatform(SHARE_MEDIA.QQ).share();
                        break;
                    case 3:
                        new ShareAction(StartLiveStep1Activity.this).withMedia(web).withText("这么多人在强势围观" + userBean.getUsername() + "难道想再直播间里搞事情？").setCallback(umShareListener).setPlatform(SHARE_MEDIA.WEIXIN).share();
                        break;
                    case 4:
                        new ShareAction(StartLiveStep1Activity.this).withMedia(web).withText("这么多人在强势围观" + userBean.getUsername() + "难道想再直播间里搞事情？").setCallback(umShareListener).setPlatform(SHARE_MEDIA.SINA).share();
                        break;
                    case 5:
                        new ShareAction(StartLiveStep1Activity.this).withMedia(web).withText("这么多人在强势围观" + userBean.getUsername() + "难道想再直播间里搞事情？").setCallback(umShareListener).setPlatform(SHARE_MEDIA.QZONE).share();
                        break;
                }
                break;
        }
    }

    /**
     * The share icons act as a radio group that also allows no choice. Tapping the selected icon
     * clears all, sets startType to 0 and restores the plain image. Tapping another icon stores
     * its number in all and startType, lights it and resets the other four. Example: with QQ
     * selected (all is [2]), tapping weibo gives all [4] and startType 4.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pengyouqun:
                if (all.contains(1)) {
                    all.clear();
                    startType = 0;
                    pengyouqun.setImageResource(R.drawable.zhibopengyouquan);
                } else {
                    all.clear();
                    all.add(1);
                    startType = 1;
                    pengyouqun.setImageResource(R.drawable.zhibopengyouquan_on);
                    qq.setImageResource(R.drawable.zhiboqq);
                    weixin.setImageResource(R.drawable.zhiboweixin);
                    weibo.setImageResource(R.drawable.zhiboweibo);
                    qzone.setImageResource(R.drawable.zhiboqzone);
                }
                break;
            case R.id.qq:
                if (all.contains(2)) {
                    all.clear();
                    startType = 0;
                    qq.setImageResource(R.drawable.zhiboqq);
                } else {
                    all.clear();
                    all.add(2);
                    startType = 2;
                    qq.setImageResource(R.drawable.zhiboqq_on);
                    pengyouqun.setImageResource(R.drawable.zhibopengyouquan);
                    weixin.setImageResource(R.drawable.zhiboweixin);
                    weibo.setImageResource(R.drawable.zhiboweibo);
                    qzone.setImageResource(R.drawable.zhiboqzone);
                }
                break;
            case R.id.weixin:
                if (all.contains(3)) {
                    all.clear();
                    startType = 0;
                    weixin.setImageResource(R.drawable.zhiboweixin);
                } else {
                    all.clear();
                    all.add(3);
                    startType = 3;
                    weixin.setImageResource(R.drawable.zhiboweixin_on);

                    weibo.setImageResource(R.drawable.zhiboweibo);
                    qzone.setImageResource(R.drawable.zhiboqzone);
                    qq.setImageResource(R.drawable.zhiboqq);
                    pengyouqun.setImageResource(R.drawable.zhibopengyouquan);
                }
                break;
            case R.id.weibo:
                if (all.contains(4)) {
                    all.clear();
                    startType = 0;
                    weibo.setImageResource(R.drawable.zhiboweibo);
                } else {
                    all.clear();
                    all.add(4);
                    startType = 4;
                    weibo.setImageResource(R.drawable.zhiboweibo_on);
                    weixin.setImageResource(R.drawable.zhiboweixin);
                    qzone.setImageResource(R.drawable.zhiboqzone);
                    qq.setImageResource(R.drawable.zhiboqq);
                    pengyouqun.setImageResource(R.drawable.zhibopengyouquan);
                }
                break;
            case R.id.qzone:
                if (all.contains(5)) {
                    all.clear();
                    startType = 0;
                    qzone.setImageResource(R.drawable.zhiboqzone);
                } else {
                    all.clear();
                    all.add(5);
                    startType = 5;
                    qzone.setImageResource(R.drawable.zhiboqzone_on);
                    qq.setImageResource(R.drawable.zhiboqq);
                    pengyouqun.setImageResource(R.drawable.zhibopengyouquan);
                    weibo.setImageResource(R.drawable.zhiboweibo);
                    weixin.setImageResource(R.drawable.zhiboweixin);
                }
                break;
            case R.id.livestep1_activity_start://开启直播

                // Without the audio permission, the tap only requests it with code 3, and the
                // check runs again on the next tap.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.RECORD_AUDIO},
                                RECORD_AUDIO_PERMISDSION);
                    } else {
                        // The button is disabled to stop a double request; doFailed, ISPAY
                        // result "1" and a failed chat login turn it back on.
                        livestep1_activity_start.setEnabled(false);
                        startRequestData(ISPAY);
                    }
                } else {
                    livestep1_activity_start.setEnabled(false);
                    startRequestData(ISPAY);
                }

                break;
            case R.id.livestep1_activity_fm:
                // The keyboard is hidden before the popup slides in at the bottom of parentView.
                KeyBoardUtils.hideKeyboard(livestep1_activity_title);
                //显示窗口
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.back:
                KeyBoardUtils.hideKeyboard(livestep1_activity_title);
                finish();
                break;
        }
    }

    /**
     * For picker result 1005, takes the first ImgBean, stores its path as the cover and loads it
     * into cover_image. A cancelled pick or an empty list leaves the previous cover in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1005:
                if (resultCode == RESULT_OK) {
                    List<ImgBean> imgBeens = (List<ImgBean>) data.getSerializableExtra("imgBeans");
                    if (imgBeens.size() > 0) {
                        ImgBean bean = imgBeens.get(0);
                        if (bean != null) {
                            bg_img = bean.getPath();
                            Glide.with(this).load(bg_img).into(cover_image);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Any failed request re-enables the start button that onClick disabled. It also closes the
     * progress dialog if START_LIVE had opened one.
     */
    @Override
    protected void doFailed(int what, int from, String error) {
        super.doFailed(what, from, error);
        livestep1_activity_start.setEnabled(true);
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Releases the streaming manager created in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRTCStreamingManager.destroy();
    }

    @Override
    protected void onPause() {
        // Capture stops while the screen is hidden and restarts in onResume.
        super.onPause();
        mRTCStreamingManager.stopCapture();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * If START_LIVE has already succeeded (is_live and wangHongBean are both set), the activity
     * goes straight to the stream and finishes; this is how a share flow ends. Camera capture then
     * restarts for the preview.
     */
    @Override
    protected void onResume() {

        if (is_live && wangHongBean != null){
            start_live();
        }

        super.onResume();
        //开启预览
        mRTCStreamingManager.startCapture();
    }

    /**
     * Same hand-off as startType 0 in doSuccess: role 1, the bean under the key wanghongbean, then
     * finish.
     */
    private void start_live() {
        Intent intent = new Intent(StartLiveStep1Activity.this, CapStreamingActivity.class);
        intent.putExtra("role", 1);
        intent.putExtra("wanghongbean", wangHongBean);
        startActivity(intent);
        finish();
    }
}
