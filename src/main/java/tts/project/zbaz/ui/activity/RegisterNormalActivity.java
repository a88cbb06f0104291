/*
 * Runs a phone-number sign-up screen: it sends an SMS code on request, checks the entered fields,
 * and posts the registration with the last known location. It then logs the new user into the chat
 * service and stores the session. initView inflates the layout, asks for coarse location
 * permission or starts location directly, and wires the click listeners. Clicks lead into
 * startRequestData, and its POST results come back through doSuccess or doFailed, keyed by the
 * same request constants. Location fixes write into the shared position array, which the
 * registration request reads at send time, and onDestroy stops the location client.
 */
package tts.project.zbaz.ui.activity;

import android.Manifest;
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

import tts.moudle.api.utils.TextUtils;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.LightStatusBarUtils;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.RomUtils;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.view.login.LogBoxView;

public class RegisterNormalActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.login_phone)
    LogBoxView loginPhone;
    private String phonenum;
    @BindView(R.id.login_code)
    LogBoxView loginCode;
    private String password;
    @BindView(R.id.bt_login)
    Button btLogin;

    public int statusBarHeight;
    private UserBean userBean;
    private String pwd;
    private String repassword;

    @BindView(R.id.login_pwd)
    LogBoxView login_pwd;

    @BindView(R.id.confirm_pwd)
    LogBoxView confirm_pwd;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Request codes passed to getDataWithPost and switched on in startRequestData and doSuccess.
     */
    public static final int DATA = 0;
    public static final int SMS_VERIFY = 1;
    public static final int THIRD_LOGIN = 2;
    /**
     * Latitude at index 0 and longitude at index 1, both 0.0 until the first fix arrives.
     * startRequestData(DATA) sends whatever values are present at that moment.
     */
    private double[] position = new double[2];

    @Override
    protected void initView() {
        setContentView(R.layout.register_fragment);
        initData();
        initScreen();
        btLogin.setOnClickListener(this);
        back.setOnClickListener(this);
        // The click only sends the SMS request; loginCode.startTime() is called later, in
        // doSuccess, after that request succeeds.
        loginCode.setMaxTime(60).setOnCodeClickListener(new LogBoxView.onCodeClickListener() {
            @Override
            public void OK() {
                startRequestData(SMS_VERIFY);
            }
        });
        login_pwd.setNumbertype();
        confirm_pwd.setNumbertype();
    }

    /**
     * Request code for the location permission request, matched again in
     * onRequestPermissionsResult.
     */
    public static final int READ_CONTACTS_REQUEST_CODE = 3;

    /**
     * On API 23 and above, location starts here only when the permission is already granted.
     * Otherwise onRequestPermissionsResult starts it once the user grants it.
     */
    private void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 申请定位权限
                ActivityCompat.requestPermissions(this, new
                                String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        READ_CONTACTS_REQUEST_CODE);
            } else {
                getLocation();
            }
        } else {
            // Below API 23 there is no runtime permission check, so location starts at once.
            getLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because a single permission was requested. The
        // locationClient null check keeps a repeated grant callback from creating a second client.
        if (requestCode == READ_CONTACTS_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && locationClient == null) {
            getLocation();
        }
    }

    private ProgressDialog dialog;
    private boolean isFirst;

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> map = new ArrayMap<>();
        switch (index) {
            case DATA:
                // The dialog is kept in a field so that the chat login callbacks and doFailed can
                // dismiss it.
                dialog = ProgressDialog.show(this, "", "正在注册，请稍候");
                // phonenum, password and pwd were filled and checked by onClick before DATA is
                // requested; password holds the loginCode text and is sent as yzm.
                map.put("phone", phonenum);
                map.put("yzm", password);
                map.put("pwd", pwd);
                // log gets the longitude from position[1] and lag the latitude from position[0].
                // With no fix yet, both are sent as the string "0.0".
                map.put("log", position[1] + "");
                map.put("lag", position[0] + "");
                getDataWithPost(DATA, tts.moudle.api.Host.hostUrl + "/App/Login/register_new", map);
                break;
            case SMS_VERIFY:
                // The phone number is read here too, because a code can be requested before the
                // register button is pressed. An empty number stops with a toast and nothing is
                // posted.
                phonenum = loginPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phonenum)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                map.put("mobile", phonenum);
                map.put("type", "1");
                getDataWithPost(SMS_VERIFY, tts.moudle.api.Host.hostUrl + "/App/Login/sendSMS", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        switch (what) {
            case DATA:
                // The registration response is parsed straight into UserBean, and its chat
                // username is lowercased for the login.
                userBean = new Gson().fromJson(result, UserBean.class);
                // Logs out any current chat session before logging in the newly registered
                // account.
                EMClient.getInstance().logout(true);
                EMClient.getInstance().login(userBean.getHx_username().toLowerCase(),
                        userBean.getHx_password(), new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // Exceptions from dismiss are caught and ignored so that the
                                // session saving below still runs.
                                if (dialog != null) {
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception ex) {

                                    }
                                }
                                // The user object, plus its img, username, uid and token, is
                                // stored in preferences and set on the SpSingleInstance holder.
                                SPUtils.saveObJ1(getApplicationContext(), "user_bean111222", userBean);
                                SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
                                SPUtils.saveString(RegisterNormalActivity.this, "img", userBean.getImg());
                                SPUtils.saveString(RegisterNormalActivity.this, "username",
                                        userBean.getUsername());
                                SPUtils.saveString(RegisterNormalActivity.this, "uid",
                                        userBean.getUser_id());
                                SPUtils.saveString(RegisterNormalActivity.this,
                                        "token", userBean.getToken());
                                // When the stored IS_FIRST1111 string is empty the user goes to
                                // RecommendedActivity; any other value goes to MainActivity.
                                startActivity(new Intent(RegisterNormalActivity.this, SPUtils.getString(RegisterNormalActivity.this, "IS_FIRST1111").isEmpty() ? RecommendedActivity.class : MainActivity.class));
                                // The push alias is set with a callback that ignores its result.
                                JPushInterface.setAlias(RegisterNormalActivity.this, userBean.getAlias(), new
                                        TagAliasCallback() {
                                            @Override
                                            public void gotResult(int i, String s, Set<String>
                                                    set) {
                                            }
                                        });
                                // The register screen is closed only after the next screen has
                                // been started.
                                finish();
                            }

                            @Override
                            public void onError(int i, String s) {
                                // Error code 200 runs the same storing, navigation and alias steps
                                // as onSuccess. Any other code shows a failure toast and leaves
                                // the user on this screen.
                                switch (i) {
                                    case 200:
                                        SPUtils.saveObJ1(getApplicationContext(), "user_bean111222", userBean);
                                        SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
                                        SPUtils.saveString(RegisterNormalActivity.this, "img", userBean.getImg());
                                        SPUtils.saveString(RegisterNormalActivity.this, "username",
                                                userBean.getUsername());
                                        SPUtils.saveString(RegisterNormalActivity.this, "uid",
                                                userBean.getUser_id());
                                        SPUtils.saveString(RegisterNormalActivity.this,
                                                "token", userBean.getToken());
                                        startActivity(new Intent(RegisterNormalActivity.this, SPUtils.getString(RegisterNormalActivity.this, "IS_FIRST1111").isEmpty() ? RecommendedActivity.class : MainActivity.class));
                                        JPushInterface.setAlias(RegisterNormalActivity.this, userBean.getAlias(), new
                                                TagAliasCallback() {
                                                    @Override
                                                    public void gotResult(int i, String s, Set<String>
                                                            set) {
                                                    }
                                                });
                                        finish();
                                        break;
                                    default:
                                        ToastUtils.showToast(getApplicationContext(), "消息登录失败");
                                        break;
                                }
                                // Here the dialog is dismissed after the switch, so it closes both
                                // on the 200 path and on the failure toast.
                                if (dialog != null) {
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception ex) {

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
                // The code countdown starts only after the server has accepted the SMS request.
                loginCode.startTime();
                isFirst = true;
                break;
            case THIRD_LOGIN:

                break;
        }
    }

    @Override
    protected void doFailed(int anInt, int id, String state) {
        // Every failure takes the default branch: the progress dialog, if one was shown, is
        // dismissed before the base class handles the error.
        switch (id) {
            default:
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception ex) {

                    }
                }
                super.doFailed(anInt, id, state);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                RegisterNormalActivity.this.finish();
                break;
            case R.id.bt_login:
                // All four fields are read again on each click and checked in order. The check
                // stops at the first empty field with that field's own toast, and only matching
                // passwords reach startRequestData(DATA).
                phonenum = loginPhone.getText().toString().trim();
                password = loginCode.getText().toString().trim();
                pwd = login_pwd.getText().toString().trim();
                repassword = confirm_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(phonenum)) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(repassword)) {
                    Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison uses the trimmed strings, so "abc " and "abc" count as equal.
                if (!pwd.equals(repassword)) {
                    Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                startRequestData(DATA);
                break;
        }
    }

    private void initScreen() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        // ROM types 1, 2 and 3 all get a light status bar; any other value keeps only the white
        // colour set above.
        switch (RomUtils.getLightStatausBarAvailableRomType()) {
            case 1:
                LightStatusBarUtils.setLightStatusBar(this, true);
                break;
            case 2:
                LightStatusBarUtils.setLightStatusBar(this, true);
                break;
            case 3:
                LightStatusBarUtils.setLightStatusBar(this, true);
                break;
        }

    }

    /**
     * 获取位置
     */
    public void getLocation() {
        // A new client is created on every call, which is why onRequestPermissionsResult skips
        // this call when a client already exists.
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setPriority(LocationClientOption.NetWorkFirst);
        option.setProdName("LocationDemo");
        option.setScanSpan(5000);
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();
        // Each fix delivered to this listener overwrites position, so registration sends the most
        // recent one received.
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null location leaves the previous coordinates in place.
                if (bdLocation != null) {
                    position[0] = bdLocation.getLatitude();
                    position[1] = bdLocation.getLongitude();
                }
            }
        });
    }

    private LocationClient locationClient;

    @Override
    protected void onDestroy() {
        // Only a started client is stopped. The null check covers the case where permission was
        // never granted and getLocation never ran.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through RegisterNormalActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}
