/*
 * Wallet screen showing a "my wallet" title and a withdrawal-record label, with click listeners on
 * menuList, RLBtn and btn_tx_zfb. initView sets the layout, fills the texts and registers this
 * activity as the listener. It then asks RomUtils for the ROM type and turns on a light status bar
 * for types 1 to 3. onClick acts only on RLBtn, which closes the screen.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import tts.project.zbaz.R;
import tts.project.zbaz.utils.LightStatusBarUtils;
import tts.project.zbaz.utils.RomUtils;

/**
 * 个人钱包页面
 */

public class WalletActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.menuList)
    LinearLayout menuList;
    @BindView(R.id.btn_tx_zfb)
    RelativeLayout btn_tx_zfb;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_person_wallet);
        findAllView();
        initScreen();
    }

    private void findAllView() {

        titleTxt.setText("我的钱包");
        rightTxt.setText("提现记录");
        menuList.setOnClickListener(this);
        RLBtn.setOnClickListener(this);
        btn_tx_zfb.setOnClickListener(this);
    }

    private void initScreen() {
        // Types 1, 2 and 3 all make the same call; any other value leaves the status bar
        // unchanged.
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
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on menuList and btn_tx_zfb also arrive here but match no case.
        switch (v.getId()) {
            case R.id.RLBtn:
                finish();
                break;

        }
    }
}
