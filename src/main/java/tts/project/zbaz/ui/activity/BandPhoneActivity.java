/*
 * Binds a phone number to a third-party login. The user types a phone number and an SMS code, and
 * the activity posts them to the three_login endpoint together with the openid, state and unionid
 * from its launching intent and the last location fix. If the server returns a user, the activity
 * logs that user in to the chat client, stores the user and opens the next screen. initView runs
 * from BaseActivity.onCreate, reads the intent extras and starts location either at once or after
 * the permission result. The location listener fills the shared position array that the DATA
 * request reads. Requests go out through startRequestData with a what code that comes back to
 * doSuccess or doFailed.
 */
package tts.project.zbaz.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dou361.statusbar.StatusBarUtil;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.king.base.util.ToastUtils;

import java.util.Set;

import tts.moudle.api.Host;
import tts.moudle.api.utils.TextUtils;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.LightStatusBarUtils;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.RomUtils;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.view.login.LogBoxView;

/**
 * 第三方登录至绑定手机号
 */
public class BandPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these fields when setContentView runs in initView, so they are null before
     * that call.
     */
    @BindView(R.id.login_phone)
    LogBoxView loginPhone;
    @BindView(R.id.login_code)
    LogBoxView loginCode;
    @BindView(R.id.bt_login)
    Button btLogin;
    /**
     * Holds the latest fix, with latitude at index 0 and longitude at index 1, written by the
     * listener in getLocation. Both values stay 0.0 until a fix arrives, so a login sent before
     * then carries "0.0" for both coordinates.
     */
    private double[] position = new double[2];
    @BindView(R.id.back)
    ImageView back;
    /**
     * onClick reads the phone number and code from the input boxes, and phonenum is also read
     * again whenever a code is requested.
     */
    private String phonenum;
    private String password;
    /**
     * initView copies these third-party identifiers from the launching intent, and each stays null
     * if its extra was not supplied.
     */
    private String openid;
    private String state;
    private String unionid;
    private boolean isFirst;
    /**
     * These request codes are passed as what to getDataWithPost and come back to doSuccess and
     * doFailed, which use them to tell the two requests apart.
     */
    public static final int DATA = 0;
    public static final int SMS_VERIFY = 1;
    public static final int THIRD_LOGIN = 2;
    public static final int READ_CONTACTS_REQUEST_CODE = 3;
    /**
     * Only the login request shows this dialog. The chat login callbacks and doFailed dismiss it
     * when it is non-null and ignore any exception thrown by dismiss.
     */
    private ProgressDialog dialog;
    private String repassword;
    public int statusBarHeight;

    private UserBean userBean;
    /**
     * Only getLocation creates the client, and onRequestPermissionsResult checks it for null so
     * that a second client is never made.
     */
    private LocationClient locationClient;

    @Override
    protected void initView() {
        // setContentView must come first, because it binds the views that the following lines use.
        setContentView(R.layout.bindphone_fragment);
        initData();
        initScreen();
        btLogin.setOnClickListener(this);
        back.setOnClickListener(this);
        // The code box calls OK when its code button is pressed, which sends the SMS request; the
        // countdown starts only after that request succeeds.
        loginCode.setMaxTime(60)
                .setOnCodeClickListener(new LogBoxView.onCodeClickListener() {
                    @Override
                    public void OK() {
                        startRequestData(SMS_VERIFY);
                    }
                });
        openid = getIntent().getStringExtra("openid");
        state = getIntent().getStringExtra("state");
        unionid = getIntent().getStringExtra("unionid");
    }

    /**
     * On API 23 and above, location starts here only when coarse location is already granted.
     * Otherwise onRequestPermissionsResult starts it once the user grants it.
     */
    private void initData() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission
                    .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission
                        .ACCESS_COARSE_LOCATION}, READ_CONTACTS_REQUEST_CODE);
            } else {
                getLocation();
            }
        } else {
            getLocation();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, since exactly one permission was requested.
        if (requestCode == READ_CONTACTS_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && locationClient == null) {
            getLocation();
        }
    }


    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        ArrayMap<String, String> map = new ArrayMap<>();
        switch (what) {

            case DATA:
                // The DATA request is the only one that shows the progress dialog.
                dialog = ProgressDialog.show(this, "", "正在登陆，请稍候");
                map.put("phone", phonenum);
                map.put("yzm", password);
                map.put("type", "2");
                map.put("state", state);
                // For example, state "1" with unionid "u" sends unionid=u, while any other state,
                // including null, leaves out the unionid key.
                if ("1".equals(state)) {
                    map.put("unionid", unionid);
                }
                map.put("openid", openid);
                // log carries the longitude from index 1 and lag carries the latitude from index
                // 0; joining a double with "" gives text such as "0.0".
                map.put("log", position[1] + "");
                map.put("lag", position[0] + "");
                getDataWithPost(DATA, Host.hostUrl + "/App/Login/three_login", map);
                break;
            case SMS_VERIFY:
                // The phone box is read again here because the code button can be pressed before
                // the login button has stored phonenum. An empty number only shows a toast and
                // sends nothing.
                phonenum = loginPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phonenum)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    map.put("mobile", phonenum);
                    map.put("type", "2");
                    getDataWithPost(SMS_VERIFY, Host.hostUrl + "/App/Login/sendSMS", map);
                }
                break;
        }
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        switch (what) {
            case DATA:
                // The server result is parsed into a UserBean whose chat credentials are used
                // next, after any earlier chat session is logged out.
                userBean = new Gson().fromJson(result, UserBean.class);
                EMClient.getInstance().logout(true);
                // The chat username is lowercased before login, and the password is passed
                // unchanged.
                EMClient.getInstance().login(userBean.getHx_username().toLowerCase(), userBean.getHx_password(), new EMCallBack() {// 回调
                    @Override
                    public void onSuccess() {
                        if (dialog != null) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                        // The user is saved under the preference keys and in the in-memory
                        // singleton before this screen finishes, so the next screen can read it.
                        SPUtils.saveObJ1(getApplicationContext(), "user_bean111222", userBean);
                        SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
                        SPUtils.saveString(BandPhoneActivity.this, "img", userBean.getImg());
                        SPUtils.saveString(BandPhoneActivity.this, "username", userBean.getUsername());
                        SPUtils.saveString(BandPhoneActivity.this, "uid", userBean.getUser_id());
                        SPUtils.saveString(BandPhoneActivity.this, "token", userBean.getToken());
                        // An empty stored IS_FIRST1111 value opens RecommendedActivity, and any
                        // other value opens MainActivity.
                        startActivity(new Intent(BandPhoneActivity.this, SPUtils.getString(BandPhoneActivity.this, "IS_FIRST1111").isEmpty() ? RecommendedActivity.class : MainActivity.class));
                        // The push alias is set with a callback that ignores the result.
                        JPushInterface.setAlias(BandPhoneActivity.this, userBean.getAlias(), new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {

                            }
                        });
                        finish();
                    }

                    @Override
                    public void onError(int i, String s) {
                        // Error code 200 repeats the success path step for step. Any other code
                        // only shows a failure toast and leaves the user on this screen.
                        switch (i) {
                            case 200:
                                SPUtils.saveObJ1(getApplicationContext(), "user_bean111222", userBean);
                                SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
                                SPUtils.saveString(BandPhoneActivity.this, "img", userBean.getImg());
                                SPUtils.saveString(BandPhoneActivity.this, "username", userBean.getUsername());
                                SPUtils.saveString(BandPhoneActivity.this, "uid", userBean.getUser_id());
                                SPUtils.saveString(BandPhoneActivity.this, "token", userBean.getToken());
                                startActivity(new Intent(BandPhoneActivity.this, SPUtils.getString(BandPhoneActivity.this, "IS_FIRST1111").isEmpty() ? RecommendedActivity.class : MainActivity.class));
                                JPushInterface.setAlias(BandPhoneActivity.this, userBean.getAlias(), new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {

                                    }
                                });
                                finish();
                                break;
                            default:
                                ToastUtils.showToast(getApplicationContext(), "消息登录失败");
                                break;
                        }
                        // Unlike in onSuccess, the dialog is dismissed after the branch, whichever
                        // branch was taken.
                        if (dialog != null) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onProgress(int i, String s) {
                        Logger.e(s);
                    }
                });
                break;

            case SMS_VERIFY:
                // The code box countdown starts only after the server has accepted the SMS
                // request.
                loginCode.startTime();
                isFirst = true;
                break;
        }
    }


    @Override
    protected void doFailed(int what, int errorType, String msg) {
        // DATA and every other code share one path, which dismisses any open dialog and then lets
        // the base class report the failure.
        switch (what) {
            case DATA:
            default:
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {

                    }
                }
                super.doFailed(what, errorType, msg);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            //登陆按钮
            case R.id.bt_login:
                // An empty phone number is reported first, then an empty code, and the DATA
                // request is sent only when both are non-empty.
                phonenum = loginPhone.getText().toString().trim();
                password = loginCode.getText().toString().trim();
                if (TextUtils.isEmpty(phonenum)) Toast.makeText(this, "手机号不能为空", Toast
                        .LENGTH_SHORT).show();
                else if (TextUtils.isEmpty(password))
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                else {
                    startRequestData(DATA);
                }

                break;
        }
    }

    private void initScreen() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        // 获取是否是支持浅色的model
        int type = RomUtils.getLightStatausBarAvailableRomType();
        // ROM types 1, 2 and 3 switch to light status bar mode over the white bar, while other
        // values keep the colour set above.
        switch (type) {
            case 1:
            case 2:
            case 3:
                LightStatusBarUtils.setLightStatusBar(this, true);
                break;
        }
    }

    /**
     * 获取地理位置
     */
    public void getLocation() {
        // Each call creates a new client, which is why onRequestPermissionsResult skips the call
        // when a client already exists.
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Fixes come in the bd09ll coordinate system, network first, with a repeat interval of
        // 5000 set by setScanSpan.
        option.setCoorType("bd09ll");
        option.setPriority(LocationClientOption.NetWorkFirst);
        option.setProdName("LocationDemo");
        //间隔时间发起定位
        option.setScanSpan(5000);
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();
        // The listener is registered after start and requestLocation. It overwrites position on
        // each non-null fix, so the login request sends whichever fix arrived last.
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation != null) {
                    position[0] = bdLocation.getLatitude();
                    position[1] = bdLocation.getLongitude();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and the field cleared only when the client was started.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate has already called initView, whose setContentView bound
        // the views, so it binds the same fields again.
        ButterKnife.bind(this);

    }


}
