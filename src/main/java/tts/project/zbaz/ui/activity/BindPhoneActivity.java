/*
 * Screen where a logged-in user links a phone number by SMS code. Tapping the code button checks
 * the number's format, disables the button, starts a 60-second countdown and posts a send-SMS
 * request. Tapping bind checks the number and a non-empty code, then posts both with the stored
 * user id and token. Requests and replies are paired by the SENDSMS and BOUND ids:
 * startRequestData builds each POST, and doSuccess shows a toast and, after binding, returns
 * result code 300 and closes.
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

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These request ids are passed to getDataWithPost and come back to doSuccess, which uses them
     * to tell the two calls apart.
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
        titleTxt.setText("手机绑定");
        RLBtn.setOnClickListener(this);
        bindphone_activity_bind.setOnClickListener(this);
        code_btn.setOnClickListener(this);
        // The user record is cached once here, and BOUND requests read uid and token from it; it
        // is not reloaded later on this screen.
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
                Toast.makeText(BindPhoneActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                break;
            case BOUND:

                Toast.makeText(BindPhoneActivity.this, response, Toast.LENGTH_SHORT).show();
                // The caller receives result code 300 through its activity result, with no data
                // intent attached.
                setResult(300);
                finish();
                break;

        }
    }


    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45,800 ms left shows "45秒".
            code_btn.setText(millisUntilFinished / 1000 + "秒");
        }

        public void onFinish() {
            // This re-enables the button that onClick disabled, and it is the only place in this
            // class that does so. The button therefore stays disabled for the whole minute,
            // whatever the send request's outcome.
            code_btn.setEnabled(true);
            code_btn.setText("发送验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to code_btn after the screen is destroyed.
        timer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_btn:

                // The button is disabled and the timer started before the request goes out, so
                // repeated taps cannot fire a second SMS while the countdown runs.
                if (TextUtils.isMobileNO(login_activity_et_input_phone.getText().toString())) {
                    v.setEnabled(false);
                    timer.start();//开启计时器
                    startRequestData(SENDSMS);
                } else {
                    Toast.makeText(this, "请输入有效手机号", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.bindphone_activity_bind:
                // Only the number's format and the code's non-emptiness are checked locally;
                // whether the code is correct is left to the server's reply.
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
