/*
 * Provides a base for the app's activities. onCreate registers each instance with BaseApplication
 * and AppManager and prepares a ChoosegoodsFragment that subclasses can show or hide, then calls
 * init and the subclass's initView in that order. setContentView is overridden so that setting a
 * layout also binds ButterKnife views and, when openStatus allows, runs the setStatuBar hook. A
 * pending task failure turns into a forced logout that clears the stored user and finishes the
 * tracked activities. Helper methods build intents for ContentActivity, each keyed by a fragment
 * number.
 */
package tts.project.zbaz.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import tts.moudle.api.TTSBaseActivity;
import tts.project.zbaz.AppManager;
import tts.project.zbaz.BaseApplication;
import tts.project.zbaz.ui.fragment.market.ChoosegoodsFragment;
import tts.project.zbaz.ui.fragment.market.ContentActivity;
import tts.project.zbaz.utils.SPUtils;

/** BaseActivity，所有Activity继承该BaseActivity */
public abstract class BaseActivity extends TTSBaseActivity {

  /** TAG */
  protected String TAG = getClass().getSimpleName();

  /** Activity or Fragment状态的记录，防止在Activity或者Fragment处于后台时或被系统回收时做了UI操作 */
  protected boolean mFgState;

  /** Activity or Fragment的引用 */
  protected Activity activity;

  protected Context mContext;

  /**
   * onCreate creates this fragment, so hidefragment and showfragment work only after onCreate, and
   * the fragment's cancel callback hides it again.
   */
  private ChoosegoodsFragment choosefragment;

  /** 执行任务失败 */
  @Override
  protected void doPendingFailed(int what, String errorMsg) {
    super.doPendingFailed(what, errorMsg);
      // errorMsg must be non-null, since equals is called on it. For example, "token failed" or
      // "别处登陆!" clear the stored user, finish all tracked activities and open LoginActivity, while
      // any other message clears and finishes but opens no screen.
      if (errorMsg.equals("token failed")) {
        Toast.makeText(this, "账户异常，请重新登录", Toast.LENGTH_SHORT).show();
        SPUtils.saveObJ1(this, "user_bean111222", null);
        AppManager.getAppManager().finishAllActivity();
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
        return;
      }
    if (errorMsg.equals("别处登陆!")) {
      Toast.makeText(this, "您的账户在别处登录，请重新登录", Toast.LENGTH_SHORT).show();
      SPUtils.saveObJ1(this, "user_bean111222", null);
      AppManager.getAppManager().finishAllActivity();
      Intent i = new Intent(this, LoginActivity.class);
      startActivity(i);
    } else {
      Toast.makeText(this, "账户异常，请重新登录", Toast.LENGTH_SHORT).show();
      SPUtils.saveObJ1(this, "user_bean111222", null);
      AppManager.getAppManager().finishAllActivity();
    }

  }

  public void hidefragment() {
    getSupportFragmentManager().beginTransaction().hide(choosefragment).commit();
  }

  public void showfragment(
      int album_id, String const_id, String host_uid, boolean isChangeDai) {
      // The fragment is shown first, and then a second transaction replaces the contents of the
      // container id album_id with it.
      getSupportFragmentManager().beginTransaction().show(choosefragment).commit();

    getSupportFragmentManager()
        .beginTransaction()
        .replace(album_id, choosefragment)
        .commit();
    // The fragment receives its data only after both transactions have been committed.
    choosefragment.getdata(const_id, host_uid);
    choosefragment.setislive(isChangeDai);
  }

  /** 获取ContentActivity的Intent */
  protected Intent getContentActivityIntent() {
    return new Intent(this, ContentActivity.class);
  }

  /** 获取Fragment的Intent */
  protected Intent getFragmentIntent(int fragmentKey) {
    Intent intent = getContentActivityIntent();
    intent.putExtra("key_fragment", fragmentKey);
    return intent;
  }

  protected void startotherhome(String userid) {
    // The numbers 265 here and 276 below are passed as the key_fragment extra for ContentActivity.
    Intent intent = getFragmentIntent(265);
    intent.putExtra("userId", userid);
    startActivity(intent);
  }

  // 活动记录
  protected void startactivityrecord() {
    Intent intent = getFragmentIntent(276);
    startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    choosefragment = ChoosegoodsFragment.newanotherinstance();
    choosefragment.setoncancelclick(
        new ChoosegoodsFragment.oncancelclicklistener() {
          @Override
          public void oncancel() {
            hidefragment();
          }
        });

    // Each activity is added to both BaseApplication and AppManager; finishAllActivity in
    // doPendingFailed goes through AppManager.
    BaseApplication.getInstance().addActivity(this);
    // 添加到堆栈中，用户退出的时候管理
    AppManager.getAppManager().addActivity(this);
    // init sets activity and mContext before initView runs, so a subclass can use them there.
    // initView is expected to call setContentView, which binds the views.
    init();
    initView();
  }

  /** 绑定butterKnife */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    ButterKnife.bind(this);
    // openStatus returns true unless a subclass overrides it, so by default setStatuBar, which is
    // empty here, runs on every setContentView.
    if (openStatus()) {
      setStatuBar();
    }
  }

  /** 页面是否支持滑动退出 */
  protected boolean openSliding() {
    return true;
  }

  /** 是否开启状态栏的设置 */
  protected boolean openStatus() {
    return true;
  }

  protected void setStatuBar() {}

  /** 初始化View，在init()之后执行 */
  protected abstract void initView();


  @Override
  protected void onResume() {
    activity = this;
    mContext = this;
    // This flag is cleared here and set in onPause, so it is true from onPause until the next
    // onResume.
    mFgState = false;
    super.onResume();
  }

  @Override
  protected void onPause() {
    mFgState = true;
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    System.gc();
    super.onDestroy();
    // AppManager is handed this activity only after the platform teardown in super.onDestroy.
    AppManager.getAppManager().finishActivity(this);
  }

  /** 初始化，在onCreat()方法中执行 */
  protected void init() {
    activity = this;
    mContext = this;
  }

  /** 跳转Activity，不关闭当前Activity */
  protected void startActivity(Class<?> clazz) {
    // This relies on mContext having been set by init during onCreate.
    Intent intent = new Intent(mContext, clazz);
    startActivity(intent);
  }
}
