/*
 * Account and security screen. On every resume it posts the user's uid and token to the safe_user
 * endpoint through BaseActivity's request flow, and doSuccess parses the reply into a BindingBean.
 * An is_phone value of "1" shows "未绑定", a low security level and the danger shield, and any other
 * value shows the bound state and the safe shield. Tapping the bind row opens BindPhoneActivity
 * only for "1"; otherwise it shows a toast.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.BindingBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.SpSingleInstance;

public class SecurityActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.is_phone)
    TextView phone;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.img_level)
    ImageView img_level;
    @BindView(R.id.level_tv)
    TextView level_tv;
    @BindView(R.id.security_activity_bind)
    RelativeLayout security_activity_bind;
    private UserBean userBean;
    /**
     * Type key used both to start the request and to match its reply in doSuccess.
     */
    public static final int SAFEUSER = 1;
    /**
     * Binding flag from the latest SAFEUSER reply, read later by onClick.
     */
    private String is_phone;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_person_security);
        findAllView();
    }

    private void findAllView() {
        titleTxt.setText("账号与安全");
        RLBtn.setOnClickListener(this);
        security_activity_bind.setOnClickListener(this);
        // startRequestData reads userBean's id and token, so it must be loaded before the first
        // SAFEUSER request.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
    }


    @Override
    protected void startRequestData(int type) {
        super.startRequestData(type);
        HashMap<String, String> map = new HashMap<>();
        switch (type) {
            case SAFEUSER:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // The reply reaches doSuccess with the same SAFEUSER type.
                getDataWithPost(SAFEUSER, Host.hostUrl + "/App/User/safe_user", map);
                break;

        }
    }


    @Override
    protected void doSuccess(int type, String json) {
        super.doSuccess(type, json);
        switch (type) {
            case SAFEUSER:
                Type SAFE = new TypeToken<BindingBean>() {
                }.getType();
                BindingBean bean = new Gson().fromJson(json, SAFE);
                is_phone = bean.getIs_phone();
                // Three separate checks use the same flag. For example, "0" gives "已绑定", "安全等级：较高"
                // and shieldsafe.
                phone.setText(is_phone.equals("1") ? "未绑定" : "已绑定");
                level_tv.setText(is_phone.equals("1") ? "安全等级：低" : "安全等级：较高");
                img_level.setImageResource(is_phone.equals("1") ? R.drawable.shield_danger : R.drawable.shieldsafe);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RLBtn:
                finish();
                break;
            case R.id.security_activity_bind:
                // is_phone stays null until the first SAFEUSER response arrives, so a tap before
                // then is ignored.
                if (is_phone == null) {
                    break;
                }
                if (is_phone.equals("1")) {
                    startActivity(BindPhoneActivity.class);
                } else {
                    Toast.makeText(this, "已经绑定，无需重复绑定！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Requesting on every resume refreshes the labels after returning from BindPhoneActivity.
        startRequestData(SAFEUSER);
        super.onResume();
    }
}
