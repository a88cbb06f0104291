/*
 * Drives the anchor's live-streaming flows under Robolectric against TestServer, signed in as the
 * user whose activities carry user_id "1". It covers going live from the main screen or the camera
 * set-up, picking shop goods, the streaming room with viewers, gifts, managers and music, ending a
 * live, playbacks, reminders and previews. Screens are not launched for the test: next() drains
 * the started-activity queue until it finds the wanted class, and open() builds that intent, so
 * each step's screen must be reached in order. Viewers are simulated by posting forms to the
 * server and sending chat room messages through EMClient, and checks read the activities, managers
 * and follows rows of the shared Store.
 */
package tts.project.zbaz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import server.Rec;
import server.Store;
import tts.moudle.api.Host;
import tts.moudle.api.activity.CustomPictureSelectorView;
import tts.moudle.api.bean.ImgBean;
import tts.project.zbaz.R;
import tts.project.zbaz.TestServer;
import tts.project.zbaz.bean.WangHongBean;
import tts.project.zbaz.ui.activity.CapStreamingActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.ManagerListActivity;
import tts.project.zbaz.ui.activity.MyLiveActivity;
import tts.project.zbaz.ui.activity.SeachMusicActivity;
import tts.project.zbaz.ui.activity.SetActivity;
import tts.project.zbaz.ui.activity.StartLiveActivity;
import tts.project.zbaz.ui.activity.StartedToRemindActivity;
import tts.project.zbaz.ui.activity.StartLiveStep1Activity;
import tts.project.zbaz.ui.activity.StartLiveStepActivity;
import tts.project.zbaz.ui.activity.ZhuBoLiveOverActivity;
import tts.project.zbaz.ui.fragment.market.ContentActivity;

