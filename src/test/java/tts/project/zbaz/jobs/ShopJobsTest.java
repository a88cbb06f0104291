/*
 * Exercises the market side of the app, covering the home page, articles, classes, goods details,
 * shops and search, under Robolectric against the test server on a tall screen. Helpers walk view
 * trees to read the shown texts, find a view by text, or find the first view of a class. tap and
 * click perform a click and then drain the main looper. A new screen is reached by consuming the
 * next started intent, checking its key_fragment, and building a ContentActivity from it while
 * holding the store's lock. Assertions then check both what appears on screen and what the store
 * changed.
 */
package tts.project.zbaz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Rec;
import server.Store;
import tts.project.zbaz.R;
import tts.project.zbaz.TestServer;
import tts.project.zbaz.ui.activity.AttentionActivity;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;
import tts.project.zbaz.ui.activity.PlayerRecordLiveActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.fragment.market.ContentActivity;
import tts.project.zbaz.ui.fragment.market.NewMessageFragment;
import tts.project.zbaz.utils.SpSingleInstance;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp") // tall, so that every row of the market home is laid out
public class ShopJobsTest {
    /**
     * Fresh for each test from setUp, and read directly by assertions about carts, collects,
     * follows and counters.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start().store();
        TestServer.signIn("13800000003", "123456");
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Pre-order walk that keeps only shown TextViews; isShown also checks ancestors, so text under
     * a hidden parent is skipped. The result is in tree order, which is what the price-sort test
     * compares.
     */
    static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** What root shows, in the order of its views. */
    static List<String> texts(View root) {
        List<String> l = new ArrayList<>();
        texts(root, l);
        return l;
    }

    /**
     * Returns the first shown TextView in pre-order whose text contains the given substring, or
     * null. Because it matches on containment, the earliest match wins, for example "M" finds the
     * first shown text containing an M.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * The root itself counts, so first(banner, ConvenientBanner.class) would return the banner.
     */
    static <T extends View> T first(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = first(((ViewGroup) v).getChildAt(i), cls);
            if (f != null) return f;
        }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * getLatestDialog is null until some dialog has been shown; callers that may run earlier check
     * for null before calling this.
     */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Returns false rather than failing when the text never shows, so callers choose whether to
     * assert.
     */
    static boolean waitFor(View root, String text) {
        return TestServer.idleUntil(() -> find(root, text) != null);
    }

