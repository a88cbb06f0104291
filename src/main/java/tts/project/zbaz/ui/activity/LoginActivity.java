/*
 * Checks that a phone number and password were entered, posts them to the login endpoint, parses
 * the reply into a UserBean and signs in to the chat service with that bean's chat name and
 * password. The request goes through the base class: startRequestData builds the form, and the
 * reply comes back in doSuccess or doFailed. Only after the chat sign-in reports success, or an
 * error with code 200, does enter store the user, set the push alias and open MainActivity. Any
 * other chat error leaves the user on this screen with a toast.
 */
package tts.project.zbaz.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 手机号登录: phone and password are checked by the server; the user it returns is signed in to
 * chat, stored like the other sign-in screens store it, and the main screen opens.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The only request code this screen sends, so doSuccess and doFailed never need to check what.
     */
    public static final int LOGIN = 1;
    private EditText phoneView, pwdView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        phoneView = (EditText) findViewById(R.id.login_phone_et);
        pwdView = (EditText) findViewById(R.id.login_pwd_et);
        findViewById(R.id.login_submit).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_third).setOnClickListener(this);
        findViewById(R.id.login_back).setOnClickListener(this);
    }

    /**
     * The register button keeps this screen under the new one, so back returns here; the
     * third-party button replaces it. Any other id falls to finish, which is how the back button
     * closes the screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_submit) {
            // The phone is trimmed before the check, but the password is not, so a password of
            // only spaces passes and is sent exactly as typed.
            if (TextUtils.isEmpty(phoneView.getText().toString().trim())) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(pwdView.getText().toString())) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            } else {
                // The code passes through the base class and comes back unchanged to doSuccess or
                // doFailed.
                startRequestData(LOGIN);
            }
        } else if (id == R.id.login_register) {
            startActivity(RegisterNormalActivity.class);
        } else if (id == R.id.login_third) {
            startActivity(SplashLogin.class);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void startRequestData(int what) {
        // The fields are read when the request is built, so the form carries whatever is in the
        // boxes at that moment.
        super.startRequestData(what);
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneView.getText().toString().trim());
        map.put("pwd", pwdView.getText().toString());
        getDataWithPost(LOGIN, Host.hostUrl + "/App/Login/login", map);
    }

    @Override
    protected void doSuccess(int what, String data) {
        super.doSuccess(what, data);
        final UserBean userBean = new Gson().fromJson(data, UserBean.class);
        // Ends any earlier chat session before signing in, so a session left over from another
        // account does not stay active.
        EMClient.getInstance().logout(true);
        // A null chat name becomes the empty string; otherwise the name is lowercased, so "User01"
        // signs in as "user01".
        String hx = userBean.getHx_username() == null ? "" : userBean.getHx_username().toLowerCase();
        // These callbacks are not assumed to run on the main thread; onError posts its toast
        // through runOnUiThread.
        EMClient.getInstance().login(hx, userBean.getHx_password(), new EMCallBack() {
            @Override
            public void onSuccess() {
                enter(userBean);
            }

            @Override
            public void onError(int code, String msg) {
                // Code 200 takes the same path as success; every other code only shows the toast.
                if (code == 200) enter(userBean);
                else runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginActivity.this, "消息登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Writes the user to several stores that other screens read: a whole-object copy under its
     * key, the in-memory singleton, and separate strings for img, username, uid and token.
     */
    private void enter(UserBean userBean) {
        SPUtils.saveObJ1(getApplicationContext(), "user_bean111222", userBean);
        SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
        SPUtils.saveString(this, "img", userBean.getImg());
        SPUtils.saveString(this, "username", userBean.getUsername());
        SPUtils.saveString(this, "uid", userBean.getUser_id());
        SPUtils.saveString(this, "token", userBean.getToken());
        // Binds push delivery to the server-given alias; the result is ignored.
        JPushInterface.setAlias(this, userBean.getAlias(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
        // CLEAR_TOP together with finish means back from MainActivity does not return to this
        // form.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void doFailed(int code, int what, String msg) {
        super.doFailed(code, what, msg);
        // A code of -1 or a null message shows a generic network error; otherwise the server's own
        // message is shown.
        Toast.makeText(this, code == -1 || msg == null ? "网络异常" : msg, Toast.LENGTH_SHORT).show();
    }
}