/**
 * The 900dp-tall screen gives lists room to lay out their rows as child views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class HostLiveJobsTest {
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start().store();
        // Screens are built only after this sign-in; some tests sign in again as user 3.
        TestServer.signIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    static boolean shows(View v, String text) {
        // isShown is tested before the text here; any part of the text may match.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The next screen a started of class c (others started on the way are passed over). */
    static Intent next(Activity a, Class<?> c) {
        // A one-element array lets the lambda keep the intent it popped.
        Intent[] got = new Intent[1];
        assertTrue(c.getName(), TestServer.idleUntil(() -> {
            // Each poll pops intents until one of class c appears; intents of other classes, or
            // with no component, are dropped. Popping stops once a match is found, so later
            // intents stay queued.
            for (Intent i; got[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) got[0] = i;
            return got[0] != null;
        }));
        return got[0];
    }

    static <T extends Activity> T open(Activity from, Class<T> c) {
        // setup() runs the full start-up, so the returned screen has its views.
        return Robolectric.buildActivity(c, next(from, c)).setup().get();
    }

    /** The start button of the main screen, then a choice in the live / video sheet it shows. */
    static void pushChoice(MainActivity main, int choice) {
        // The start button shows a sheet, found below by PushDialogFragment's class name as its
        // tag; the idle lets that fragment commit before the lookup.
        main.findViewById(R.id.main_footbar_start).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TestServer.enableClicks();
        ((android.support.v4.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(tts.project.zbaz.view.dialog.PushDialogFragment.class.getName())).getDialog()
                .findViewById(choice).performClick();
    }

    /** The set-up screen, opened by the start button of the main screen. */
    static StartLiveStepActivity startStep() {
        // A fresh main screen each time; its tv_live choice starts StartLiveStepActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pushChoice(main, R.id.tv_live);
        return open(main, StartLiveStepActivity.class);
    }

    /** Types the title, taps start; the streaming screen's intent. */
    static Intent goLive(StartLiveStepActivity step, String title) {
        ((EditText) step.findViewById(R.id.startlive_title)).setText(title);
        // No idle here: next() idles while it waits for the streaming screen.
        step.findViewById(R.id.startlive_start).performClick();
        return next(step, CapStreamingActivity.class);
    }

    @Test
    public void anAnchorGoesLiveFromTheStartButtonAndAnEmptyTitleIsRefused() {
        StartLiveStepActivity step = startStep();
        // The empty title is refused first; the activity count taken after it must grow by exactly
        // one.
        step.findViewById(R.id.startlive_start).performClick();
        assertEquals("请输入直播标题", ShadowToast.getTextOfLatestToast());
        int before = store.table("activities").size();
        Intent cap = goLive(step, "春装上新");
        // The streaming intent carries a serialized WangHongBean whose live id is the a_id of the
        // new row, which has type "2" and owner "1".
        WangHongBean room = (WangHongBean) cap.getSerializableExtra("wanghongbean");
        Rec a = store.find("activities", "a_id", room.getLive_id());
        assertEquals(before + 1, store.table("activities").size());
        assertEquals("春装上新", a.s("title"));
        assertEquals("2", a.s("type"));
        assertEquals("1", a.s("user_id"));
    }

    static RecyclerView rows(Activity a) {
        // Waits until the inner list has rows, and fails the test if it never does.
        RecyclerView rv = ((EasyRecyclerView) a.findViewById(R.id.rv_recommend)).getRecyclerView();
        assertTrue(TestServer.idleUntil(() -> rv.getChildCount() > 0));
        return rv;
    }

    /** From the start screen's 添加商品 through the shop picker to the first shop's goods. */
    static ContentActivity goodsOfTheFirstShop(StartLiveStepActivity step) {
        // Goods are added through a shop list and then that shop's goods, both ContentActivity
        // screens.
        step.findViewById(R.id.startlive_goods).performClick();
        ContentActivity shops = open(step, ContentActivity.class);
        assertTrue(TestServer.idleUntil(() -> shows(shops.getWindow().getDecorView(), "小美的店")));
        // The first shop row is tapped; its goods list must show 碎花连衣裙.
        rows(shops).getChildAt(0).performClick();
        ContentActivity goods = open(shops, ContentActivity.class);
        assertTrue(TestServer.idleUntil(() -> shows(goods.getWindow().getDecorView(), "碎花连衣裙")));
        return goods;
    }

    @Test
    public void theAnchorPicksAShopAndItsGoodsAndGoesLiveWithThem() {
        ContentActivity goods = goodsOfTheFirstShop(startStep());
        // Choosing the first goods and committing returns a new step screen with 添加商品（1）, and the
        // live then stores goods_id "1".
        rows(goods).getChildAt(0).findViewById(R.id.choose).performClick();
        goods.findViewById(R.id.commit).performClick();
        StartLiveStepActivity back = open(goods, StartLiveStepActivity.class);
        assertTrue(shows(back.getWindow().getDecorView(), "添加商品（1）"));
        Intent i = goLive(back, "裙子专场");
        WangHongBean room = (WangHongBean) i.getSerializableExtra("wanghongbean");
        assertEquals("1", store.find("activities", "a_id", room.getLive_id()).s("goods_id"));

        CapStreamingActivity cap = Robolectric.buildActivity(CapStreamingActivity.class, i).setup().get();
        // goods_img is looked up only among the direct children of guanbi_b's parent.
        ViewGroup stage = (ViewGroup) cap.findViewById(R.id.guanbi_b).getParent();
        for (int k = 0; k < stage.getChildCount(); k++) if (stage.getChildAt(k).getId() == R.id.goods_img) stage.getChildAt(k).performClick();
        assertTrue(TestServer.idleUntil(() -> shows(cap.findViewById(R.id.fragmentContent), "碎花连衣裙")));
        View picker = cap.findViewById(R.id.fragmentContent);
        RecyclerView rv = ((EasyRecyclerView) picker.findViewById(R.id.rv_recommend)).getRecyclerView();
        picker.findViewById(R.id.tv_edit).performClick();
        // tv_edit with nothing chosen only toasts; after one goods is chosen the picker fragment
        // in fragmentContent is hidden.
        assertEquals("请添加一个商品", ShadowToast.getTextOfLatestToast());
        rv.getChildAt(0).findViewById(R.id.choose).performClick();
        picker.findViewById(R.id.tv_edit).performClick();
        assertTrue(TestServer.idleUntil(() -> cap.getSupportFragmentManager().findFragmentById(R.id.fragmentContent).isHidden()));
    }

    @Test
    public void goodsSavedByAnEarlierPickAreDroppedWhenNoneArePicked() {
        // GOODLIST is saved as the JSON list ["1"] before the step screen opens, so it starts at
        // 1; committing with nothing chosen drops it to 0.
        tts.project.zbaz.utils.SPUtils.saveString(RuntimeEnvironment.getApplication(), "GOODLIST", "[\"1\"]");
        StartLiveStepActivity step = startStep();
        assertTrue(shows(step.getWindow().getDecorView(), "添加商品（1）"));
        ContentActivity goods = goodsOfTheFirstShop(step);
        goods.findViewById(R.id.commit).performClick();
        assertTrue(shows(open(goods, StartLiveStepActivity.class).getWindow().getDecorView(), "添加商品（0）"));
    }

    /** The camera set-up screen with its permissions held: the located city, the title, the start. */
    StartLiveStep1Activity setUp1(String title, File cover) throws Exception {
        // All four permissions are granted up front, so the screen proceeds without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        StartLiveStep1Activity s = Robolectric.buildActivity(StartLiveStep1Activity.class).setup().get();
        // The screen must show the located city 北京市 before the title is typed.
        assertTrue(TestServer.idleUntil(() -> shows(s.findViewById(R.id.livestep1_activity_adress), "北京市")));
        if (cover != null) {
            try (FileOutputStream out = new FileOutputStream(cover)) {
                // A real 600 × 900 PNG is written so the file can be decoded as the cover.
                Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            s.findViewById(R.id.livestep1_activity_fm).performClick();
            // The cover tap shows a popup whose choose-photo starts the picture selector; its
            // result is faked with one ImgBean for the file.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_choose_photo).performClick();
            ArrayList<ImgBean> picked = new ArrayList<>();
            picked.add(new ImgBean(cover.getPath()));
            shadowOf(s).receiveResult(next(s, CustomPictureSelectorView.class), Activity.RESULT_OK, new Intent().putExtra("imgBeans", picked));
        }
        ((EditText) s.findViewById(R.id.livestep1_activity_title)).setText(title);
        // Start is tapped once; callers wait for what follows.
        s.findViewById(R.id.livestep1_activity_start).performClick();
        return s;
    }

    @Test
    public void theCameraSetUpOpensARoomWithCoverAndPlaceAndAViewerIsAskedToVerify() throws Exception {
        StartLiveStep1Activity s = setUp1("街头直播", new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png"));
        // signed in to chat already: the first tap logs chat out and asks for another
        assertTrue(TestServer.idleUntil(() -> "登录失败，无法开启直播,请再次点击开启".equals(ShadowToast.getTextOfLatestToast())));
        s.findViewById(R.id.livestep1_activity_start).performClick();
        // The second tap goes live, storing log 116.4, lag 39.9 and a non-empty img from the
        // cover.
        WangHongBean room = (WangHongBean) next(s, CapStreamingActivity.class).getSerializableExtra("wanghongbean");
        Rec a = store.find("activities", "a_id", room.getLive_id());
        assertEquals("街头直播", a.s("title"));
        assertEquals("116.4", a.s("log"));
        assertEquals("39.9", a.s("lag"));
        assertTrue(a.s("img"), !a.s("img").isEmpty());

        // For user 3 the start shows a dialog holding 实名认证, re-enables the button and creates no
        // activity.
        TestServer.signIn("13800000003", "123456");
        int before = store.table("activities").size();
        StartLiveStep1Activity v = setUp1("我也想播", null);
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "实名认证"));
        assertTrue(v.findViewById(R.id.livestep1_activity_start).isEnabled());
        assertEquals(before, store.table("activities").size());
    }

    static void post(String path, String form) throws Exception {
        // Posts a form straight to the server the app uses, not through the app, and requires the
        // response body to contain "ok" in quotes.
        HttpURLConnection c = (HttpURLConnection) new URL(Host.hostUrl + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"ok\""));
    }

    static void fromViewer(String room, String text, String key, String value) {
        // A text message to the room id from "zb3", sent as a chat room message; the extra
        // attribute, e.g. intoroom or giftimg, marks the kind of event.
        EMMessage m = EMMessage.createTxtSendMessage(text, room);
        m.setFrom("zb3");
        m.setChatType(EMMessage.ChatType.ChatRoom);
        m.setAttribute("username", "路人甲");
        m.setAttribute(key, value);
        EMClient.getInstance().chatManager().sendMessage(m);
    }

    @Test
    public void theAnchorStreamsHearsAViewerAndAGiftEndsTheLiveAndSeesTheSummary() throws Exception {
        Intent i = goLive(startStep(), "春装上新");
        CapStreamingActivity cap = Robolectric.buildActivity(CapStreamingActivity.class, i).setup().get();
        WangHongBean w = (WangHongBean) i.getSerializableExtra("wanghongbean");
        String id = w.getLive_id();
        // viewer 3 comes in and sends a rose through the server; the room hears of both in chat
        post("/App/Index/into_live", "uid=3&token=seedtoken3&live_id=" + id);
        post("/App/Index/give_gift", "uid=3&token=seedtoken3&gift_id=1&live_id=" + id);
        fromViewer(w.getRoom_id(), "「路人甲」进入直播间", "intoroom", "1");
        fromViewer(w.getRoom_id(), "送了主播一个玫瑰", "giftimg", "rose.png");
        // The room must show one viewer, a count of 1 in midou_all_count and the gift text.
        assertTrue(TestServer.idleUntil(() -> shows(cap.findViewById(R.id.audience_num), "1人")
                && shows(cap.findViewById(R.id.midou_all_count), "1") && shows(cap.findViewById(R.id.message_view), "送了主播一个玫瑰")));
        // close shows a popup whose over ends the live; the activity's type becomes "3" and the
        // summary shows one watcher.
        cap.findViewById(R.id.close).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.over).performClick();
        ZhuBoLiveOverActivity over = open(cap, ZhuBoLiveOverActivity.class);
        assertTrue(TestServer.idleUntil(() -> "3".equals(store.find("activities", "a_id", id).s("type"))));
        assertTrue(TestServer.idleUntil(() -> "1".equals(((TextView) over.findViewById(R.id.watch_count)).getText().toString())));
    }

    static void tap(RecyclerView list, int i) {
        // Sends touch down at time 0 and up at time 10 to the list itself, 2 px inside row i's
        // top-left corner, so the list works out which row was hit; row i must already be laid
        // out.
        View row = list.getChildAt(i);
        float x = row.getLeft() + 2, y = row.getTop() + 2;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myLivesListsThePlaybacksAndDeletesTheChosenOne() {
        // Seeds a playback (type "3") of user 1 for the list to show.
        String id = store.add("activities", "a_id", Rec.of("user_id", "1", "type", "3", "title", "昨晚的回放", "img", "", "count", "12",
                "start_time", Store.now(), "end_time", Store.now())).s("a_id");
        MyLiveActivity m = Robolectric.buildActivity(MyLiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyLiveActivity.class)
                .putExtra("mylive_count", "1")).setup().get();
        RecyclerView rv = m.findViewById(R.id.recycleview);
        assertTrue(TestServer.idleUntil(() -> shows(rv, "昨晚的回放")));
        // rightTxt switches the list into choosing mode.
        m.findViewById(R.id.rightTxt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Measures and lays out the list at its current size, so row positions are current before
        // the touch coordinates are taken.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        tap(rv, 1);
        // rightTxt1 deletes the chosen playback; with none left the empty message shows.
        m.findViewById(R.id.rightTxt1).performClick();
        assertTrue(TestServer.idleUntil(() -> store.find("activities", "a_id", id) == null));
        assertTrue(TestServer.idleUntil(() -> shows(m.getWindow().getDecorView(), "目前您还没有直播")));
    }

    @Test
    public void aFanTurnsOffTheLiveReminderForOneAnchorAndThenForAll() {
        TestServer.signIn("13800000003", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_footbar_personCenter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_setting).performClick();
        SetActivity set = open(main, SetActivity.class);
        set.findViewById(R.id.personal_sex_rl).performClick();
        StartedToRemindActivity r = open(set, StartedToRemindActivity.class);
        RecyclerView rv = r.findViewById(R.id.recycleview);
        assertTrue(TestServer.idleUntil(() -> shows(rv, "小美主播")));
        // all_bg on the first anchor's row sets is_remind "2" on that follow of user 3.
        rv.getChildAt(0).findViewById(R.id.all_bg).performClick();
        assertTrue(TestServer.idleUntil(() -> store.where("follows", "uid", "3").get(0).is("is_remind", "2")));
        View refresh = r.findViewById(R.id.sfl_refresh);
        ViewGroup page = (ViewGroup) refresh.getParent();
        // The view right after sfl_refresh in its parent turns reminders off for all anchors: the
        // user's is_remind becomes "2" and the list is hidden.
        page.getChildAt(page.indexOfChild(refresh) + 1).performClick();
        assertTrue(TestServer.idleUntil(() -> store.user("3").is("is_remind", "2") && rv.getVisibility() == View.GONE));
    }

    /** The anchor taps the first viewer and waits for the actions (their manager item); item i of them. */
    static void viewerAction(RecyclerView audience, String label, int i) {
        // Cleared so the latest dialog is the one this tap opens.
        ShadowDialog.reset();
        tap(audience, 0);
        // Item 3 of the dialog's list is the manager action, whose label shows the viewer's
        // current status.
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && label.equals(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(3))));
        BrowseJobsTest.pick(i);
    }

    @Test
    public void theAnchorRevokesAndMakesAViewerAManagerAndListsTheManagers() throws Exception {
        Intent i = goLive(startStep(), "春装上新");
        CapStreamingActivity cap = Robolectric.buildActivity(CapStreamingActivity.class, i).setup().get();
        WangHongBean w = (WangHongBean) i.getSerializableExtra("wanghongbean");
        // Viewer 3 enters both on the server and in chat, which puts a row in the audience list.
        post("/App/Index/into_live", "uid=3&token=seedtoken3&live_id=" + w.getLive_id());
        fromViewer(w.getRoom_id(), "「路人甲」进入直播间", "intoroom", "1");
        RecyclerView audience = cap.findViewById(R.id.horizontal_recycle_view);
        assertTrue(TestServer.idleUntil(() -> audience.getChildCount() > 0));
        viewerAction(audience, "撤销管理员", 3); // a manager in the seed
        assertTrue(TestServer.idleUntil(() -> "已取消".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(store.where("managers", m -> m.is("anchor_id", "1") && m.is("user_id", "3")).isEmpty());
        viewerAction(audience, "设为管理员", 3);
        assertTrue(TestServer.idleUntil(() -> "成功将路人甲设为管理员".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, store.where("managers", m -> m.is("anchor_id", "1") && m.is("user_id", "3")).size());
        // Item 4 then opens the manager list, which shows 路人甲.
        viewerAction(audience, "撤销管理员", 4);
        ManagerListActivity list = open(cap, ManagerListActivity.class);
        assertTrue(TestServer.idleUntil(() -> shows(list.findViewById(R.id.recycleview), "路人甲")));
    }

    @Test
    public void theAnchorPicksASongThatPlaysPausesAndStops() throws Exception {
        CapStreamingActivity cap = Robolectric.buildActivity(CapStreamingActivity.class, goLive(startStep(), "春装上新")).setup().get();
        TextView play = cap.findViewById(R.id.music_play);
        play.performClick();
        Intent pick = next(cap, SeachMusicActivity.class);
        // The song list is driven by VideoJobsTest.pickSong, and its result names a path under
        // external storage.
        SeachMusicActivity s = VideoJobsTest.pickSong(Robolectric.buildActivity(SeachMusicActivity.class, pick));
        File song = new File(Environment.getExternalStorageDirectory(), shadowOf(s).getResultIntent().getStringExtra("path"));
        // The song's path is registered with a 60000 ms duration before the result is delivered.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf(cap).receiveResult(pick, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        // Once a song plays the label reads 暂停, a tap pauses it to 播放, and music_over resets it to
        // 音乐.
        assertEquals("暂停", play.getText().toString());
        play.performClick();
        assertEquals("播放", play.getText().toString());
        cap.findViewById(R.id.music_over).performClick();
        assertEquals("音乐", play.getText().toString());
        play.performClick();
        // After the stop, a tap opens the song list again.
        next(cap, SeachMusicActivity.class);
    }

    static View find(View v, String text) {
        // The text must match exactly, and unlike shows() visibility is not checked.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void theOlderStreamingScreenDropsTheRecordingAndEndsTheLive() {
        Intent i = goLive(startStep(), "老屏直播");
        String id = ((WangHongBean) i.getSerializableExtra("wanghongbean")).getLive_id();
        // The streaming intent is retargeted to StartLiveActivity and keeps its extras.
        StartLiveActivity s = Robolectric.buildActivity(StartLiveActivity.class, new Intent(i).setClass(RuntimeEnvironment.getApplication(), StartLiveActivity.class))
                .setup().get();
        s.findViewById(R.id.btn_close).performClick();
        // btn_close asks in a dialog, answered with 是; delete_video then removes the activity row
        // and the main screen is started.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
        s.findViewById(R.id.delete_video).performClick();
        assertTrue(TestServer.idleUntil(() -> store.find("activities", "a_id", id) == null));
        next(s, MainActivity.class);
    }

    @Test
    public void aPreviewGoesLiveFromThePreviewList() {
        // Key 264 lists previews; choose on the first row goes live with the preview's title and
        // type "2".
        ContentActivity c = Robolectric.buildActivity(ContentActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("key_fragment", 264)).setup().get();
        assertTrue(TestServer.idleUntil(() -> shows(c.getWindow().getDecorView(), "新品发布预告")));
        rows(c).getChildAt(0).findViewById(R.id.choose).performClick();
        WangHongBean room = (WangHongBean) next(c, CapStreamingActivity.class).getSerializableExtra("wanghongbean");
        Rec a = store.find("activities", "a_id", room.getLive_id());
        assertEquals("新品发布预告", a.s("title"));
        assertEquals("2", a.s("type"));
    }
}
