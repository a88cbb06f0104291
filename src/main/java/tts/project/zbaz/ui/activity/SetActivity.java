/*
 * Settings screen. Its rows open the security, blacklist, reminder, help and about screens, and
 * one row clears the app cache and redisplays the remaining size in personal_activity_birthday.
 * The exit row asks for confirmation and then calls exit, which logs out of EMClient. On success
 * and on error alike, exit overwrites the stored user entry with null, closes every activity
 * through AppManager, and opens LoginActivity.
 */
package tts.project.zbaz.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import tts.project.zbaz.AppManager;
import tts.project.zbaz.R;
import tts.project.zbaz.ui.common.DataCleanManager;
import tts.project.zbaz.ui.view.CustomDialog;
import tts.project.zbaz.utils.SPUtils;

/**
 * 描述：设置
 */

public class SetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.set_activity_about)
    RelativeLayout set_activity_about;
    @BindView(R.id.set_activity_security)
    RelativeLayout set_activity_security;
    @BindView(R.id.set_activity_blacklist)
    RelativeLayout set_activity_blacklist;
    @BindView(R.id.personalactivity_location_rl)
    RelativeLayout personalactivity_location_rl;
    @BindView(R.id.set_activity_exit)
    RelativeLayout set_activity_exit;
    @BindView(R.id.personal_activity_birthday)
    TextView personal_activity_birthday;
    @BindView(R.id.personal_activity_rl_autograph)
    RelativeLayout personal_activity_rl_autograph;
    @BindView(R.id.personal_sex_rl)
    RelativeLayout personal_sex_rl;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_person_set);
        findAllView();
    }

    private void findAllView() {
        titleTxt.setText("设置");
        RLBtn.setOnClickListener(this);
        set_activity_about.setOnClickListener(this);
        set_activity_security.setOnClickListener(this);
        set_activity_blacklist.setOnClickListener(this);
        set_activity_exit.setOnClickListener(this);
        personalactivity_location_rl.setOnClickListener(this);
        personal_activity_rl_autograph.setOnClickListener(this);
        personal_sex_rl.setOnClickListener(this);
        // If the size lookup throws, the trace is printed and the label keeps the text from the
        // layout.
        try {
            personal_activity_birthday.setText(DataCleanManager.getTotalCacheSize(SetActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_activity_security:
                startActivity(SecurityActivity.class);
                break;
            case R.id.set_activity_blacklist:
                startActivity(BlacklistActivity.class);
                break;
            case R.id.personal_sex_rl:
                startActivity(StartedToRemindActivity.class);
                break;
            case R.id.personalactivity_location_rl:
                // The cache is cleared first and then measured again, so the label shows what is
                // left afterwards.
                DataCleanManager.clearAllCache(this);
                try {
                    personal_activity_birthday.setText(DataCleanManager.getTotalCacheSize(SetActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.personal_activity_rl_autograph:
                startActivity(HelpFeedbackActivity.class);
                break;
            case R.id.set_activity_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.set_activity_exit:
                // Logout happens only through the positive button, and the negative button just
                // closes the dialog.
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessage("是否退出登录？");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // exit starts an asynchronous logout, so the dialog is dismissed
                                // before the callbacks run.
                                exit();
                                dialog.dismiss();
                            }
                        });

                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
            case R.id.RLBtn:
                finish();
                break;
        }
    }

    //退出登录
    private void exit() {
        // 调用sdk的退出登录方法，第一个参数表示是否解绑推送的token
        EMClient.getInstance().logout(true, new EMCallBack() {

            // The reply arrives later through this callback, not as a return value of logout.
            @Override
            public void onSuccess() {
                // Overwrites the value saved under this key with null before the activities are
                // closed.
                SPUtils.saveObJ1(SetActivity.this, "user_bean111222", null);
                // Every open activity is finished first, so LoginActivity is left as the only
                // screen started afterwards.
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(SetActivity.this, LoginActivity.class));
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                // Does the same local cleanup as onSuccess, so the user is signed out on the
                // device even when the SDK logout reports an error.
                SPUtils.saveObJ1(SetActivity.this, "user_bean111222", null);
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(SetActivity.this, LoginActivity.class));
            }
        });
    }
}
