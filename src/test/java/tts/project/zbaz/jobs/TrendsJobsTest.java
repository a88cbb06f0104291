/*
 * Robolectric tests, run on a tall w360dp-h2000dp screen so more list rows are laid out and have
 * view holders. They walk the trend, article, message and chat screens against the test server and
 * check both the text shown and the store rows written. Helpers such as shows, until, open, next,
 * tap, store, home and page come from BrowseJobsTest. tab, rows, fromNearby and first find a main
 * tab, its list and a nearby item of a given type. Each test starts the server and signs in first,
 * and stops the server after.
 */
package tts.project.zbaz.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tts.project.zbaz.jobs.BrowseJobsTest.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import tts.project.zbaz.R;
import tts.project.zbaz.TestServer;
import tts.project.zbaz.ui.activity.*;
import tts.project.zbaz.ui.fragment.market.ContentActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TrendsJobsTest {
    @Before
    public void up() {
        TestServer.start();
        TestServer.signIn("13800000003", "123456");
    }

    @After
    public void down() {
        TestServer.stop();
    }

    /**
     * Builds a MainActivity and clicks the given footbar tab, then idles once. It then drains
     * every started activity, so a later next(m) sees only intents from the test's own clicks.
     */
    static MainActivity tab(int id) {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(id).performClick();
        until(() -> true);
        while (shadowOf(m).getNextStartedActivity() != null) ;
        return m;
    }

    /**
     * Returns the inner RecyclerView of the EasyRecyclerView found under either id, and throws if
     * neither id is present under root.
     */
    static RecyclerView rows(View root) {
        View v = root.findViewById(R.id.easy_recycler_view);
        return ((EasyRecyclerView) (v != null ? v : root.findViewById(R.id.recyclerView))).getRecyclerView();
    }

    @Test
    public void nearListsLivesAndTrendsAndOpensOne() {
        MainActivity m = tab(R.id.main_footbar_near);
        shows(m, "阿强探店");
        ((ViewPager) m.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Switching the pager to index 1 brings up the trend list.
        shows(m, "三分钟学会定胜糕");
        // Tapping the first row opens DynamicDetailsActivity for that trend.
        rows(m.findViewById(R.id.view_pager)).findViewHolderForAdapterPosition(0).itemView.performClick();
        DynamicDetailsActivity d = open(next(m), DynamicDetailsActivity.class);
        shows(d, "三分钟学会定胜糕");
    }

    @Test
    public void focusTrendIsLikedAndOpened() {
        // Adds a third comment on trend 7 before the tab loads, so the first row's count reads 3.
        store().add("activity_comments", "activity_comments_id", server.Rec.of("a_id", "7", "user_id", "1", "type", "1", "content", "好看"));
        MainActivity m = tab(R.id.main_footbar_focus);
        shows(m, "春日穿搭九宫格");
        RecyclerView rv = rows(m.findViewById(R.id.details));
        shows(rv.findViewHolderForAdapterPosition(0).itemView, "3条评论");
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_zan).performClick();
        // A like is stored as a zans row with uid 3 and a_id 7.
        assertTrue(until(() -> !store().where("zans", z -> z.is("uid", "3") && z.is("a_id", "7")).isEmpty()));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tapped row passes the trend id under DYNNAMIC_ID.
        assertEquals("7", next(m).getStringExtra(DynamicDetailsActivity.DYNNAMIC_ID));
    }

    @Test
    public void trendDetailTakesCommentsLikesAndCollectsButNoEmptyComment() {
        MainActivity m = tab(R.id.main_footbar_focus);
        shows(m, "春日穿搭九宫格");
        rows(m.findViewById(R.id.details)).findViewHolderForAdapterPosition(0).itemView.performClick();
        DynamicDetailsActivity d = open(next(m), DynamicDetailsActivity.class);
        shows(d, "全部评论（2）");
        // Counts comments first, so the later check proves exactly one was added.
        int n = store().table("activity_comments").size();
        // Sending with an empty input only shows a toast.
        d.findViewById(R.id.dyn_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.dyn_input)).setText("真好看");
        d.findViewById(R.id.dyn_send).performClick();
        assertTrue(until(() -> store().find("activity_comments", "content", "真好看") != null));
        // The header count rises from 2 to 3 once the server stores the new comment.
        shows(d, "全部评论（3）");
        assertEquals(n + 1, store().table("activity_comments").size());
        d.findViewById(R.id.dyn_like).performClick();
        assertTrue(until(() -> !store().where("zans", z -> z.is("uid", "3") && z.is("a_id", "7")).isEmpty()));
        // dyn_follow is checked against the collects table, not a follow table.
        d.findViewById(R.id.dyn_follow).performClick();
        assertTrue(until(() -> !store().where("collects", z -> z.is("uid", "3") && z.is("a_id", "7")).isEmpty()));
    }

    @Test
    public void systemMessagesOpenTheirDetail() {
        // Opens ContentActivity directly with key_fragment 279 instead of going through a tab.
        ContentActivity c = Robolectric.buildActivity(ContentActivity.class, new Intent().putExtra("key_fragment", 279)).setup().get();
        c.findViewById(R.id.jg).performClick();
        shows(c, "充值到账");
        // getRootView reaches the window root, so rows can find the list outside the jg view's own
        // subtree.
        rows(c.findViewById(R.id.jg).getRootView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        ContentActivity d = open(next(c), ContentActivity.class);
        shows(d, "你充值的 60 钻石已到账");
    }

    @Test
    public void aPrivateChatFromAnAnchorsHomeShowsInTheConversations() {
        MainActivity m = tab(R.id.main_footbar_homePage);
        m.findViewById(R.id.home_search).performClick();
        SeachActivity s = open(next(m), SeachActivity.class);
        // The search screen's default list must show this viewer count before row 0 is tapped to
        // open the anchor's home.
        shows(s, "230 人观看");
        tap((RecyclerView) s.findViewById(R.id.recyclerView), 0);
        OthersHomeActivity o = open(next(s), OthersHomeActivity.class);
        shows(o, "江南美食家");
        o.findViewById(R.id.otherhome_sx).performClick();
        ChatActivity c = open(next(o), ChatActivity.class);
        shows(c, "江南美食家");
        ((EditText) c.findViewById(R.id.chat_input)).setText("你好，在吗");
        c.findViewById(R.id.chat_send).performClick();
        shows(c, "你好，在吗");
        // The message entry on the first main screen then shows the sent text in the conversation
        // list.
        m.findViewById(R.id.home_message).performClick();
        ConversationListActivity l = open(next(m), ConversationListActivity.class);
        shows(l, "你好，在吗");
    }

    @Test
    public void anArticleFromTheNearbyTabTakesCommentsLikesAndCollects() {
        // The nearby item of type 6 opens an article, stored as id 9 as the comment check below
        // shows.
        ArticleDetailsActivity a = fromNearby("6", ArticleDetailsActivity.class);
        shows(a, "弄堂小馆探店笔记");
        a.findViewById(R.id.openpinglun).performClick();
        // The comment input is in a dialog opened by openpinglun, reached through the latest
        // dialog.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.findViewById(R.id.CommentButton).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.comment_edit_text_view)).setText("想去吃");
        d.findViewById(R.id.CommentButton).performClick();
        assertTrue(until(() -> store().find("activity_comments", "content", "想去吃") != null));
        assertEquals("9", store().find("activity_comments", "content", "想去吃").s("a_id"));
        a.findViewById(R.id.tv_give).performClick();
        assertTrue(until(() -> !store().where("zans", z -> z.is("uid", "3") && z.is("a_id", "9")).isEmpty()));
        a.findViewById(R.id.tv_follow).performClick();
        assertTrue(until(() -> !store().where("collects", z -> z.is("uid", "3") && z.is("a_id", "9")).isEmpty()));
    }

    @Test
    public void anArticlesAuthorAndGoodsWaitForItsDetails() {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class)
                .putExtra(ArticleDetailsActivity.DYNNAMIC_ID, "9");
        ArticleDetailsActivity a;
        synchronized (store()) { // the details have not come back yet
            a = Robolectric.buildActivity(ArticleDetailsActivity.class, i).setup().get();
            // Taps the author avatar and goods image while the details are held back. The test
            // passes only if these clicks do not crash and the page still loads afterwards.
            a.findViewById(R.id.circleImageView).performClick();
            a.findViewById(R.id.imageView6).performClick();
        }
        // Leaving the synchronized block lets the server answer, and the title then appears.
        shows(a, "弄堂小馆探店笔记");
    }

    @Test
    public void aPhotoTrendFromTheNearbyTabIsLiked() {
        // Type 5 opens the photo detail of trend 7, so the like is checked under a_id 7.
        ArticlephotoDetailsActivity a = fromNearby("5", ArticlephotoDetailsActivity.class);
        shows(a, "春日穿搭九宫格");
        a.findViewById(R.id.tv_give).performClick();
        assertTrue(until(() -> !store().where("zans", z -> z.is("uid", "3") && z.is("a_id", "7")).isEmpty()));
    }

    /** Opens the first item of the given type from the home tab's nearby page. */
    static <T extends android.app.Activity> T fromNearby(String type, Class<T> c) {
        MainActivity m = home(2);
        View v = page(tts.project.zbaz.ui.fragment.FujinFragment.class).getView();
        // Waits for the nearby list to show this text before reading the adapter data.
        shows(v, "小美主播");
        RecyclerView rv = first(v);
        java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData();
        // Scans in order for the first bean whose getType equals type. With no match, data.get
        // runs past the end and throws.
        int pos = 0;
        while (!type.equals(((tts.project.zbaz.bean.HaveGuanzhuBean.ListBean) data.get(pos)).getType())) pos++;
        // Scrolls first so the row at pos has a view holder to tap.
        rv.scrollToPosition(pos);
        tap(rv, pos);
        return open(next(m), c);
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, counting v itself, or
     * null if there is none.
     */
    static RecyclerView first(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = first(((android.view.ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }
}
