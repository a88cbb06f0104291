/*
 * Drives the app in Robolectric at phone size, from its launch screen through login, the main tabs
 * and the personal center, by sending touch events to the middle of each control. open builds each
 * started activity and lays it out to the display size while holding the monitor of
 * TestServer.get().store(), then resumes and idles it. via, dialogVia and next follow a touch to
 * the activity or dialog it starts. usable settles scrolls, then check walks the tree and uses hit
 * and assertReached to require each shown clickable to be sized, on screen or under a scroller,
 * and the topmost clickable under its middle.
 */
package tts.project.zbaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import tts.project.zbaz.ui.activity.ConversationListActivity;
import tts.project.zbaz.ui.activity.LoginActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;
import tts.project.zbaz.ui.activity.RegisterNormalActivity;
import tts.project.zbaz.ui.activity.SeachActivity;
import tts.project.zbaz.ui.activity.SetActivity;
import tts.project.zbaz.ui.fragment.market.ContentActivity;

/** The app on a phone of 360 by 740 dp, walked by touch from its start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest {

    @After
    public void tearDown() {
        // JUnit runs @After even when an assertion fails, so a failed walk does not leave the
        // server running.
        TestServer.stop();
    }

    @Test
    public void fromTheStartEachControlOnTheWayShowsAndTakesATouch() {
        // Must come before the first open, which locks on TestServer.get().store().
        TestServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is the one the package manager resolves for this package; it must
        // go on to start LoginActivity.
        Activity start = open(launch);
        Activity login = open(next(start));
        assertEquals(LoginActivity.class, login.getClass());
        // The registration screen is only checked for opening, then finished, so login stays the
        // screen that is typed into.
        via(login, R.id.login_register, RegisterNormalActivity.class).finish();
        type(login, R.id.login_phone_et, "13800000003");
        type(login, R.id.login_pwd_et, "123456");
        MainActivity main = (MainActivity) via(login, R.id.login_submit, MainActivity.class);

        via(main, R.id.home_search, SeachActivity.class);
        via(main, R.id.home_message, ConversationListActivity.class);
        dialogVia(main, R.id.home_filter);
        dialogVia(main, R.id.main_footbar_start);
        // onScreen picks the recycleview that is shown and overlaps the screen, rather than the
        // first view with that id, then touches its first item.
        touch(((ViewGroup) onScreen(main.getWindow().getDecorView(), R.id.recycleview)).getChildAt(0));
        assertEquals(PlayerLiveActivity.class, open(next(main)).getClass());
        // The fourth child of home_tab's first child is touched.
        touch(((ViewGroup) ((ViewGroup) main.findViewById(R.id.home_tab)).getChildAt(0)).getChildAt(3)); // the official page and its banner
        usable(main.getWindow().getDecorView());

        for (int tab : new int[]{R.id.main_footbar_near, R.id.main_footbar_focus, R.id.main_footbar_market}) {
            touch(main.findViewById(tab));
            usable(main.getWindow().getDecorView());
        }
        via(main, R.id.search, ContentActivity.class);
        via(main, R.id.right, ContentActivity.class);
        touch(main.findViewById(R.id.main_footbar_personCenter));
        // A null class accepts whatever activity starts; it still has to open and pass usable.
        for (int id : new int[]{R.id.my_account, R.id.my_address, R.id.my_coupon, R.id.my_invoice}) via(main, id, null);
        Activity settings = via(main, R.id.my_setting, SetActivity.class);
        dialogVia(settings, R.id.set_activity_exit);
    }

    /** Touches the control id on screen a and checks the screen it opens. */
    private static Activity via(Activity a, int id, Class<? extends Activity> expected) {
        touch(a.findViewById(id));
        Intent i = next(a);
        // Comparing class names before open makes a wrong destination fail with both names, not
        // with a cast error later.
        if (expected != null) assertEquals(expected.getName(), i.getComponent().getClassName());
        return open(i);
    }

    private static void dialogVia(Activity a, int id) {
        // Kept so that a dialog left over from an earlier touch is not taken as this touch's
        // result.
        Dialog before = ShadowDialog.getLatestDialog();
        touch(a.findViewById(id));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog from " + name(a.findViewById(id)), d != null && d != before && d.isShowing());
        usable(d.getWindow().getDecorView());
        d.dismiss();
        // Runs the work the dismissal posted before the next control is touched.
        TestServer.idleUntil(() -> true);
    }

    private static Intent next(Activity a) {
        // A one-slot array lets the lambda store the Intent it found, since a lambda can capture
        // only effectively final locals.
        Intent[] got = new Intent[1];
        TestServer.idleUntil(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        // If no Intent arrives, this assertion reports the screen that failed to start one.
        assertNotNull("nothing opened from " + a.getClass().getSimpleName(), got[0]);
        return got[0];
    }

    /** Opens a screen as a device does: laid out before its replies come, then checked. */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent i) {
        Class<? extends Activity> c;
        try {
            // A component that cannot be loaded fails the test as an assertion rather than an
            // unchecked exception.
            c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> ac;
        View root;
        synchronized (TestServer.get().store()) { // the server answers once the screen is laid out
            // The activity is made visible but not resumed, so measure and layout run before
            // onResume.
            ac = Robolectric.buildActivity(c, i).create().start().postCreate(null).visible();
            root = ac.get().getWindow().getDecorView();
            // Both specs are EXACTLY the display's pixel size, so the decor view fills the
            // configured screen.
            root.measure(View.MeasureSpec.makeMeasureSpec(width(root), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height(root), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width(root), height(root));
        }
        Activity a = ac.resume().postResume().get();
        // Lets main-looper work posted during resume, such as delayed layout changes, run before
        // checking.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        TestServer.idleUntil(() -> true);
        // A screen that finishes itself on opening is not checked, because its views need not stay
        // laid out.
        if (!a.isFinishing()) usable(root);
        return a;
    }

    private static View onScreen(View v, int id) {
        // Partial overlap counts: Rect.intersects with the screen's bounds is true even when only
        // an edge is on screen. The search is depth first and returns the first match.
        if (v.getId() == id && v.isShown() && rect(v).intersects(0, 0, width(v), height(v))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private static void type(Activity a, int id, String text) {
        EditText field = (EditText) a.findViewById(id);
        touch(field);
        field.setText(text);
    }

    /** Every shown control of the window: more than 0 px, on the screen or in a scroller, and the top view under its middle. */
    private static void usable(View root) {
        // One simulated second on the main looper lets delayed posts and animations finish before
        // layout is judged.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        settle(root); // a first pass reaches a scroll's end, a second ends it
        settle(root);
        // The first clip is the whole screen, with no scroller above.
        check(root, root, new Rect(0, 0, width(root), height(root)), false);
    }

    private static void check(View root, View v, Rect clip, boolean scrolled) {
        // Hidden views are skipped, as are groups with no visible descendant that are not
        // clickable themselves.
        if (!v.isShown() || v instanceof ViewGroup && !hasShownChild((ViewGroup) v) && !v.isClickable()) return;
        // A clickable group with no visible child and no background is skipped, because nothing of
        // it is drawn.
        if (v.isClickable() && !(v instanceof ViewGroup && !hasShownChild((ViewGroup) v) && v.getBackground() == null)) {
            assertTrue(name(v) + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            Rect r = rect(v);
            boolean inside = clip.contains(r.centerX(), r.centerY());
            // Off-screen centres are allowed only under a scroller. For example, on a 1080 px wide
            // screen, a pager page at x 1080 has its centre at 1620, outside the clip, and passes
            // only because scrolled is true.
            assertTrue(name(v) + " is off the screen at " + r.toShortString(), inside || scrolled);
            // Only controls whose centre lies in the clip are tested for being covered.
            if (inside) assertReached(root, v);
        }
        boolean scroller = v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView || v instanceof ViewPager
                || v instanceof android.support.v7.widget.RecyclerView || v instanceof android.support.v4.widget.NestedScrollView;
        Rect inner = new Rect(clip);
        // intersect narrows inner to the scroller's bounds. If the two do not overlap, the whole
        // subtree is out of view and skipped. A scroller of height 0 does not narrow the clip.
        if (scroller && v.getHeight() > 0 && !inner.intersect(rect(v))) return;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(root, ((ViewGroup) v).getChildAt(i), inner, scrolled || scroller);
    }

    /** Ends the scrolls under way (a pager's move to the touched page), as the frames of a device would. */
    private static void settle(View v) {
        // computeScroll advances a view's running Scroller to its current position. Child views
        // are reached by the recursion.
        v.computeScroll();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) settle(((ViewGroup) v).getChildAt(i));
    }

    private static boolean hasShownChild(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            // INVISIBLE and GONE children both count as not shown. A group counts only when some
            // visible leaf is inside it.
            if (c.getVisibility() == View.VISIBLE && (!(c instanceof ViewGroup) || hasShownChild((ViewGroup) c))) return true;
        }
        return false;
    }

    /** A DOWN and an UP at the middle of v, sent to its window as a finger would. */
    private static void touch(View v) {
        assertNotNull(v);
        // With immediate true, scrolling parents are asked to bring v on screen at once, so the
        // checks below see its new position.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        View root = v.getRootView();
        assertTrue(name(v) + " is not shown", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        assertReached(root, v);
        Rect r = rect(v);
        // Both events share one down time, and the UP comes 50 ms later, as one gesture.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        TestServer.idleUntil(() -> true);
    }

    /**
     * The control counts as reached if the hit view is v, lies inside v, or contains v.
     */
    private static void assertReached(View root, View v) {
        Rect r = rect(v);
        View top = hit(root, r.centerX(), r.centerY());
        boolean reached = top == v;
        // Walks up from the hit view: a clickable child inside v still lands the touch within v.
        for (View p = top; !reached && p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) reached = p == v;
        // Walks up from v: a view that is not clickable is reached through the clickable parent
        // that receives the touch.
        for (View p = v; !reached && p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) reached = p == top;
        assertTrue(name(v) + " is covered by " + (top == null ? "nothing" : name(top)), reached);
    }

    /** The clickable view a touch at x, y reaches: the last child drawn first, as a ViewGroup sends it. */
    private static View hit(View v, int x, int y) {
        // Bounds come from window locations, so a touch outside a view's rectangle never reaches
        // its children.
        if (v.getVisibility() != View.VISIBLE || !rect(v).contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            // Children are tried from last to first, because later children draw on top.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View h = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (h != null) return h;
            }
        }
        // A view that is neither clickable nor long-clickable returns null, so its parent is tried
        // next.
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static Rect rect(View v) {
        int[] p = new int[2];
        v.getLocationInWindow(p);
        // Window coordinates are used so that every rectangle can be compared with the screen clip
        // and the touch point.
        return new Rect(p[0], p[1], p[0] + v.getWidth(), p[1] + v.getHeight());
    }

    private static int width(View v) {
        // The display's pixel width, which is 360 dp times the density under this configuration.
        return v.getResources().getDisplayMetrics().widthPixels;
    }

    private static int height(View v) {
        return v.getResources().getDisplayMetrics().heightPixels;
    }

    private static String name(View v) {
        // Views without an id report View.NO_ID, which is -1, so their class name is used instead.
        return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
    }
}
