/*
 * Second registration step: it sets its title, lightens the status bar on supported system types,
 * and opens RegistActivity3 when its button is tapped. findAllView reads the bound fields
 * directly, so binding has to happen before initView.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import tts.project.zbaz.R;
import tts.project.zbaz.utils.LightStatusBarUtils;
import tts.project.zbaz.utils.RomUtils;

public class RegistActivity2 extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.register_activity_r2)
    TextView register_activity_r2;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_regist2);
        findAllView();
        initScreen();

    }

    private void findAllView() {
        titleTxt.setText("手机号注册");

        // Clicks are handled by this activity's onClick, which filters by view id.
        register_activity_r2.setOnClickListener(this);

    }

    private void initScreen() {
        // Types 1, 2 and 3 make the same call; any other type leaves the status bar unchanged.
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
            case R.id.register_activity_r2:
                startActivity(RegistActivity3.class);
                // Finishing here keeps only one registration step on the back stack at a time.
                finish();
                break;
        }
    }
}
