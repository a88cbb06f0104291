/*
 * Third-party sign-in screen: the Weibo, WeChat and QQ icons start a UMShareAPI OAuth flow, the
 * phone icon hands over to LoginActivity, and the close area just finishes. A completed OAuth
 * fills whitch and openid, then startRequestData(THIRD_LOGIN) posts them with the latest
 * coordinates to the third_login endpoint. doSuccess parses the reply into a UserBean and signs in
 * to the EMClient chat service with it. On success it stores the user in preferences and
 * SpSingleInstance, opens MainActivity, sets the JPush alias and closes. Meanwhile a Baidu
 * LocationClient, started once location permission is available, keeps position updated.
 */
package tts.project.zbaz.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.LightStatusBarUtils;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.RomUtils;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 登录界面
 */
@Deprecated
public class SplashLogin extends BaseActivity implements View.OnClickListener {
    /**
     * Request id for the third-party login post. startRequestData and doSuccess match it through
     * their literal case 2, so changing this value alone would break that link.
     */
    public static final int THIRD_LOGIN = 2;
    private UMShareAPI mShareAPI;
    @BindView(R.id.splash_wb)
    ImageView splash_wb;
    @BindView(R.id.splash_wx)
    ImageView splash_wx;
    @BindView(R.id.splash_qq)
    ImageView splash_qq;
    @BindView(R.id.splash_sj)
    ImageView splash_sj;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_regist_one_info)
    TextView tv_regist_one_info;
    /**
     * Which platform authorized last, as set in umAuthListener1: 1 WeChat, 2 QQ, 3 Weibo. It stays
     * 0 until an auth completes, and it is sent as the state field.
     */
    private int whitch;
    private String openid;
    private ProgressBar progressbar;
    private boolean isFirst;
    private LocationClient locationClient;
    /**
     * Latitude at index 0 and longitude at index 1, written by the location listener. Both start
     * at 0.0, which startRequestData treats as no fix.
     */
    private double[] position = new double[2];
    private UMAuthListener umAuthListener1 = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // WeChat reports the account id under openid, while QQ and Weibo report it under uid.
            // For any other platform whitch and openid keep their previous values and the request
            // still goes out.
            if (platform == SHARE_MEDIA.WEIXIN) {
                whitch = 1;
                openid = data.get("openid");
            } else if (platform == SHARE_MEDIA.QQ) {
                whitch = 2;
                openid = data.get("uid");
            } else if (platform == SHARE_MEDIA.SINA) {
                whitch = 3;
                openid = data.get("uid");
            }
            startRequestData(THIRD_LOGIN);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void initView() {
        // The layout is set before findAllView, which attaches listeners to the views of
        // activity_splash_login. initDate runs last because it may start location or a permission
        // prompt.
        setContentView(R.layout.activity_splash_login);
        applyKitKatTranslucency();
        initScreen();
        findAllView();
        initDate();
    }

    private void findAllView() {
        mShareAPI = UMShareAPI.get(this);
        splash_wb.setOnClickListener(this);
        splash_wx.setOnClickListener(this);
        splash_qq.setOnClickListener(this);
        splash_sj.setOnClickListener(this);
        RLBtn.setOnClickListener(this);
    }

    private void initDate() {
        SpannableString spannableString = new SpannableString("登录即代表你同意要站服务和隐私条款");
        // The string has 17 characters, so the span from 8 to 17 colours the last nine, the text
        // after 同意, in the accent colour. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // uncoloured.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 8, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_regist_one_info.setText(spannableString);
        tv_regist_one_info.setMovementMethod(LinkMovementMethod.getInstance());
        // A click anywhere on the text view, not just on the coloured part, opens the terms page
        // in HelpActivity.
        tv_regist_one_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashLogin.this, HelpActivity.class);
                intent.putExtra("URL", Host.hostUrl + "/App/User/clause");
                intent.putExtra("TITLE", "服务和隐私条款");
                startActivity(intent);
            }
        });
        // Before M the permission is granted at install, so location starts directly. From M on it
        // is requested at runtime with request code 0, which onRequestPermissionsResult matches to
        // start location once granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //申请权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //权限还没有授予，需要在这里写申请权限的代码
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            } else {
                //已经有权限
                getLocation();
            }
        } else {
            getLocation();
        }
    }

    private void applyKitKatTranslucency() {
        // KitKat translucent navigation/status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A translucent status bar lets the tint manager paint its own view behind it in
            // bg_lg. initScreen runs afterwards and sets the status bar colour again.
            setTranslucentStatus(true);
            SystemBarTintManager mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(R.color.bg_lg);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent-status bit and AND with its complement clears only that
            // bit, so other window flags stay as they were. setAttributes then applies the changed
            // flags to the window.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void initScreen() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        // All three recognised values turn on dark status-bar icons against the white colour set
        // above. Any other value leaves the icons as they are.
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
     * Each call builds and starts a new client. It is reached either directly from initDate or
     * from the permission result, never from both in one grant path.
     */
    public void getLocation() {
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); //打开gps
        option.setCoorType("bd09ll"); //设置坐标类型
        option.setPriority(LocationClientOption.NetWorkFirst); //设置网络优先
        option.setProdName("LocationDemo");
        // With a 5000 ms scan span the client keeps reporting about every five seconds. Each
        // report overwrites position, so the login request uses whatever fix arrived last.
        option.setScanSpan(5000);
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null location leaves the previous values in place.
                if (location != null) {
                    position[0] = location.getLatitude();
                    position[1] = location.getLongitude();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 0 is the one passed to requestPermissions in initDate. An empty result array
            // means the prompt was dismissed, and it is handled like a denial.
            case 0: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    getLocation();
                } else {
                    Toast.makeText(this, "获取权限失败", Toast.LENGTH_SHORT).show();
                    // permission denied
                }
                return;
            }
        }
    }

    //第三方登录
    @Override
    protected void startRequestData(int i) {
        // Only request id 2 builds a request; any other id just runs the superclass step.
        super.startRequestData(i);
        ArrayMap<String, String> map = new ArrayMap<>();
        switch (i) {
            case 2: {
                // state repeats whitch as text. If no auth has completed, whitch is 0 and no state
                // entry is added.
                switch (whitch) {
                    case 1: {
                        map.put("state", "1");
                    }
                    break;
                    case 2: {
                        map.put("state", "2");

                    }

                    break;
                    case 3: {
                        map.put("state", "3");
                    }
                    break;
                }
                map.put("openid", openid);
                // If either coordinate is exactly 0.0, no fix has arrived yet and the fixed pair
                // 121 and 32 is sent instead. Example: a fix of latitude 30.5 and longitude 114.3
                // sends log=114.3 and lag=30.5.
                if (position[0] != 0.0 && position[1] != 0.0) {
                    map.put("log", position[1] + "");
                    map.put("lag", position[0] + "");
                } else {
                    map.put("log", 121 + "");
                    map.put("lag", 32 + "");
                }


                // The reply comes back through doSuccess with the same id, 2.
                getDataWithPost(i, Host.hostUrl + "/App/Login/third_login", map);
            }


            break;
            default:
                break;
        }
    }

    @Override
    protected void doSuccess(int i, final String s) {
        super.doSuccess(i, s);
        switch (i) {
            case 2: {
                final UserBean userBean = new Gson().fromJson(s, UserBean.class);
                // Passing true to logout first ends any chat session still signed in, so the login
                // below does not run on top of an existing session.
                EMClient.getInstance().logout(true);//登录尝试前先清除是否已经登录
                // The chat user name is lowercased before login. The success path and error 200
                // below store the same data and leave the screen the same way.
                EMClient.getInstance().login(userBean.getHx_username().toLowerCase(), userBean.getHx_password(), new EMCallBack() {
                    @Override
                    public void onSuccess() {

                        // The user is stored several ways: the whole bean as an object, then
                        // image, name, user id and token as separate strings. It is also set on
                        // SpSingleInstance for in-memory use.
                        SPUtils.saveObJ1(getApplicationContext(), "user_bean111222", userBean);
                        SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
                        SPUtils.saveString(SplashLogin.this, "img", userBean.getImg());
                        SPUtils.saveString(SplashLogin.this, "username", userBean.getUsername());
                        SPUtils.saveString(SplashLogin.this, "uid", userBean.getUser_id());
                        SPUtils.saveString(SplashLogin.this, "token", userBean.getToken());
                        startActivity(new Intent(SplashLogin.this, MainActivity.class));
                        // The push alias is set after MainActivity is started, and its result is
                        // ignored.
                        JPushInterface.setAlias(SplashLogin.this, userBean.getAlias(), new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {

                            }
                        });
                        finish();
                    }

                    @Override
                    public void onError(int i, String s) {
                        // Error code 200 is handled like success and runs the same storage and
                        // navigation. Any other code leaves the user on this screen with no
                        // message.
                        switch (i) {
                            case 200: {
                                SPUtils.saveObJ1(getApplicationContext(), "user_bean111222", userBean);
                                SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
                                SPUtils.saveString(SplashLogin.this, "img", userBean.getImg());
                                SPUtils.saveString(SplashLogin.this, "username", userBean.getUsername());
                                SPUtils.saveString(SplashLogin.this, "uid", userBean.getUser_id());
                                SPUtils.saveString(SplashLogin.this, "token", userBean.getToken());
                                startActivity(new Intent(SplashLogin.this, MainActivity.class));
                                JPushInterface.setAlias(SplashLogin.this, userBean.getAlias(), new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {

                                    }
                                });

                                finish();
                            }
                            break;

                        }
                    }

                    @Override
                    public void onProgress(int i, String s) {
                        Logger.e(s);

                    }
                });

            }


            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The client is stopped only if it was created and started, so nothing happens when
        // location permission was refused. After stopping, the reference is dropped.
        if (locationClient != null && locationClient.isStarted()) {
            //暂停定位
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_wb:
                mShareAPI.doOauthVerify(SplashLogin.this, SHARE_MEDIA.SINA, umAuthListener1);
                break;
            case R.id.splash_wx:
                mShareAPI.doOauthVerify(SplashLogin.this, SHARE_MEDIA.WEIXIN, umAuthListener1);
                break;
            case R.id.splash_qq:
                mShareAPI.doOauthVerify(SplashLogin.this, SHARE_MEDIA.QQ, umAuthListener1);
                break;
            // The phone option replaces this screen with LoginActivity, while RLBtn just closes
            // it.
            case R.id.splash_sj:
                startActivity(LoginActivity.class);
                finish();
                break;
            case R.id.RLBtn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so the OAuth flows started in onClick can finish and
        // report to umAuthListener1.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
