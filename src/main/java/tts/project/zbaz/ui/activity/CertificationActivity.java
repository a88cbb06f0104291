/*
 * Runs real-name verification through an account authorization. Tapping the verify button posts
 * the built auth parameters to get_sign. The reply is appended as the signature and handed to
 * AuthTask on a background thread, and the result comes back through mHandler on the main thread.
 * When the status and result code mark success, the returned auth code is posted to
 * alipay_approve, whose reply is shown as a toast before the activity finishes. The fields info
 * and code carry data between these steps: info is set before the GETSIGN reply arrives, and code
 * before APPROVE is sent.
 */
package tts.project.zbaz.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.alipay.AuthResult;
import tts.project.zbaz.ui.alipay.OrderInfoUtil2_0;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 实名认证
 */

public class CertificationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.activity_btn_rz)
    TextView activity_btn_rz;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * GETSIGN and APPROVE are request indexes passed to startRequestData and echoed back to
     * doSuccess. SDK_AUTH_FLAG is a Message.what value and is handled only by mHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private static final int GETSIGN = 0;
    private static final int APPROVE = 1;
    private UserBean userBean;
    private String info;
    private String code;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_person_certification);
        findAllView();
    }

    private void findAllView() {
        // The user id and token for both requests come from this bean, which is read once when the
        // view is built.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        titleTxt.setText("实名认证");
        RLBtn.setOnClickListener(this);
        activity_btn_rz.setOnClickListener(this);
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> map = new ArrayMap<>();
        switch (index) {
            case GETSIGN:
                // The unsigned parameter string is kept in info because doSuccess must join this
                // same string with the signature the server returns.
                Map<String, String> authInfoMap =
                        OrderInfoUtil2_0.buildAuthInfoMap(userBean.getUser_id());
                info = OrderInfoUtil2_0.buildOrderParam(authInfoMap);
                map.put("params", info);
                getDataWithPost(GETSIGN, Host.hostUrl + "/App/User/get_sign", map);
                break;
            case APPROVE:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("code", code);
                getDataWithPost(APPROVE, Host.hostUrl + "/App/User/alipay_approve", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case GETSIGN:
                // response is taken as the bare signature text and appended to info by authV2.
                authV2(info, response);
                break;
            case APPROVE:
                // The approve reply text is shown as it is, and the screen closes whatever that
                // text says.
                Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    public void authV2(String info, String sign) {
        // For example, info "a=1&b=2" and sign "xyz" give "a=1&b=2&sign=xyz".
        final String authInfo = info + "&sign=" + sign;
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(CertificationActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                // The result map reaches the UI thread through mHandler, because the toast and the
                // follow-up request are made there.
                mHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(),
                            "200")) {
                        // The APPROVE request is sent only in this branch, carrying the auth code
                        // just stored.
                        code = authResult.authCode;
                        startRequestData(APPROVE);
                    } else {
                        Toast.makeText(CertificationActivity.this, "授权失败",
                                Toast.LENGTH_SHORT).show();
                        code = authResult.authCode;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        // The verify button starts the chain with GETSIGN, and RLBtn closes the screen.
        switch (v.getId()) {
            case R.id.activity_btn_rz:
                startRequestData(GETSIGN);
                break;
            case R.id.RLBtn:
                finish();
                break;
        }
    }
}
