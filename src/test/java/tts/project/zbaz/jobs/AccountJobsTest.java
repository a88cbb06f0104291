/*
 * End-to-end Robolectric tests of the account flows: phone sign-in, sign-out, token refusal,
 * password change, SMS registration, third-party binding, profile editing, settings and WeChat
 * sign-in. setUp starts TestServer and keeps its Store, which each test seeds beforehand and reads
 * afterwards to check what the app sent. The open, next, click and type helpers drive activities
 * the way a user would. TestServer.idleUntil waits for replies that arrive asynchronously.
 * Signed-in state is read from three places: the SPUtils entry, the user bean in SpSingleInstance,
 * and EMClient's current user.
 */
package tts.project.zbaz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Rec;
import server.Store;
import tts.project.zbaz.R;
import tts.project.zbaz.TestServer;
import tts.project.zbaz.ui.activity.BandPhoneActivity;
import tts.project.zbaz.ui.activity.LoginActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.RecommendedActivity;
import tts.project.zbaz.ui.activity.RegisterNormalActivity;
import tts.project.zbaz.ui.activity.SetActivity;
import tts.project.zbaz.ui.activity.SplashLogin;
import tts.project.zbaz.ui.fragment.market.ContentActivity;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.view.login.LogBoxView;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The running server's records, replaced in every setUp; tests look users up by id, for
     * example "3", and compare their fields with what the app shows or saved.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start().store();
    }

    @After
    public void tearDown() {
        // Clicks are switched back on before the server stops, so a test that ends right after a
        // click does not leave later tests with clicks ignored.
        enableClicks();
        TestServer.stop();
    }

    /**
     * With a null intent, an explicit intent for cls is built; setup() runs the activity through
     * create, start, resume and visible before it is returned.
     */
    static <T extends Activity> T open(Class<T> cls, Intent i) {
        return Robolectric.buildActivity(cls, i == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : i).setup().get();
    }

    /**
     * This consumes the next started intent from the shadow, so two calls check two successive
     * starts. Opening with the captured intent carries its extras into the new activity.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(cls, i);
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given string exactly. It returns null when nothing matches, including for leaves that are
     * not TextViews.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Clicks as a user would, after the looper has run. ButterKnife ignores clicks until a runnable it posts
     * to the clicked view runs; posted to a view that is gone, it never does, so the switch is set back here.
     */
    static void click(View v) {
        // Idling first runs whatever is already posted, such as list bindings or dialog setup, so
        // the view being clicked is in the state a user would see.
        shadowOf(Looper.getMainLooper()).idle();
        enableClicks();
        v.performClick();
    }

    static void enableClicks() {
        TestServer.enableClicks();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Only the most recent toast is compared, so an earlier toast hidden by a later one counts as
     * not shown. With no toast at all the result is false.
     */
    static boolean toast(String s) {
        return s.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * The stored user object under this key marks a session; sign-out and refusal tests wait for
     * it to disappear.
     */
    private static boolean signedIn() {
        return SPUtils.getObj1(RuntimeEnvironment.getApplication(), "user_bean111222") != null;
    }

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_phone_et, "13800000003");
        type(login, R.id.login_pwd_et, "654321");
        // The wrong password is tried first, and the test waits for the server's error toast
        // before retrying on the same screen.
        click(login.findViewById(R.id.login_submit));
        assertTrue(TestServer.idleUntil(() -> toast("手机号或密码错误")));
        type(login, R.id.login_pwd_et, "123456");
        click(login.findViewById(R.id.login_submit));
        assertTrue(TestServer.idleUntil(() -> login.isFinishing()));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The token saved on the device must be the one the server holds for user 3.
        assertEquals(store.user("3").s("token"), SpSingleInstance.getSpSingleInstance().getUserBean(login).getToken());
        // Signing in also logs into EMClient under the chat name of user 3.
        assertEquals("zb3", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_pwd_et, "123456");
        click(login.findViewById(R.id.login_submit));
        assertTrue(toast("请输入手机号"));
        // The token still holding its seeded value is how the test shows that no sign-in request
        // reached the server.
        assertEquals("seedtoken3", store.user("3").s("token"));
    }

    @Test
    public void logOutFromTheSettings() {
        TestServer.signIn("13800000003", "123456");
        SetActivity set = open(SetActivity.class, null);
        click(set.findViewById(R.id.set_activity_exit));
        // The confirm button of the exit dialog is found by its text rather than by an id.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(TestServer.idleUntil(() -> !signedIn()));
        next(set, LoginActivity.class);
        assertNull(EMClient.getInstance().getCurrentUser());
        assertNull(SpSingleInstance.getSpSingleInstance().getUserBean(set));
    }

    @Test
    public void aRefusedTokenSendsTheUserBackToLogIn() {
        TestServer.signIn("13800000003", "123456");
        // The server-side login for user 3 runs after the app signed in, so the token the app
        // saved is the one refused below.
        store.login(store.user("3"));
        // Extra 99 opens the screen that holds the old, new and repeated password fields typed
        // into below.
        ContentActivity pwd = open(ContentActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 99));
        type(pwd, R.id.et_old_pwd, "123456");
        type(pwd, R.id.et_new_pwd, "abcdef");
        type(pwd, R.id.et_again_pwd, "abcdef");
        click(pwd.findViewById(R.id.btn_ok));
        assertTrue(TestServer.idleUntil(() -> !signedIn()));
        // The refusal first starts another ContentActivity, and that one starts LoginActivity,
        // hence the nested next calls.
        next(next(pwd, ContentActivity.class), LoginActivity.class);
        // The refused request must not have changed the password.
        assertEquals("123456", store.user("3").s("pwd"));
        TestServer.signIn("13800000003", "123456");
        store.login(store.user("3"));
        // The security screen sends its own request on open, which meets the refusal without any
        // click.
        Activity security = open(tts.project.zbaz.ui.activity.SecurityActivity.class, null);
        assertTrue(TestServer.idleUntil(() -> !signedIn()));
        assertTrue(toast("账户异常，请重新登录"));
        next(security, LoginActivity.class);
        TestServer.signIn("13800000003", "123456");
        store.login(store.user("3"));
        MainActivity main = open(MainActivity.class, null); // the home tabs' lists meet the refusal
        assertTrue(TestServer.idleUntil(() -> !signedIn()));
        assertTrue(toast("账户异常，请重新登录"));
        next(main, LoginActivity.class);
        Intent then = shadowOf(main).getNextStartedActivity(); // one sign-in screen, not one per tab
        assertTrue(then == null || !LoginActivity.class.getName().equals(then.getComponent().getClassName()));
    }

    @Test
    public void changeThePassword() {
        TestServer.signIn("13800000003", "123456");
        ContentActivity pwd = open(ContentActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 99));
        // Three faults are staged one at a time: a mismatched repeat, then a wrong old password,
        // then the correct values.
        type(pwd, R.id.et_old_pwd, "000000");
        type(pwd, R.id.et_new_pwd, "abcdef");
        type(pwd, R.id.et_again_pwd, "abcdeg");
        click(pwd.findViewById(R.id.btn_ok));
        // The mismatch is asserted without waiting, since it is caught on the device before any
        // request is sent.
        assertTrue(toast("两次输入的新密码不一致"));
        type(pwd, R.id.et_again_pwd, "abcdef");
        click(pwd.findViewById(R.id.btn_ok));
        // The wrong old password is only known from the server's reply, hence the wait.
        assertTrue(TestServer.idleUntil(() -> toast("原密码错误")));
        type(pwd, R.id.et_old_pwd, "123456");
        click(pwd.findViewById(R.id.btn_ok));
        assertTrue(TestServer.idleUntil(() -> pwd.isFinishing()));
        assertEquals("abcdef", store.user("3").s("pwd"));
    }

    @Test
    public void registerWithAnSmsCode() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.login_register));
        RegisterNormalActivity reg = next(login, RegisterNormalActivity.class);
        LogBoxView phone = reg.findViewById(R.id.login_phone), code = reg.findViewById(R.id.login_code);
        phone.getText().append("13900000009");
        click(code.findViewById(R.id.bt_get_code));
        // The server records the code it sends; the test then types it back from the store.
        assertTrue(TestServer.idleUntil(() -> store.smsCode("13900000009") != null));
        ((LogBoxView) reg.findViewById(R.id.login_pwd)).getText().append("pass99");
        ((LogBoxView) reg.findViewById(R.id.confirm_pwd)).getText().append("pass99");
        click(reg.findViewById(R.id.bt_login));
        // Submitting with an empty code is refused on the device before any request.
        assertTrue(toast("验证码不能为空"));
        code.getText().append(store.smsCode("13900000009"));
        click(reg.findViewById(R.id.bt_login));
        assertTrue(TestServer.idleUntil(() -> reg.isFinishing()));
        Rec u = store.userByPhone("13900000009");
        assertEquals("pass99", u.s("pwd"));
        assertEquals(u.s("user_id"), SpSingleInstance.getSpSingleInstance().getUserBean(reg).getUser_id());
        RecommendedActivity rec = next(reg, RecommendedActivity.class);
        RecyclerView list = rec.findViewById(R.id.recycler_view);
        // The recommended list must bind four rows before a row can be chosen.
        assertTrue(TestServer.idleUntil(() -> list.getChildCount() == 4));
        click(rec.findViewById(R.id.tv_follow));
        // Following with nothing selected shows a toast, and the screen stays open.
        assertTrue(toast("请选择要关注的人"));
        View anchor = find(list, "小美主播");
        while (anchor.getParent() != list) anchor = (View) anchor.getParent();
        click(anchor);
        click(rec.findViewById(R.id.tv_follow));
        assertTrue(TestServer.idleUntil(() -> rec.isFinishing()));
        assertTrue(store.follows(u.s("user_id"), "1"));
        // Exactly one follow row is written for the new user, so the single selection is not
        // duplicated.
        assertEquals(1, store.where("follows", "uid", u.s("user_id")).size());
        next(rec, MainActivity.class);
    }

    @Test
    public void aThirdPartyAccountJoinsThePhonesAccountWithAnSmsCode() {
        // The intent carries a third-party openid and state "2"; the phone typed below belongs to
        // the existing user 2.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BandPhoneActivity.class).putExtra("openid", "qq_9").putExtra("state", "2");
        BandPhoneActivity band = open(BandPhoneActivity.class, i);
        LogBoxView phone = band.findViewById(R.id.login_phone), code = band.findViewById(R.id.login_code);
        phone.getText().append("13800000002");
        click(code.findViewById(R.id.bt_get_code));
        assertTrue(TestServer.idleUntil(() -> store.smsCode("13800000002") != null));
        click(band.findViewById(R.id.bt_login));
        assertTrue(toast("验证码不能为空"));
        code.getText().append(store.smsCode("13800000002"));
        click(band.findViewById(R.id.bt_login));
        assertTrue(TestServer.idleUntil(() -> band.isFinishing()));
        // Binding writes the openid into user 2's record under openid2 instead of creating a new
        // user, and the device then holds user 2.
        assertEquals("qq_9", store.user("2").s("openid2"));
        assertEquals("2", SpSingleInstance.getSpSingleInstance().getUserBean(band).getUser_id());
        next(band, RecommendedActivity.class);
    }

    @Test
    public void editTheProfileFromTheMineTab() throws Exception {
        TestServer.signIn("13800000003", "123456");
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.main_footbar_personCenter));
        // The Mine tab loads the profile asynchronously, so the test waits for the nickname before
        // clicking it.
        assertTrue(TestServer.idleUntil(() -> find(main.getWindow().getDecorView(), "路人甲") != null));
        click(find(main.getWindow().getDecorView(), "路人甲"));
        ContentActivity info = next(main, ContentActivity.class);
        assertTrue(TestServer.idleUntil(() -> "13800000003".contentEquals(((TextView) info.findViewById(R.id.tv_phone_content)).getText())));
        click(info.findViewById(R.id.tv_name_tittle));
        // Each field editor is opened for a result; the result helper hands its answer back to the
        // info screen.
        result(info, a -> {
            assertEquals("路人甲", ((EditText) a.findViewById(R.id.nickname_activity_name)).getText().toString());
            type(a, R.id.nickname_activity_name, "新名字");
            click(a.findViewById(R.id.tvRight));
        });
        click(info.findViewById(R.id.tv_sex_tittle));
        result(info, a -> {
            click(a.findViewById(R.id.sex_activity_nv));
            click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        });
        click(info.findViewById(R.id.bg_signature));
        result(info, a -> {
            type(a, R.id.et_signature, "今天也要开心");
            click(a.findViewById(R.id.tvRight));
        });
        // The chosen sex shows on the info screen as soon as the result returns; the server stores
        // it as "2" once the form is submitted.
        assertEquals("女", ((TextView) info.findViewById(R.id.tv_sex_content)).getText().toString());
        click(info.findViewById(R.id.upload_img));
        MerchantJobsTest.pick(info, store);
        // The WeChat link is tapped before saving; the store check below shows which user a later
        // WeChat sign-in finds.
        click(info.findViewById(R.id.tv_weixin));
        click(info.findViewById(R.id.btn_ok));
        assertTrue(TestServer.idleUntil(() -> info.isFinishing()));
        Rec u = store.user("3");
        assertEquals("新名字", u.s("username"));
        assertEquals("2", u.s("sex"));
        assertEquals("今天也要开心", u.s("autograph"));
        assertTrue(u.s("img").contains("/files/"));
        assertEquals(u, store.find("users", "openid1", "test_weixin_uid")); // whom WeChat sign-in finds
        assertEquals("新名字", SpSingleInstance.getSpSingleInstance().getUserBean(info).getUsername());
    }

    /** Opens the screen the last click started for a result, acts on it, hands its result back. */
    private static void result(Activity from, java.util.function.Consumer<ContentActivity> act) {
        // This consumes the started-for-result intent. receiveResult later matches the same intent
        // to deliver onActivityResult with the request code it was started with.
        Intent i = shadowOf(from).getNextStartedActivityForResult().intent;
        ContentActivity a = open(ContentActivity.class, i);
        act.accept(a);
        // The action must finish the screen, otherwise there is no result to hand back.
        assertTrue(a.isFinishing());
        shadowOf(from).receiveResult(i, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }

    @Test
    public void settingsShowAboutUsListTheBlacklistAndClearTheCache() throws Exception {
        TestServer.signIn("13800000003", "123456");
        // A blocked-user row for user 3 is seeded, so the blacklist has one entry to remove.
        store.add("shields", "shield_id", Rec.of("uid", "3", "user_id2", "2", "intime", Store.now()));
        // A 4096-byte file in the cache directory makes the shown cache size something other than
        // "0K".
        java.nio.file.Files.write(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "x.bin").toPath(), new byte[4096]);
        SetActivity set = open(SetActivity.class, null);
        TextView size = set.findViewById(R.id.personal_activity_birthday);
        // The view with this id shows the cache size; clicking the row below clears the cache, and
        // the size reads "0K" at once.
        assertTrue(!"0K".contentEquals(size.getText()));
        click(set.findViewById(R.id.personalactivity_location_rl));
        assertEquals("0K", size.getText().toString());
        click(set.findViewById(R.id.set_activity_about));
        Activity about = next(set, tts.project.zbaz.ui.activity.AboutActivity.class);
        assertTrue(TestServer.idleUntil(() -> "400-000-0000".contentEquals(((TextView) about.findViewById(R.id.phone)).getText())));
        click(set.findViewById(R.id.set_activity_blacklist));
        Activity black = next(set, tts.project.zbaz.ui.activity.BlacklistActivity.class);
        assertTrue(TestServer.idleUntil(() -> find(black.getWindow().getDecorView(), "阿强探店") != null));
        click(black.findViewById(R.id.all_bg));
        // The positive button of the support AlertDialog confirms removal; the row then disappears
        // and the server's shield rows for user 3 are gone.
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(TestServer.idleUntil(() -> find(black.getWindow().getDecorView(), "阿强探店") == null));
        assertTrue(store.where("shields", "uid", "3").isEmpty());
    }

    @Test
    public void realNameCertificationEndsUnapprovedWithoutAlipay() {
        TestServer.signIn("13800000003", "123456");
        Activity cert = open(tts.project.zbaz.ui.activity.CertificationActivity.class, null);
        click(cert.findViewById(R.id.activity_btn_rz));
        assertTrue(TestServer.idleUntil(() -> toast("授权失败")));
        // Authorisation fails here, so the server's is_authen for user 3 stays an empty string.
        assertEquals("", store.user("3").s("is_authen"));
    }

    @Test
    public void signInWithWeChatThenBindAPhoneInTheSecuritySettings() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.login_third));
        SplashLogin splash = next(login, SplashLogin.class);
        click(splash.findViewById(R.id.splash_wx));
        assertTrue(TestServer.idleUntil(() -> splash.isFinishing()));
        // WeChat sign-in creates or finds the user whose openid1 is the test WeChat uid; the chat
        // login uses that record's hx_username.
        Rec u = store.find("users", "openid1", "test_weixin_uid");
        assertEquals(u.s("hx_username"), EMClient.getInstance().getCurrentUser());
        SetActivity set = open(SetActivity.class, null);
        click(set.findViewById(R.id.set_activity_security));
        Activity security = next(set, tts.project.zbaz.ui.activity.SecurityActivity.class);
        // A user created through WeChat has no phone, so the security screen reports it as
        // unbound.
        assertTrue(TestServer.idleUntil(() -> "未绑定".contentEquals(((TextView) security.findViewById(R.id.is_phone)).getText())));
        click(security.findViewById(R.id.security_activity_bind));
        Activity bind = next(security, tts.project.zbaz.ui.activity.BindPhoneActivity.class);
        type(bind, R.id.login_activity_et_input_phone, "13900000008");
        click(bind.findViewById(R.id.code_btn));
        assertTrue(TestServer.idleUntil(() -> store.smsCode("13900000008") != null));
        // The SMS code the server recorded is typed into this field, whose id names a password.
        type(bind, R.id.login_activity_et_input_password, store.smsCode("13900000008"));
        click(bind.findViewById(R.id.bindphone_activity_bind));
        assertTrue(TestServer.idleUntil(() -> bind.isFinishing()));
        assertEquals("13900000008", u.s("phone"));
    }
}
