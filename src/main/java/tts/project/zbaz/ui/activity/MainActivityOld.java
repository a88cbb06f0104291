/*
 * Hosts the app's two bottom tabs, a home fragment and a person fragment, in one container and
 * switches between them by showing one and hiding the other rather than replacing them. initView
 * starts the RTC streaming manager and sets up the footer. It then either reuses the fragments the
 * FragmentManager restored under their class-name tags, or creates both and adds them in one
 * transaction with only the first visible. The footer's radio group drives showHideFragment, and
 * the centre button starts the live-setup screen. The streaming manager is released in onDestroy,
 * and the back key needs two presses within two seconds to exit the app.
 */
package tts.project.zbaz.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;

import tts.project.zbaz.AppManager;
import tts.project.zbaz.BaseApplication;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.HomeFragment;
import tts.project.zbaz.ui.fragment.PersonFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SPUtils;

/**
 * @function 主页面
 */
@Deprecated
public class MainActivityOld extends BaseActivity {
    /**
     * Holds the two tab fragments in FIRST/SECOND order; the tab listener and showHideFragment
     * index into it with those constants, so the order here must match them.
     */
    private Fragment[] mFragments = new Fragment[2];
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    private RadioButton fbHomePage, fbPersonCenter;
    private RadioGroup group;
    private ImageView fbStart;
    public int OVER_LIVE = 0;

    private BaseApplication appContext;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main_old);
        appContext = ((BaseApplication) getApplication());
        // Paired with deinit in onDestroy, so the streaming manager is set up for as long as this
        // activity exists.
        RTCMediaStreamingManager.init(appContext, 0);
        initFootBar();
        // After a configuration change or process restart the FragmentManager re-creates fragments
        // added earlier, tagged by class name in loadMultipleRootFragment; reusing them here
        // avoids adding a second copy of each to the container.
        HomeFragment restoredHome = findFragment(getSupportFragmentManager(), HomeFragment.class);
        if (restoredHome != null) {
            mFragments[0] = restoredHome;
            mFragments[1] = findFragment(getSupportFragmentManager(), PersonFragment.class);
        } else {
            mFragments[0] = new HomeFragment();
            mFragments[1] = new PersonFragment();
            loadMultipleRootFragment(getSupportFragmentManager(), R.id.details, FIRST,
                    mFragments[0], mFragments[1]);
        }
    }

    private void initFootBar() {
        fbHomePage = (RadioButton) findViewById(R.id.main_footbar_homePage);
        fbPersonCenter = (RadioButton) findViewById(R.id.main_footbar_personCenter);
        fbStart = (ImageView) findViewById(R.id.main_footbar_start);
        // The start button sits outside the radio group, so pressing it opens the live-setup
        // screen without changing the selected tab.
        fbStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(StartLiveStepActivity.class);
            }
        });
        //初始化选中首页
        fbHomePage.setChecked(true);
        //切换底部
        group = (RadioGroup) findViewById(R.id.bargroup);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.main_footbar_homePage) {
                    showHideFragment(getSupportFragmentManager(), mFragments[FIRST], mFragments);
                } else if (checkedId == R.id.main_footbar_personCenter) {
                    // The person tab opens only when a stored user object exists; otherwise the
                    // login screen starts, the home tab is checked again and the home fragment
                    // stays visible.
                    UserBean userBean1 = (UserBean) SPUtils.getObj1(MainActivityOld.this, "user_bean111222");
                    if (userBean1 == null) {
                        startActivity(new Intent(MainActivityOld.this, SplashLogin.class));
                        fbHomePage.setChecked(true);
                    } else {
                        showHideFragment(getSupportFragmentManager(), mFragments[SECOND], mFragments);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        RTCMediaStreamingManager.deinit();
        super.onDestroy();
    }

    /**
     * 网络请求成功时的回调
     *
     * @param index
     * @param response
     */
    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        Logger.e(response);
    }

    /**
     * Fragment相关  初始化
     *
     * @param fragmentManager
     * @param containerId
     * @param showPosition
     * @param toFragments
     */
    protected void loadMultipleRootFragment(FragmentManager fragmentManager, int containerId, int showPosition, Fragment... toFragments) {
        // Adds every fragment under its class name as tag, which is the tag findFragment later
        // looks up, and hides every index except showPosition in the same transaction; e.g. with
        // showPosition FIRST (0) and two fragments, only index 1, the person fragment, is hidden.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        for (int i = 0; i < toFragments.length; i++) {
            Fragment toFragment = toFragments[i];
            String name = toFragment.getClass().getName();
            fragmentTransaction.add(containerId, toFragment, name);
            if (i != showPosition) {
                fragmentTransaction.hide(toFragment);
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * Returns null when no fragment carries the tag; the unchecked cast holds because the tag is
     * always the name of the class that was added under it.
     */
    protected <T extends Fragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentClass.getName());
        return (T) fragment;
    }

    /**
     * Shows showFragment and hides every other entry of the array in one transaction, so the tabs
     * keep their state between switches instead of being recreated.
     */
    void showHideFragment(FragmentManager fragmentManager, Fragment showFragment, Fragment[] mFragments) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            ft.show(showFragment);
            if (showFragment != fragment) {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !"1".equals(SPUtils.getString(this, "IS_FIRST_HOME1111"))) {
        }
    }


    //重写退出方式
    private Toast mToast = null;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always exceed the 2000 ms window and show the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: presses at t and t+1500 ms exit the app; presses at t and t+2500 ms only
            // show the hint again and restart the window from the second press.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                try {
                    showToast("再按一次退出程序", Toast.LENGTH_SHORT);
                } catch (Exception e) {
                }
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(this);
            }
            // Returning true consumes the back key, so the default handling does not finish this
            // activity on a single press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showToast(final String text, final int duration) {
        // Posting to the UI thread lets showToast be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast keeps quick repeated presses from queuing several
                // hints.
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(MainActivityOld.this, text, duration);
                mToast.show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
