/*
 * Robolectric tests for the wallet screens: recharging the balance, withdrawing gift earnings,
 * showing sale earnings and deleting a post from the activity records. Each test starts TestServer
 * and signs in, mostly through fromMine, which opens the launcher's mine tab and returns the
 * intent that the tapped entry starts. The test then builds the started screen itself with open.
 * Assertions read the server's store directly, and a payment notice is posted over HTTP to the
 * server's recharge endpoint, so the server's bookkeeping is checked next to what the screens
 * show.
 */
package tts.project.zbaz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Rec;
import server.Store;
import tts.project.zbaz.R;
import tts.project.zbaz.TestServer;
import tts.project.zbaz.ui.activity.EarningsActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.MyLeftMoneyActivity;
import tts.project.zbaz.ui.activity.PrepaidPhoneRecordsActivity;
import tts.project.zbaz.ui.activity.WithdrawalRecordActivity;
import tts.project.zbaz.ui.fragment.market.ContentActivity;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static Store store() {
        return TestServer.get().store();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the activity's whole decor view, so any shown text in the window counts.
     */
    private static boolean showsIn(Activity a, String text) {
        return VideoJobsTest.shows(a.getWindow().getDecorView(), text);
    }

    /** Signs in, opens the mine tab of the launcher and taps one of its entries; answers the screen it starts. */
    private static Intent fromMine(String phone, int entry) {
        // Activities started while signing in are drained before the launcher is built, so
        // next(main) returns the start caused by the entry's click.
        TestServer.signIn(phone, "123456");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_footbar_personCenter).performClick();
        // The entry may not exist yet when the tab opens, so the wait ends once it is found and
        // shown; if it never appears, the click throws.
        TestServer.idleUntil(() -> main.findViewById(entry) != null && main.findViewById(entry).isShown());
        main.findViewById(entry).performClick();
        return VideoJobsTest.next(main);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * Posts the form body id=<chargeId> to the recharge notice endpoint and returns the whole
     * response body as UTF-8 text; an error status makes getInputStream throw, which fails the
     * test.
     */
    private static String notifyPaid(String chargeId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().url() + "/App/pingxx/recharge_notify").openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("id=" + chargeId).getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void aRechargeStaysUnpaidUntilTheBillingNoticeThenTheBalanceAndRecordsShowIt() throws Exception {
        Intent i = fromMine("13800000003", R.id.my_account);
        MyLeftMoneyActivity acc = open(MyLeftMoneyActivity.class, i);
        TextView balance = acc.findViewById(R.id.account_count);
        RecyclerView prices = acc.findViewById(R.id.recycleview);
        // The starting balance is 500 and four price rows must load before one is tapped.
        assertTrue(TestServer.idleUntil(() -> "500".contentEquals(balance.getText()) && prices.getAdapter().getItemCount() == 4));
        // The second price row is tapped; its popup offers payment choices and ZFB is picked.
        VideoJobsTest.tap(prices, prices.getChildAt(1));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ZFB).performClick();
        // The toast reports a failed payment, yet the record below shows the charge was already
        // created.
        assertTrue(TestServer.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        List<Rec> mine = store().where("recharges", "uid", "3");
        // The newest recharge for uid 3 is the last row, with money 30 and meters 310.
        Rec charge = mine.get(mine.size() - 1);
        assertEquals("30", charge.s("money"));
        assertEquals("310", charge.s("meters"));
        // paid stays 0 and the balance stays 500 until the notice arrives.
        assertEquals("0", charge.s("paid"));
        assertEquals("500", store().user("3").s("money"));

        // The first notice is accepted and a second one for the same charge is answered as already
        // paid; the balance is 500 + 310 = 810, not 500 + 310 + 310 = 1120, so meters is credited
        // and only once.
        assertTrue(notifyPaid(charge.s("charge_id")).contains("\"status\":\"ok\""));
        assertTrue(notifyPaid(charge.s("charge_id")).contains("订单已支付"));
        assertEquals("810", store().user("3").s("money"));
        // A new screen built from the same intent must load and show 810.
        MyLeftMoneyActivity again = open(MyLeftMoneyActivity.class, i);
        assertTrue(TestServer.idleUntil(() -> "810".contentEquals(((TextView) again.findViewById(R.id.account_count)).getText())));
        again.findViewById(R.id.rightTxt).performClick();
        // The records list must show the 310 that was credited.
        PrepaidPhoneRecordsActivity records = open(PrepaidPhoneRecordsActivity.class, VideoJobsTest.next(again));
        assertTrue(TestServer.idleUntil(() -> VideoJobsTest.shows(records.findViewById(R.id.withdrawal_record_rv), "310")));
    }

    @Test
    public void giftEarningsAreWithdrawnFromTheActivityBenefitsAndShowInTheRecords() {
        // Earnings of 15 are set before the screen loads, so both the total and the remaining
        // amount read 15.
        store().user("1").put("get_money", "15");
        ContentActivity benefits = open(ContentActivity.class, fromMine("13800000001", R.id.tv_benfits));
        assertTrue(TestServer.idleUntil(() -> "15".contentEquals(((TextView) benefits.findViewById(R.id.all)).getText())
                && "15".contentEquals(((TextView) benefits.findViewById(R.id.left_money)).getText())));
        benefits.findViewById(R.id.beanfits_record).performClick();
        ContentActivity gifts = open(ContentActivity.class, VideoJobsTest.next(benefits));
        // The gift records list must show both gift names.
        assertTrue(TestServer.idleUntil(() -> showsIn(gifts, "棒棒糖") && showsIn(gifts, "玫瑰")));

        benefits.findViewById(R.id.tixian).performClick();
        Intent e = VideoJobsTest.next(benefits);
        assertEquals(EarningsActivity.class.getName(), e.getComponent().getClassName());
        EarningsActivity earn = open(EarningsActivity.class, e);
        ((EditText) earn.findViewById(R.id.money)).setText("12");
        ((EditText) earn.findViewById(R.id.alias_account)).setText("13800000001");
        ((EditText) earn.findViewById(R.id.alias_name)).setText("小美");
        // Withdrawing 12 of 15 must leave get_money at 3 and store a type 1 withdrawal of 12 with
        // the given account name.
        earn.findViewById(R.id.tixian).performClick();
        assertTrue(TestServer.idleUntil(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("3", store().user("1").s("get_money"));
        Rec w = store().where("withdrawals", r -> r.is("user_id", "1") && r.is("type", "1")).get(0);
        assertEquals("12", w.s("amount"));
        assertEquals("小美", w.s("zfbname"));

        // Opened with an empty intent, the records screen still lists the new withdrawal as under
        // review.
        WithdrawalRecordActivity rec = open(WithdrawalRecordActivity.class, new Intent());
        assertTrue(TestServer.idleUntil(() -> showsIn(rec, "提现12元") && showsIn(rec, "审核中")));
    }

    @Test
    public void aWithdrawNeedsAnAmountAndCannotExceedTheEarnings() {
        TestServer.signIn("13800000001", "123456");
        EarningsActivity earn = open(EarningsActivity.class, new Intent());
        // With no amount the toast asks for one; idle runs the main looper so the toast is shown
        // without waiting on the server.
        earn.findViewById(R.id.tixian).performClick();
        idle();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) earn.findViewById(R.id.money)).setText("99");
        ((EditText) earn.findViewById(R.id.alias_account)).setText("13800000001");
        ((EditText) earn.findViewById(R.id.alias_name)).setText("小美");
        earn.findViewById(R.id.tixian).performClick();
        // There is nothing specific to wait for, so the poll runs for one second of wall-clock
        // time to give any request the tap sent a chance to be handled.
        long until = System.currentTimeMillis() + 1000;
        TestServer.idleUntil(() -> System.currentTimeMillis() > until);
        // No type 1 withdrawal exists afterwards, so the request for 99 stored nothing.
        assertTrue(store().where("withdrawals", r -> r.is("type", "1")).isEmpty());
    }

    @Test
    public void settledSalesShowInTheSaleBenefitsAndTheirRecords() {
        // An ended order of merchant 1 with two items at 80 is seeded, so the sale earnings read 2
        // × 80 = 160.
        store().add("orders", "order_merchants_id", Rec.of("order_merchants_id", "9", "order_no", "202405010900000009", "uid", "3",
                "merchants_id", "1", "order_state", "end", "pay_time", "1714500000"));
        store().add("order_goods", "order_goods_id", Rec.of("order_merchants_id", "9", "goods_name", "碎花连衣裙", "goods_img", "",
                "specification_price", "80", "goods_num", "2", "seller", "1", "live_id", ""));
        ContentActivity sale = open(ContentActivity.class, fromMine("13800000001", R.id.ll_slae));
        assertTrue(TestServer.idleUntil(() -> "160".contentEquals(((TextView) sale.findViewById(R.id.all)).getText())
                && "160".contentEquals(((TextView) sale.findViewById(R.id.left_money)).getText())));
        // The records screen opened from the sale earnings must list the seeded goods.
        sale.findViewById(R.id.beanfits_record).performClick();
        ContentActivity records = open(ContentActivity.class, VideoJobsTest.next(sale));
        assertTrue(TestServer.idleUntil(() -> showsIn(records, "碎花连衣裙")));
    }

    @Test
    public void theActivityRecordsListTheAnchorsPostsAndASwipeDeletesOne() {
        ContentActivity rec = open(ContentActivity.class, fromMine("13800000001", R.id.llactivityrecord));
        RecyclerView rv = rec.findViewById(R.id.recycleview);
        assertTrue(TestServer.idleUntil(() -> showsIn(rec, "春日穿搭九宫格") && rv.getChildCount() > 0));
        View row = rv.getChildAt(0);
        // The first row's account text is kept so the deleted post can be found by its title.
        String first = ((TextView) row.findViewById(R.id.account)).getText().toString();
        long t = android.os.SystemClock.uptimeMillis();
        // The swipe starts 10 px from the right edge at the row's vertical middle.
        int y = row.getTop() + row.getHeight() / 2, x = rv.getWidth() - 10;
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of a tenth of the width each carry the touch from x to x minus the full width
        // at 10 ms steps; the up at t + 120 lands at the left edge.
        for (int k = 1; k <= 10; k++) rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + k * 10, android.view.MotionEvent.ACTION_MOVE, x - k * rv.getWidth() / 10f, y, 0));
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, 0, y, 0));
        // Each poll also advances the main looper by 100 ms so delayed work started by the swipe
        // can run, until user 1 has no post with that title.
        assertTrue(TestServer.idleUntil(() -> { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return store().where("activities", a -> a.is("user_id", "1") && a.is("title", first)).isEmpty(); }));
        // The deleted title must also be gone from the screen.
        assertTrue(TestServer.idleUntil(() -> !showsIn(rec, first)));
    }
}
