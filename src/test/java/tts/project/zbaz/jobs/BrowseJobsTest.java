/*
 * Robolectric tests of the browsing screens, run against a local TestServer whose store each test
 * reads and changes. Before each test the server starts and one account signs in, and afterwards
 * it stops. Tests build real activities, let replies arrive by running the main looper in small
 * clock steps, then check visible text, started intents and store rows. Shared helpers handle
 * waiting, reading the text on screen, following a started intent into a laid-out activity, and
 * tapping list rows. Tests change store rows before or between taps to steer what the server
 * answers.
 */
package tts.project.zbaz.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import tts.project.zbaz.R;
import tts.project.zbaz.TestServer;
import tts.project.zbaz.ui.activity.*;
import tts.project.zbaz.ui.fragment.*;

@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {
    /**
     * Runs before every test, so each test starts with a fresh server and the same signed-in
     * account.
     */
    @Before
    public void up() {
        TestServer.start();
        TestServer.signIn("13800000003", "123456");
    }

    @After
    public void down() {
        TestServer.stop();
    }

    static Store store() {
        return TestServer.get().store();
    }

    /**
     * Depth-first, it joins the text of every shown TextView, EditTexts included, each followed by
     * '|'; two visible labels "A" and "B" give "A|B|". Hidden views are skipped, so a check fails
     * when the text exists but is not shown.
     */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Runs the main looper, its clock moving on (frames, posted delays), until done holds and the replies are in. */
    static boolean until(BooleanSupplier done) {
        // Makes up to 300 rounds, each moving the looper clock 50 ms and sleeping 20 ms of real
        // time, so the wait covers at most 15 s of app time. It also needs TestServer.answered, so
        // until(() -> true) means "wait for pending replies", and until(() -> false) always runs
        // every round. It returns false rather than failing, leaving the assertion to the caller.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (TestServer.answered() && done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    static void shows(View root, String s) {
        // The failure message includes all visible text, to show what was on screen instead.
        assertTrue(s + " not in " + texts(root), until(() -> texts(root).contains(s)));
    }

    static void shows(Activity a, String s) {
        shows(a.getWindow().getDecorView(), s);
    }

    /** The next screen the activity started (waits for it). */
    static Intent next(Activity a) {
        // The one-element array lets the lambda keep what it read; getNextStartedActivity hands
        // each intent out once. The result is null on timeout, which open reports as "nothing
        // started".
        Intent[] got = new Intent[1];
        until(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        return got[0];
    }

    static <T extends Activity> T open(Intent i, Class<T> c) {
        assertNotNull("nothing started", i);
        assertEquals(c.getName(), i.getComponent().getClassName());
        // laid out (its pages made) before onResume sends its requests, as the replies come later on a device
        org.robolectric.android.controller.ActivityController<T> ac = Robolectric.buildActivity(c, i).create().start().postCreate(null).visible();
        // The decor view is measured and laid out at the full screen size, so the pager's pages
        // exist before resume.
        View root = ac.get().getWindow().getDecorView();
        int w = root.getResources().getDisplayMetrics().widthPixels, h = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        return ac.resume().postResume().get();
    }

    /** Taps the list row at adapter position pos (chad lists take taps as a DOWN and an UP). */
    static void tap(RecyclerView rv, int pos) {
        // Waits until the row is bound. The final until(() -> true) then lets any requests the tap
        // started be answered.
        until(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        tapIn(rv, rv.findViewHolderForAdapterPosition(pos).itemView);
        until(() -> true);
    }

    /** Taps view v inside a row of list rv with a DOWN and an UP at its centre. */
    static void tapIn(RecyclerView rv, View v) {
        int[] a = new int[2], b = new int[2];
        rv.getLocationInWindow(a);
        v.getLocationInWindow(b);
        // The coordinates are relative to the list, because the events are sent to the list. A
        // list at y=100 with a 100x40 view at (20, 300) gives x=70, y=220.
        float x = b[0] - a[0] + v.getWidth() / 2f, y = b[1] - a[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t, and the UP comes 50 ms later, making a tap rather than a
        // long press.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /** The app from its start, on the home tab's page i. */
    static MainActivity home(int page) {
        // setup runs the whole lifecycle. The loop below drains every intent started while the app
        // opened, so next() only sees what the test itself causes.
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) m.findViewById(R.id.home_pager)).setCurrentItem(page);
        until(() -> true);
        while (shadowOf(m).getNextStartedActivity() != null) ;
        return m;
    }

    static <T extends Fragment> T page(Class<T> c) {
        // Looks up the page among HomeFragment.instance's child fragments and fails the test when
        // no page of that class is attached.
        for (Fragment f : HomeFragment.instance.getChildFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError(c.getSimpleName() + " not shown");
    }

    @Test
    public void hotListOpensTheRoomOfALiveAnchor() {
        MainActivity m = home(1);
        View v = page(LiveFragment.class).getView();
        shows(v, "江南小吃现场做");
        // The same row is tapped twice: once after its type is set to "3", expecting a toast and
        // nothing started, then after the type is set back to "2", expecting PlayerLiveActivity
        // carrying that row.
        store().find("activities", "a_id", "3").put("type", "3");
        list(v, R.id.recycleview).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(until(() -> "主播已下播".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(m).getNextStartedActivity());
        store().find("activities", "a_id", "3").put("type", "2");
        list(v, R.id.recycleview).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent i = next(m);
        assertEquals(PlayerLiveActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", ((tts.project.zbaz.bean.LiveBean) i.getSerializableExtra("liveroom")).getA_id());
    }

    /** Waits until the tab's list reply has come (its spinner stops). */
    static void refreshed(View v) {
        // The test is considered refreshed once the spinner stops; until also requires the server
        // to have answered.
        android.support.v4.widget.SwipeRefreshLayout s = v.findViewById(R.id.sfl_refresh);
        assertTrue(until(() -> !s.isRefreshing()));
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp") // the short lists show their load-more footers at once
    public void followNearbyAndVideoTabsList() {
        MainActivity m = home(1);
        // off screen, both tabs have asked for a second page already
        shows(page(GuanzhuFragment.class).getView(), "没有更多数据");
        shows(page(FujinFragment.class).getView(), "没有更多数据");
        ((ViewPager) m.findViewById(R.id.home_pager)).setCurrentItem(0);
        View v = page(GuanzhuFragment.class).getView();
        refreshed(v);
        shows(v, "小美主播");
        // The followed tab must hold only followed anchors, so a name shown on the hot list is
        // absent here.
        assertFalse(texts(v).contains("江南美食家"));
        ((ViewPager) m.findViewById(R.id.home_pager)).setCurrentItem(2);
        refreshed(page(FujinFragment.class).getView());
        shows(page(FujinFragment.class).getView(), "周末好物分享");
        ((ViewPager) m.findViewById(R.id.home_pager)).setCurrentItem(4);
        shows(page(VideoFragment.class).getView(), "三分钟学会定胜糕");
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp") // the whole first page shows, so its end asks for the next
    public void theVideoTabLoadsItsSecondPageOnceAndEnds() {
        // Adds 11 rows; the later check expects 12 loaded, so one matching row must already be in
        // the store. That count is reached only if the second page is fetched once.
        for (int i = 1; i <= 11; i++) store().add("activities", "a_id", server.Rec.of("type", "4", "user_id", "2", "title", "短片" + i, "url", "", "img", ""));
        home(4);
        RecyclerView rv = list(page(VideoFragment.class).getView(), R.id.recycleview);
        java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData();
        shows(page(VideoFragment.class).getView(), "没有更多数据");
        assertEquals(12, data.size());
    }

    @Test
    public void officialListHoldsOnlyOfficialAnchorsAndAnUnpaidRoomStaysShut() {
        // Setting a price makes the room paid. The first tap must start nothing, which until(() ->
        // false) gives its full time to show. Once a live_pays row exists, the same tap opens
        // PlaybackActivity.
        store().find("activities", "a_id", "3").put("price", "10");
        MainActivity m = home(3);
        View v = page(OfficialFragment.class).getView();
        shows(v, "江南小吃现场做");
        RecyclerView rv = list(v, R.id.recycleview);
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size());
        tap(rv, 1);
        until(() -> false);
        assertNull(shadowOf(m).getNextStartedActivity());
        store().table("live_pays").add(server.Rec.of("uid", "3", "live_id", "3"));
        tap(rv, 1);
        assertEquals(PlaybackActivity.class.getName(), next(m).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp") // room below the profile for the lists
    public void ranksFollowTheTopAnchorWhoseHomeListsLivesFansAndContributors() {
        MainActivity m = home(5);
        shows(m, "魅力总值:520");
        m.findViewById(R.id.bt_focus).performClick();
        // Waits on the store row itself, not just the button text, so the follow is known to have
        // reached the server.
        assertTrue(until(() -> store().follows("3", "2")));
        shows(m, "已关注");
        ((View) m.findViewById(R.id.tv_name).getParent()).performClick();
        OthersHomeActivity o = open(next(m), OthersHomeActivity.class);
        shows(o, "阿强探店");
        shows(o, "1个精彩回放");
        tap(list(MyLiveFragment.instance.getView(), R.id.recycleview), 0);
        playing(open(next(o), PlayerRecordLiveActivity.class));
        o.findViewById(R.id.otherhome_gz).performClick();
        TextView gz = (TextView) o.findViewById(R.id.otherhome_gz);
        // Unfollowing is checked both in the store and in the button text changing back.
        assertTrue(until(() -> !store().follows("3", "2") && "关注".contentEquals(gz.getText())));
        gz.performClick();
        assertTrue(until(() -> store().follows("3", "2")));
        o.findViewById(R.id.btn_fs).performClick();
        shows(o, "路人甲");
        o.findViewById(R.id.peson_btn_gxb).performClick();
        OtherContributionActivity c = open(next(o), OtherContributionActivity.class);
        shows(c, "520贡献");
        shows(c, "路人甲");
    }

    static void playing(PlayerRecordLiveActivity p) {
        // The replay counts as playing only when the player view reports isPlaying.
        assertTrue(until(() -> ((com.pili.pldroid.player.widget.PLVideoTextureView) p.findViewById(R.id.plv_player)).isPlaying()));
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void aReplayFromMyLivesPlays() {
        // Moves row 5 to user "3" so MyLiveActivity lists it; the row is tapped at position 1
        // because the count takes position 0.
        store().find("activities", "a_id", "5").put("user_id", "3");
        MyLiveActivity m = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyLiveActivity.class).putExtra("mylive_count", "1"), MyLiveActivity.class);
        shows(m, "上周探店回放");
        tap(list(m.getWindow().getDecorView(), R.id.recycleview), 1); // under the count
        playing(open(next(m), PlayerRecordLiveActivity.class));
    }

    @Test
    public void searchFindsAnAnchorAndFollowsThem() {
        MainActivity m = home(1);
        m.findViewById(R.id.home_search).performClick();
        SeachActivity s = open(next(m), SeachActivity.class);
        shows(s, "230 人观看");
        EditText box = (EditText) s.findViewById(R.id.search_activity_content);
        box.setText("x");
        box.setText("");
        // Typing and then clearing the text must hide the search button again.
        assertEquals(View.GONE, s.findViewById(R.id.search_activity_btn).getVisibility());
        box.setText("江南");
        s.findViewById(R.id.search_activity_btn).performClick();
        shows(s, "江南美食家");
                View g = s.findViewById(R.id.guanzhu);
        View rv = g;
        while (!(rv instanceof RecyclerView)) rv = (View) rv.getParent();
        tapIn((RecyclerView) rv, g);
        assertTrue(until(() -> store().follows("3", "4")));
    }

    /** Picks item i of the list dialog shown last. */
    static void pick(int i) {
        // Waits for replies first, then clicks item i on the most recent dialog, which must be an
        // AlertDialog with a list.
        until(() -> true);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, i, i);
    }

    @Test
    public void sexFilterNarrowsTheOfficialList() {
        MainActivity m = home(3);
        RecyclerView rv = list(page(OfficialFragment.class).getView(), R.id.recycleview);
        com.chad.library.adapter.base.BaseQuickAdapter a = (com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter();
        shows(m, "江南小吃现场做");
        m.findViewById(R.id.home_filter).performClick();
        // Item 1 of the filter empties the official list, and item 2 brings back its two rows.
        pick(1);
        assertTrue(until(() -> a.getData().isEmpty()));
        m.findViewById(R.id.home_filter).performClick();
        pick(2);
        assertTrue(until(() -> a.getData().size() == 2));
    }

    @Test
    public void anchorSearchOpensAnOffAirAnchorsHomeToFollow() {
        // Changes row 2's type, then searches for that anchor in ContentActivity. The tap must
        // start ContentActivity again with key_fragment 257, where following is checked in the
        // store and on screen.
        store().find("activities", "a_id", "2").put("type", "3");
        tts.project.zbaz.ui.fragment.market.ContentActivity c = Robolectric.buildActivity(tts.project.zbaz.ui.fragment.market.ContentActivity.class,
                new Intent().putExtra("key_fragment", 16)).setup().get();
        ((EditText) c.findViewById(R.id.edit_search)).setText("阿强");
        c.findViewById(R.id.btn_search).performClick();
        ((ViewPager) c.findViewById(R.id.viewPager)).setCurrentItem(1);
        shows(c, "阿强探店");
        anchors(c.getWindow().getDecorView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent i = next(c);
        assertEquals(257, i.getIntExtra("key_fragment", 0));
        tts.project.zbaz.ui.fragment.market.ContentActivity h = open(i, tts.project.zbaz.ui.fragment.market.ContentActivity.class);
        shows(h, "阿强探店");
        h.findViewById(R.id.tv_follow).performClick();
        assertTrue(until(() -> store().follows("3", "2")));
        shows(h, "已关注");
    }

    /** The list of the anchor search (its adapter an AnchorListAdapter). */
    static RecyclerView anchors(View v) {
        // Returns the first shown RecyclerView, in depth-first order, whose adapter class is named
        // AnchorListAdapter, or null when there is none.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getClass().getSimpleName().equals("AnchorListAdapter") && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = anchors(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void myFollowsListUnfollowsAnAnchor() {
        MainActivity m = home(1);
        // Switches to the personal tab before looking for its follow count.
        m.findViewById(R.id.main_footbar_personCenter).performClick();
        until(() -> true);
        m.findViewById(R.id.tv_focus).performClick();
        AttentionActivity a = open(next(m), AttentionActivity.class);
        a.findViewById(R.id.jg).performClick();
        shows(a, "小美主播");
        RecyclerView rv = list(a.getWindow().getDecorView(), R.id.recycleview);
        // Taps the follow button inside row 0, not the row itself, to unfollow.
        tapIn(rv, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.guanzhu));
        assertTrue(until(() -> !store().follows("3", "1")));
    }
}
