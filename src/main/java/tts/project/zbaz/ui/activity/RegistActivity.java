/*
 * First registration step: it sets its title, lightens the status bar on supported system types,
 * and moves on to RegistActivity2 when its button is tapped. initView reads the bound fields
 * directly, so they must be set before it runs.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import tts.project.zbaz.R;
import tts.project.zbaz.utils.LightStatusBarUtils;
import tts.project.zbaz.utils.RomUtils;

public class RegistActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.register_activity_r1)
    TextView register_activity_r1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_regist1);
        findAllView();
        initScreen();

    }

    private void findAllView() {
        titleTxt.setText("绑定手机号");

        // The activity itself handles the click, so onClick must check the id.
        register_activity_r1.setOnClickListener(this);

    }

    private void initScreen() {
        // Types 1, 2 and 3 all get the same light status bar call; any other value leaves the
        // status bar unchanged.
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_activity_r1:
                startActivity(RegistActivity2.class);
                // Finishing removes this step from the back stack, so pressing Back on step two
                // does not return here.
                finish();
                break;
        }
    }
}
