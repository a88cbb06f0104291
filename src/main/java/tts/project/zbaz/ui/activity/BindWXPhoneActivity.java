/*
 * Phone-binding screen titled for account linking. A valid-looking number enables an SMS-code
 * request and a 60-second countdown on the code button. A valid number plus a non-empty code posts
 * a bind request with the stored user id and token. doSuccess toasts the reply and closes the
 * screen after binding, without setting a result. doFailed toasts the error message before passing
 * control to the base handler.
 */
package tts.project.zbaz.ui.activity;

import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import java.util.HashMap;

import tts.moudle.api.Host;
import tts.moudle.api.utils.TextUtils;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.SpSingleInstance;

public class BindWXPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These request ids pair each POST built in startRequestData with its branch in doSuccess.
     */
    public static final int SENDSMS = 0;
    public static final int BOUND = 1;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.bindphone_activity_bind)
    TextView bindphone_activity_bind;

    @BindView(R.id.code_btn)
    TextView code_btn;

    @BindView(R.id.login_activity_et_input_phone)
    EditText login_activity_et_input_phone;
    @BindView(R.id.login_activity_et_input_password)
    EditText login_activity_et_input_password;


    private UserBean userBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_person_bindphone);
        findAllView();
    }


    private void findAllView() {
        titleTxt.setText("绑定账户");
        RLBtn.setOnClickListener(this);
        bindphone_activity_bind.setOnClickListener(this);
        code_btn.setOnClickListener(this);
        // The user record is loaded once here. BOUND reads uid and token from it, so it must be
        // set before the bind button can trigger a request.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        HashMap<String, String> map = new HashMap<>();
        switch (what) {
            case SENDSMS:
                map.put("mobile", login_activity_et_input_phone.getText().toString());
                map.put("type", "5");
                getDataWithPost(SENDSMS, Host.hostUrl + "/App/Login/sendSMS", map);
                break;
            case BOUND:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("phone", login_activity_et_input_phone.getText().toString());
                map.put("yzm", login_activity_et_input_password.getText().toString());
                getDataWithPost(BOUND, Host.hostUrl + "/App/User/bound_phone", map);
                break;

        }
    }

    @Override
    protected void doSuccess(int what, String response) {
        super.doSuccess(what, response);
        switch (what) {
            case SENDSMS:
                Toast.makeText(BindWXPhoneActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                break;
            case BOUND:
                // The server's response text becomes the toast. The screen then finishes without
                // calling setResult, so the caller sees the default canceled result.
                Toast.makeText(BindWXPhoneActivity.this, response, Toast.LENGTH_SHORT).show();
                finish();
                break;

        }
    }

    @Override
    protected void doFailed(int what, int code, String msg) {
        // The message is shown before delegating, so the user sees the server's text whatever the
        // base class does next.
        Toast.makeText(BindWXPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
        super.doFailed(what, code, msg);

    }

    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        public void onTick(long millisUntilFinished) {
            // For example, 7,200 ms remaining gives 7 by integer division and shows "7秒".
            code_btn.setText(millisUntilFinished / 1000 + "秒");
        }

        public void onFinish() {
            // Restores the button that onClick disabled; until this runs, no new code can be
            // requested, even after a failed send.
            code_btn.setEnabled(true);
            code_btn.setText("发送验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick writes to code_btn after the screen is destroyed.
        timer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_btn:
                if (TextUtils.isMobileNO(login_activity_et_input_phone.getText().toString())) {
                    // Disabling the button before the request keeps a double tap from sending two
                    // SMS messages.
                    v.setEnabled(false);
                    timer.start();//开启计时器
                    startRequestData(SENDSMS);
                } else {
                    Toast.makeText(this, "请输入有效手机号", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.bindphone_activity_bind:
                // The local checks cover only the number's format and an empty code; whether the
                // code is correct is left to the server.
                if (TextUtils.isMobileNO(login_activity_et_input_phone.getText().toString()) && !TextUtils.isEmpty(login_activity_et_input_password.getText().toString())) {
                    startRequestData(BOUND);
                } else {
                    Toast.makeText(this, "请输入有效手机号和验证码", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.RLBtn:
                finish();
                break;
        }
    }
}
