/*
 * Hosts the five bottom tabs and the go-live button once a stored user exists. initView sends a
 * missing user to login, starts the streaming library and signs a stored user into chat, then
 * checks the first tab. Every check change recolours the buttons and goes through showTab, which
 * keeps one fragment per tab in mFragments and hides the one shown before. current holds the shown
 * index, and both the mine tab and the live button go through hasUser first. The streaming library
 * set up in initView is released in onDestroy.
 */
package tts.project.zbaz.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;

import tts.project.zbaz.AppManager;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.HomeFragment;
import tts.project.zbaz.ui.fragment.focus.FocusHomeFragment;
import tts.project.zbaz.ui.fragment.market.MarketFragment;
import tts.project.zbaz.ui.fragment.market.MineHomeFragment;
import tts.project.zbaz.ui.fragment.near.NearHomeFragment;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 主页面: the footbar switches the top-level tabs (home, near, focus, market, mine); the middle
 * button starts a live. A tab's fragment is added the first time it is shown and hidden after.
 */
public class MainActivity extends BaseActivity {
    /** Request code the live lists use when they open a room from this screen. */
    public int OVER_LIVE = 0;

    /**
     * The order matters: index i is the fragment slot in mFragments and the case in newTab, and
     * the last index is the mine tab that showTab guards.
     */
    private static final int[] TABS = {R.id.main_footbar_homePage, R.id.main_footbar_near,
            R.id.main_footbar_focus, R.id.main_footbar_market, R.id.main_footbar_personCenter};
    private final Fragment[] mFragments = new Fragment[TABS.length];
    private RadioGroup group;
    /**
     * Stays -1 until the first tab is shown, so the first transaction has nothing to hide.
     */
    private int current = -1;
    /**
     * Time in milliseconds of the last back press that showed the exit hint.
     */
    private long exitTime = 0;

    @Override
    protected void initView() {
        UserBean user = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        if (user == null) {
            // the home lists need a signed-in user: without one the login screen opens first
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        // The streaming library is set up here and released in onDestroy, so it lives as long as
        // this screen.
        RTCMediaStreamingManager.init(getApplicationContext(), 0);
        // Login runs only when chat has no current user, so reopening the screen while signed in
        // does nothing; the callbacks ignore the outcome.
        if (user != null && user.getHx_username() != null && EMClient.getInstance().getCurrentUser() == null) {
            // a stored user is signed back in to chat, as the sign-in screens do
            EMClient.getInstance().login(user.getHx_username().toLowerCase(), user.getHx_password(), new EMCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
        group = (RadioGroup) findViewById(R.id.bargroup);
        findViewById(R.id.main_footbar_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasUser()) MineHomeFragment.showPushDialog(MainActivity.this, getSupportFragmentManager());
            }
        });
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup g, int checkedId) {
                // Walks every tab: the checked one gets the highlight colour and is shown, the
                // rest get the grey text.
                for (int i = 0; i < TABS.length; i++) {
                    ((RadioButton) findViewById(TABS[i])).setTextColor(TABS[i] == checkedId ? 0xffff4081 : 0xff666666);
                    if (TABS[i] == checkedId) showTab(i);
                }
            }
        });
        // This must come after the listener is set, because the check is what fires
        // onCheckedChanged and shows the home fragment.
        group.check(TABS[0]);
    }

    /**
     * Reads the stored user object through SPUtils rather than the singleton; when it is missing,
     * the login screen opens and false is returned so that callers simply stop.
     */
    private boolean hasUser() {
        if (SPUtils.getObj1(this, "user_bean111222") != null) return true;
        startActivity(LoginActivity.class);
        return false;
    }

    /**
     * Builds a fresh fragment for slot i; any index past 3 gives the mine fragment.
     */
    private Fragment newTab(int i) {
        switch (i) {
            case 0:
                return new HomeFragment();
            case 1:
                return NearHomeFragment.newInstances();
            case 2:
                return FocusHomeFragment.newInstances();
            case 3:
                return MarketFragment.newInstances();
            default:
                return MineHomeFragment.newInstance();
        }
    }

    /** The mine tab needs a stored user; without one the login opens and the checked tab returns. */
    private void showTab(int i) {
        // Re-selecting the shown tab ends here, and so does the re-check done below.
        if (i == current) return;
        if (i == TABS.length - 1 && !hasUser()) {
            // Checking the old tab again fires onCheckedChanged with it, and that call returns at
            // the first test because it equals current.
            if (current >= 0) group.check(TABS[current]);
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) ft.hide(mFragments[current]);
        if (mFragments[i] == null) {
            // The new instance is built even when a restored one exists, because its class name is
            // the tag; when a restored fragment is found, the instance is dropped.
            Fragment tab = newTab(i);
            // a tab restored with the recreated activity is taken back rather than added twice
            mFragments[i] = getSupportFragmentManager().findFragmentByTag(tab.getClass().getName());
            if (mFragments[i] == null) {
                mFragments[i] = tab;
                ft.add(R.id.details, tab, tab.getClass().getName());
            } else {
                ft.show(mFragments[i]);
            }
        } else {
            ft.show(mFragments[i]);
        }
        // For example, moving from home (0) to near (1) hides slot 0, adds or shows slot 1, and
        // then current becomes 1.
        ft.commit();
        current = i;
    }

    @Override
    protected void onDestroy() {
        RTCMediaStreamingManager.deinit();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A press more than 2000 ms after the last hint shows the hint again and restarts the
            // window. Presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms only show the
            // hint twice.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(this);
            }
            // Both branches consume the key, so back never finishes the activity through the
            // default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
