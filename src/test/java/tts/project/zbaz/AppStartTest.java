/*
 * Launches the app the way the launcher would, against a freshly seeded TestServer with a user
 * already signed in through the login screen. MainActivity must be the launch target and show
 * server data on its home tab, and a footer click must swap the tab fragments. ContentActivity
 * must pick its fragment from the key_fragment extra, and the home, coupon and order-confirm
 * screens must survive recreate without duplicate fragments or lost data. idleUntil waits out the
 * app's network calls before each check.
 */
package tts.project.zbaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tts.project.zbaz.jobs.VideoJobsTest.shows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Rec;
import tts.project.zbaz.bean.ConfirmOrderBean;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.fragment.HomeFragment;
import tts.project.zbaz.ui.fragment.market.AddInvoiceFragment;
import tts.project.zbaz.ui.fragment.market.ChangePwdFragment;
import tts.project.zbaz.ui.fragment.market.ContentActivity;
import tts.project.zbaz.ui.fragment.market.MarketFragment;
import tts.project.zbaz.ui.fragment.market.MyInvoiceFragment;
import tts.project.zbaz.ui.fragment.market.MyOrderFragment;
import tts.project.zbaz.ui.fragment.market.otherhomeFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // Sign-in follows start, because start clears the cached user.
        TestServer.start();
        TestServer.signIn("13800000003", "123456");
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the manifest's launcher intent, so the test fails if another activity is the entry
        // point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void theLauncherOpensOnTheHomeTabWithTheLivesTheServerHolds() throws Exception {
        // Added before launch so the home list request returns it; the title is what the test
        // looks for on screen.
        TestServer.get().store().add("activities", "a_id", Rec.of("user_id", "4", "type", "2",
                "title", "今晚新开的直播间", "img", "", "shi", "杭州", "count", "999", "zan", "0", "price", "0"));
        MainActivity main = launch();
        // Waits for the network replies and for the title to appear anywhere in the window's
        // views.
        assertTrue(TestServer.idleUntil(() -> shows(main.getWindow().getDecorView(), "今晚新开的直播间")));
        assertTrue(fragment(main, HomeFragment.class).isVisible());
    }

    @Test
    public void aTabSwitchShowsTheMarketAndHidesHome() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.main_footbar_market).performClick();
        // The result is ignored: if the fragment never appears, fragment returns null and the next
        // line fails.
        TestServer.idleUntil(() -> fragment(main, MarketFragment.class) != null);
        assertTrue(fragment(main, MarketFragment.class).isVisible());
        assertTrue(!fragment(main, HomeFragment.class).isVisible());
    }

    @Test
    public void keyedScreensOpenInContentActivity() {
        // Each pair is a key_fragment value and the fragment class ContentActivity must show for
        // it.
        Object[][] keys = {{97, MyOrderFragment.class}, {99, ChangePwdFragment.class},
                {257, otherhomeFragment.class}, {260, MyInvoiceFragment.class}, {261, AddInvoiceFragment.class}};
        for (Object[] k : keys) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                    .putExtra("key_fragment", (int) k[0]).putExtra("member_id", "1").putExtra("type", "1");
            ContentActivity screen = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
            // The key in the message tells which pair failed, and a missing fragment compares as
            // null.
            assertEquals("key " + k[0], k[1], shown == null ? null : shown.getClass());
        }
    }

    @Test
    public void theHomeTheCouponsAndAConfirmedOrderSurviveARotation() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        // recreate destroys the activity and rebuilds it from its saved state, as a rotation
        // would.
        main.recreate();
        TestServer.idleUntil(() -> true);
        int homes = 0;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) homes++;
        // There must be exactly one HomeFragment: a second would mean the restored one was added
        // again on rebuild.
        assertEquals(1, homes);
        Intent coupons = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 86);
        // With no assertion, this step only has to finish without throwing.
        Robolectric.buildActivity(ContentActivity.class, coupons).setup().recreate();
        // A minimal order with one shop and one item, passed in as the ConfirmOrderBean extra.
        ConfirmOrderBean bean = new Gson().fromJson("{\"amount\":\"89\",\"postage_price\":\"0\",\"coupon\":[],\"list\":[{\"merchants_id\":\"1\","
                + "\"merchants_name\":\"小美的店\",\"goods\":[{\"goods_id\":\"2\",\"goods_num\":\"1\",\"goods_now_price\":\"89\"}]}]}", ConfirmOrderBean.class);
        Intent order = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("key_fragment", 101).putExtra("ConfirmOrderBean", bean);
        ContentActivity confirm = Robolectric.buildActivity(ContentActivity.class, order).setup().recreate().get();
        // After the rebuild, the shop name from the bean must still show.
        assertTrue(TestServer.idleUntil(() -> shows(confirm.getWindow().getDecorView(), "小美的店")));
    }

    /**
     * Returns the first fragment of the class that the manager holds, or null; the isInstance
     * check keeps the cast from failing.
     */
    private static <T extends Fragment> T fragment(AppCompatActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }
}