    /** Waits until root shows text, then taps it (or the nearest clickable parent). */
    static void tap(View root, String text) {
        // The failure message lists every shown text, which helps when a label changes.
        assertTrue("shows " + text + " in " + texts(root), waitFor(root, text));
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Draining the main looper runs whatever the click posted, such as started screens or
        // shown dialogs, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events, and does not idle the looper.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The screen the last tap in a opened: a ContentActivity built from its intent, with its key. */
    static ContentActivity next(Activity a, int key) {
        // getNextStartedActivity consumes the intent, so each call moves on to the next one the
        // activity started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("a screen opened", i);
        assertEquals(key, i.getIntExtra("key_fragment", 0));
        return start(i);
    }

    /** Starts the screen with the server held, so that, as on a device, its first frame comes before any reply. */
    static ContentActivity start(Intent i) {
        // setup runs the activity up to resumed while the lock is held, and the lock is released
        // only when it returns.
        synchronized (TestServer.get().store()) {
            return Robolectric.buildActivity(ContentActivity.class, i).setup().get();
        }
    }

    static ContentActivity open(int key, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", key);
        // Extras are key/value pairs, so ("goods_id", "1") puts goods_id=1; a trailing odd key is
        // ignored.
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return start(i);
    }

    static MainActivity market() {
        // Builds the main screen and switches it to the market tab, which is where the home
        // content loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(root(main), R.id.main_footbar_market);
        return main;
    }

    /** The goods page has its goods: on sale, so "已下架" is gone. */
    static boolean loaded(Activity goods) {
        // Both signs are required, and the second is checked only after the first has held.
        return TestServer.idleUntil(() -> goods.findViewById(R.id.xj).getVisibility() == View.GONE) && waitFor(root(goods), "加入购物车");
    }

    static int count(Store s, String table, String k, String v) {
        return s.where(table, k, v).size();
    }

    /**
     * Checks the home page against seeded data: five class entries, a banner with two pages, the
     * img3 entry, and a goods item, each opening its own keyed screen.
     */
    @Test
    public void theMarketHomeShowsBannersClassesDressAndMaybeEnjoyAndEachOpensItsScreen() {
        MainActivity main = market();
        View home = root(main);
        assertTrue(waitFor(home, "丝绒口红"));
        RecyclerView classes = (RecyclerView) home.findViewById(R.id.recyclerTitle);
        assertTrue(TestServer.idleUntil(() -> classes.getChildCount() == 5));
        // The third class entry opens a key 9 goods list holding the food goods but not the dress.
        classes.getChildAt(2).performClick();
        ContentActivity cls = next(main, 9);
        assertTrue(waitFor(root(cls), "定胜糕礼盒"));
        assertTrue(waitFor(root(cls), "龙井茶"));
        assertTrue(find(root(cls), "碎花连衣裙") == null);
        ViewGroup banner = first(home, ConvenientBanner.class);
        // The banner's first child holds its pages, and two pages are expected once the banner
        // data has loaded.
        assertTrue(TestServer.idleUntil(() -> ((ViewGroup) banner.getChildAt(0)).getChildCount() == 2));
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(waitFor(root(next(main, 9)), "碎花连衣裙"));
        home.findViewById(R.id.img3).performClick();
        assertTrue(waitFor(root(next(main, 6)), "小美的店"));
        tap(home, "丝绒口红");
        assertTrue(loaded(next(main, 7)));
        // The first saved search keyword is expected to be "连衣裙" after these screens have opened.
        assertEquals("连衣裙", SpSingleInstance.getSpSingleInstance().getKeyWords()[0]);
    }

    @Test
    public void articlesOpenFromTheMarketOneByOneAndByClass() {
        MainActivity main = market();
        tap(root(main), "口红色号怎么选");
        next(main, 259);
        // The opened article's browse count reaching 65 in the store shows the open was recorded
        // on the server.
        assertTrue(TestServer.idleUntil(() -> store.find("articles", "id", "3").is("browse", "65")));
        tap(root(main), "资讯");
        ContentActivity classes = next(main, 258);
        tap(root(classes), "美食");
        tap(root(classes), "杭州十大点心");
        next(classes, 259);
        assertTrue(TestServer.idleUntil(() -> store.find("articles", "id", "2").is("browse", "89")));
    }

    @Test
    public void classesListSubClassesAndTheirGoodsSortByPriceBothWays() {
        MainActivity main = market();
        click(root(main), R.id.right);
        ContentActivity classes = next(main, 49);
        assertTrue(waitFor(root(classes), "连衣裙"));
        tap(root(classes), "食品");
        // Tapping a sub-class under 食品 opens its goods list with key 9.
        tap(root(classes), "糕点");
        ContentActivity goods = next(classes, 9);
        assertTrue(waitFor(root(goods), "定胜糕礼盒"));
        // Opens the food class directly by its class_uuid of 3 to test sorting.
        ContentActivity food = open(9, "class_uuid", "3", "USERNAME", "食品");
        assertTrue(waitFor(root(food), "龙井茶"));
        // The first tap on jg puts the tea before the cake, and the second tap reverses that
        // order.
        click(root(food), R.id.jg);
        assertTrue(TestServer.idleUntil(() -> texts(root(food)).indexOf("龙井茶 250g") < texts(root(food)).indexOf("定胜糕礼盒")));
        click(root(food), R.id.jg);
        assertTrue(TestServer.idleUntil(() -> texts(root(food)).indexOf("龙井茶 250g") > texts(root(food)).indexOf("定胜糕礼盒")));
    }

    @Test
    public void goodsDetailsChooseSpecsAddToCartCollectAndShowComments() {
        ContentActivity goods = open(7, "goods_id", "1");
        View g = root(goods);
        assertTrue(loaded(goods));
        click(g, R.id.addCar);
        View d = dialog();
        // Submitting before choosing specs must warn and add nothing.
        click(d, R.id.btnAction);
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        tap(d, "蓝色");
        tap(d, "M");
        // Blue in size M is expected to show a price of 139 and a stock of 50.
        assertTrue(waitFor(d, "¥139"));
        assertTrue(waitFor(d, "库存：50件"));
        // One tap on jia raises the amount to 2, which the cart row must then show for sku 4.
        click(d, R.id.jia);
        click(d, R.id.btnAction);
        assertTrue(TestServer.idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast())));
        Rec line = store.where("carts", "uid", "3").get(0);
        assertEquals("4", line.s("sku_id"));
        assertEquals("2", line.s("goods_num"));
        // sc toggles the collect state, so two taps add one row and then remove it.
        click(g, R.id.sc);
        assertTrue(TestServer.idleUntil(() -> count(store, "goods_collects", "uid", "3") == 1));
        click(g, R.id.sc);
        assertTrue(TestServer.idleUntil(() -> count(store, "goods_collects", "uid", "3") == 0));
        click(g, R.id.dp);
        assertTrue(waitFor(root(next(goods, 6)), "小美的店"));
        click(g, R.id.pjbtn);
        ContentActivity comments = next(goods, 105);
        assertTrue(waitFor(root(comments), "面料舒服，颜色很正。"));
    }

    @Test
    public void aSoldOutSpecCannotBeAddedToTheCart() {
        ContentActivity goods = open(7, "goods_id", "1");
        assertTrue(loaded(goods));
        click(root(goods), R.id.addCar);
        View d = dialog();
        tap(d, "蓝色");
        tap(d, "S");
        // Blue in size S has no stock, so adding it must warn and leave the cart empty.
        assertTrue(waitFor(d, "库存：0件"));
        click(d, R.id.btnAction);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(store, "carts", "uid", "3"));
    }

    @Test
    public void aShopShowsItsGoodsTypesAndInfoAndCanBeFollowed() {
        ContentActivity shop = open(6, "goods_id", "1");
        View s = root(shop);
        assertTrue(waitFor(s, "小美的店"));
        assertTrue(waitFor(s, "碎花连衣裙"));
        // ss opens a search (key 17) from the shop; its xl results must hold the lipstick but not
        // the cake.
        click(s, R.id.ss);
        View search = root(next(shop, 17));
        click(search, R.id.xl);
        assertTrue(waitFor(search, "丝绒口红"));
        assertTrue(find(search, "定胜糕礼盒") == null);
        tap(s, "+关注");
        assertTrue(TestServer.idleUntil(() -> count(store, "shop_follows", "uid", "3") == 1));
        assertTrue(waitFor(s, "取消关注"));
        click(s, R.id.all);
        // The type dialog appears only after the shop's types load, so the wait guards against
        // getLatestDialog still being null.
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && find(dialog(), "美妆") != null));
        tap(dialog(), "美妆");
        ContentActivity type = next(shop, 19);
        assertTrue(waitFor(root(type), "丝绒口红"));
        assertTrue(find(root(type), "碎花连衣裙") == null);
        // The type popup offers ll_jj, which opens the shop info screen (key 51), and ll_xx, which
        // opens a screen (key 50) hosting NewMessageFragment.
        click(s, R.id.type);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(pop, R.id.ll_jj);
        assertTrue(waitFor(root(next(shop, 51)), "南京小美服饰有限公司"));
        click(s, R.id.type);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.ll_xx);
        assertTrue(next(shop, 50).getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof NewMessageFragment);
        // A followed shop must then be listed in AttentionActivity.
        AttentionActivity mine = Robolectric.buildActivity(AttentionActivity.class).setup().get();
        assertTrue(waitFor(root(mine), "小美的店"));
    }

    @Test
    public void searchFindsGoodsActivitiesAndBuyersButNotAnEmptyKey() {
        MainActivity main = market();
        click(root(main), R.id.search);
        ContentActivity search = next(main, 17);
        View s = root(search);
        // An empty keyword must show the string resource's warning and start no search.
        click(s, R.id.btn_search);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tips_search_keywords_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        type(s, R.id.edit_search, "口红");
        click(s, R.id.xl);
        assertTrue(waitFor(s, "丝绒口红"));
        type(s, R.id.edit_search, "探店");
        click(s, R.id.zh);
        assertTrue(waitFor(s, "弄堂小馆探店笔记"));
        while (shadowOf(search).getNextStartedActivity() != null) ;
        View live = find(s, "夜宵探店"); // a live among the results opens its room
        while (!(live.getParent() instanceof RecyclerView)) live = (View) live.getParent();
        BrowseJobsTest.tap((RecyclerView) live.getParent(), ((RecyclerView) live.getParent()).getChildAdapterPosition(live));
        assertTrue(TestServer.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null));
        assertEquals(PlayerLiveActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        type(s, R.id.edit_search, "小美");
        click(s, R.id.jg);
        assertTrue(waitFor(s, "小美主播"));
    }

    @Test
    public void aShopsVideoTabListsItsVideosAndPlayingOneCountsAWatch() {
        ContentActivity shop = open(6, "goods_id", "4");
        View s = root(shop);
        assertTrue(waitFor(s, "江南美食铺"));
        ((View) find(s, "视频").getParent()).performClick(); // the tab
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the pager scrolls to it
        tap(s, "三分钟学会定胜糕");
        assertEquals(PlayerRecordLiveActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        // Opening the video must raise its watch count in the store to 59.
        assertTrue(TestServer.idleUntil(() -> "59".equals(store.find("activities", "a_id", "8").s("count"))));
    }

    @Test
    public void searchShopsByNameAndOpenOne() {
        // Key 16 is the shop search screen, and tapping a result opens that shop with key 6.
        ContentActivity search = open(16);
        View s = root(search);
        type(s, R.id.edit_search, "美食");
        click(s, R.id.btn_search);
        tap(s, "江南美食铺");
        assertTrue(waitFor(root(next(search, 6)), "江南美食铺"));
    }

}
