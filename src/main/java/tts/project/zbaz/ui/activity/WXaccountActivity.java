/*
 * Screen for binding a WeChat account. Tapping activity_btn_rz shows a loading overlay and posts
 * the user's uid and token to is_bound_phone; a reply of "1" opens BindWXPhoneActivity and closes
 * this screen. onActivityResult forwards every result to UMShareAPI, and an auth listener records
 * the WEIXIN openid when authorization completes. RLBtn closes the screen.
 */
package tts.project.zbaz.ui.activity;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 微信绑定
 */

public class WXaccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes; doSuccess handles APPROVE and ISBIND.
     */
    private static final int GETSIGN = 0;
    private static final int APPROVE = 1;
    private static final int ISBIND = 2;
    private static final int SDK_AUTH_FLAG = 2;
    public static final int THIRD_LOGIN = 3;//平台登录
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.ProgressBar)
    LinearLayout ProgressBar;
    private String code;
    private String info;
    private UserBean userBean;
    @BindView(R.id.activity_btn_rz)
    TextView activity_btn_rz;
    /**
     * Set to 1 by the auth listener when WEIXIN authorization completes.
     */
    private int whitch;
    private UMShareAPI mShareAPI;

    /**
     * WEIXIN openid taken from the auth result map; null until then.
     */
    private String openid;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_wxaccoun);
        findAllView();
    }

    private void findAllView() {
        // The uid and token for the ISBIND request come from this bean.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(WXaccountActivity.this);
        titleTxt.setText("绑定微信");
        RLBtn.setOnClickListener(this);
        activity_btn_rz.setOnClickListener(this);
    }

    @Override
    protected void startRequestData(int whitch) {
        super.startRequestData(whitch);
        ArrayMap<String, String> mRequestParam = new ArrayMap<String, String>();
        switch (whitch) {
            case ISBIND:
                // The overlay is shown before posting and hidden in doSuccess once the ISBIND
                // reply arrives.
                ProgressBar.setVisibility(View.VISIBLE);
                mRequestParam.put("uid", userBean.getUser_id());
                mRequestParam.put("token", userBean.getToken());
                getDataWithPost(ISBIND, Host.hostUrl + "/App/User/is_bound_phone", mRequestParam);

                break;


        }
    }

    @Override
    protected void doSuccess(int whitch, String requestJsonString) {
        super.doSuccess(whitch, requestJsonString);
        switch (whitch) {
            case APPROVE:
                // Shows the raw reply text, then closes the screen.
                Toast.makeText(this, requestJsonString, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case ISBIND:
                ProgressBar.setVisibility(View.GONE);
                // Compares the whole reply body. "1" opens BindWXPhoneActivity and finishes this
                // screen; any other reply only hides the overlay and leaves the user here.
                if (requestJsonString.equals("1")) {
                    startActivity(BindWXPhoneActivity.class);
                    finish();
                } else if (requestJsonString.equals("2")) {

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs activity results passed to UMShareAPI so that its auth callbacks
        // fire.
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_btn_rz:
                startRequestData(ISBIND);
                break;
            case R.id.RLBtn:
                finish();
                break;
        }
    }

    /**
     * Shows a toast for each auth outcome; on success, only the WEIXIN platform updates whitch and
     * openid.
     */
    private UMAuthListener umAuthListener1 = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
            if (platform == SHARE_MEDIA.WEIXIN) {
                whitch = 1;
                // Map.get returns null when the result has no "openid" key.
                openid = data.get("openid");
            }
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
    protected void onResume() {
        super.onResume();
    }
}
