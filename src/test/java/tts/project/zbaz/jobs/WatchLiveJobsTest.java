/*
 * Robolectric tests that drive the app's live-room screens against an in-process test server and
 * then inspect that server's Store. Before each test the server is started and a phone login is
 * made, and the assertions treat that login as user 3. After each test the server is stopped.
 * Static helpers build a room bean, open screens and dig rows and popups out of view trees, and
 * other test classes reuse some of them. Each test clicks views, waits with TestServer.idleUntil
 * for the server replies to land, and then checks views, toasts, popups and store rows.
 */
package tts.project.zbaz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tts.project.zbaz.jobs.HostLiveJobsTest.shows;
import static tts.project.zbaz.jobs.HostLiveJobsTest.tap;
import static tts.project.zbaz.jobs.ShopJobsTest.find;
import static tts.project.zbaz.jobs.ShopJobsTest.texts;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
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
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.RecordBean;
import tts.project.zbaz.ui.activity.ArticlephotoDetailsActivity;
import tts.project.zbaz.ui.activity.LiveOverActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.OtherCapStreamingActivity;
import tts.project.zbaz.ui.activity.PlaybackActivity;
import tts.project.zbaz.ui.activity.PlayerRecordLiveActivity;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;
import tts.project.zbaz.ui.view.RoomMessagesView;

@RunWith(RobolectricTestRunner.class)
public class WatchLiveJobsTest {
    /**
     * Reassigned in each setUp from the newly started server; tests seed rows into it before
     * opening a screen and read results back from it afterwards.
     */
    private Store store;

    @Before
    public void setUp() {
        // Must run before signIn, because the login goes to this server.
        store = TestServer.start().store();
        TestServer.signIn("13800000003", "123456");
    }

    @After
    public void tearDown() {
        // Pairs every start in setUp with a stop, so no server from one test stays running into
        // the next.
        TestServer.stop();
    }

    /** The room as the home list hands it to the room's screens. */
    static LiveBean room(String id) {
        // The id fills both a_id and live_id, and room_id gets the "room" prefix, so id "1" yields
        // room_id "room1" and url ending "/live/1"; the anchor is user 1 with chat name zb1. The
        // id is pasted into the JSON unescaped, so it must not contain a quote or backslash.
        return new Gson().fromJson("{\"a_id\":\"" + id + "\",\"live_id\":\"" + id + "\",\"room_id\":\"room" + id + "\",\"user_id\":\"1\","
                + "\"username\":\"小美主播\",\"hx_username\":\"zb1\",\"is_collect\":\"1\",\"url\":\"http://127.0.0.1/live/" + id + "\"}", LiveBean.class);
    }

    /** A co-hosting viewer's room screen (what PlaybackActivity.onClickConference opens) over room 1. */
    OtherCapStreamingActivity enter() {
        // roomName repeats room("1")'s room_id so the screen's room and the bean agree.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OtherCapStreamingActivity.class)
                .putExtra("liveroom", room("1")).putExtra("roomName", "room1").putExtra("roomToken", "t");
        // setup() runs create, start and resume, so the screen begins its requests before the wait
        // below.
        OtherCapStreamingActivity a = Robolectric.buildActivity(OtherCapStreamingActivity.class, i).setup().get();
        TestServer.idleUntil(() -> shows(a.findViewById(R.id.midou_all_count), "0")); // the room's first replies are in
        return a;
    }

    static PopupWindow popup() {
        // Returns the most recently shown popup, or null if none has been shown. Tests call it
        // again after each click because a newer popup takes over as the latest.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Another user's (user 2's) message in room 1. */
    static void fromOther(EMMessage m) {
        // zb2 differs from the room anchor's zb1, so the screens treat the message as coming from
        // someone else.
        m.setFrom("zb2");
        m.setChatType(EMMessage.ChatType.ChatRoom);
        // username and user_id attributes carry the sender's display name and id, and tests later
        // look for that name on profile cards and bullets.
        m.setAttribute("username", "阿强探店");
        m.setAttribute("user_id", "2");
        EMClient.getInstance().chatManager().sendMessage(m);
    }

    /** The row (a child of a list whose adapter is named so) that shows text. */
    static View row(View v, String text, String adapter) {
        // Matches on a substring of the text, and only on a shown TextView; the search is depth
        // first, so the first match in child order wins.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            View r = v;
            while (r.getParent() instanceof View && !(r.getParent() instanceof RecyclerView)) r = (View) r.getParent();
            // A match outside any RecyclerView, or in a list whose adapter has another simple
            // class name, gives null for this branch, and the search carries on with later
            // siblings.
            return r.getParent() instanceof RecyclerView && ((RecyclerView) r.getParent()).getAdapter().getClass().getSimpleName().equals(adapter) ? r : null;
        }
        // A leaf view that does not match falls through to null.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = row(((ViewGroup) v).getChildAt(i), text, adapter);
            if (f != null) return f;
        }
        return null;
    }

    /** The player of 江南小吃现场做 (room 3, anchor 4), opened from the home tab's hot list. */
    static PlayerLiveActivity fromHotList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        ((View) find(decor, "热门").getParent()).performClick();
        assertTrue(TestServer.idleUntil(() -> row(decor, "江南小吃现场做", "LiveAdapter") != null));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        row(decor, "江南小吃现场做", "LiveAdapter").performClick();
        // peek leaves the intent queued; the get below consumes it.
        assertTrue(TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerLiveActivity.class.getName(), next.getComponent().getClassName());
        // The player is built from the same intent, so it gets the extras the list put in.
        return Robolectric.buildActivity(PlayerLiveActivity.class, next).setup().get();
    }

    @Test
    public void aViewerTapsALiveOnTheHotListAndThePlayerOpensItsStreamAndRoom() {
        PlayerLiveActivity p = fromHotList();
        assertTrue(TestServer.idleUntil(() -> ((PLVideoTextureView) p.findViewById(R.id.plv_player)).isPlaying()));
        assertTrue(shows(p.findViewById(R.id.tv_username), "江南美食家"));
        assertEquals("ID: 4", ((TextView) p.findViewById(R.id.live_id)).getText().toString());
        // Joining the room writes a viewers row for live 3 and user 3.
        assertTrue(TestServer.idleUntil(() -> !store.where("viewers", v -> v.is("live_id", "3") && v.is("user_id", "3")).isEmpty()));
        assertEquals("231", store.find("activities", "a_id", "3").s("count"));
        p.findViewById(R.id.close).performClick();
        // Closing must both delete every viewer row for live 3 and finish the activity.
        assertTrue(TestServer.idleUntil(() -> store.where("viewers", v -> v.is("live_id", "3")).isEmpty() && p.isFinishing()));
    }

    @Test
    public void aPlaybackRoomIsEnteredOnItsFirstFrameAndTheViewerJoinsTheAudience() {
        LiveBean live = room("1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlaybackActivity.class).putExtra("liveroom", live);
        PlaybackActivity p = Robolectric.buildActivity(PlaybackActivity.class, i).setup().get();
        // Waiting on the viewers row shows the room was entered without any click.
        assertTrue(TestServer.idleUntil(() -> !store.where("viewers", v -> v.is("live_id", "1") && v.is("user_id", "3")).isEmpty()));
        assertEquals("129", store.find("activities", "a_id", "1").s("count"));
        // The name view is checked for null first, because the room's views may not exist until
        // the room is entered.
        assertTrue(TestServer.idleUntil(() -> p.findViewById(R.id.tv_username) != null && shows(p.findViewById(R.id.tv_username), "小美主播")));
        assertEquals(View.GONE, p.findViewById(R.id.cover_image).getVisibility());
        // Leaving through back() must empty the viewers of live 1 and finish the activity.
        p.back();
        assertTrue(TestServer.idleUntil(() -> store.where("viewers", v -> v.is("live_id", "1")).isEmpty()));
        assertTrue(p.isFinishing());
    }

    /** The gift panel's first page, laid out. */
    static GridView giftPage(PopupWindow pop) {
        ViewPager pager = pop.getContentView().findViewById(R.id.gift_viewpager);
        // Idling the main looper lets the pager create and lay out its pages, so child 0 exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (GridView) pager.getChildAt(0);
    }

    @Test
    public void aGiftIsPaidFromTheBalanceAndShowsInTheRoomAndOneTooDearIsRefused() {
        OtherCapStreamingActivity a = enter();
        a.findViewById(R.id.songli).performClick();
        PopupWindow pop = popup();
        assertTrue(pop.isShowing());
        // Sending with no gift selected only raises a toast.
        pop.getContentView().findViewById(R.id.send_gift).performClick();
        assertEquals("请先选择礼物", ShadowToast.getTextOfLatestToast());
        GridView page = giftPage(pop);
        assertEquals(3, page.getChildCount());
        assertNotNull(find(page, "520钻石"));
        // Selecting is done through the cell's rl_parentview, not the cell itself.
        page.getChildAt(0).findViewById(R.id.rl_parentview).performClick();
        pop.getContentView().findViewById(R.id.send_gift).performClick();
        assertTrue(TestServer.idleUntil(() -> shows(a.findViewById(R.id.llgiftcontent), "送了一个玫瑰")));
        // The viewer's balance drops to 499 and the anchor, user 1, is credited get_money 1.
        assertEquals("499", store.user("3").s("money"));
        assertEquals("1", store.user("1").s("get_money"));

        a.findViewById(R.id.songli).performClick();
        // The reopened panel must show the updated balance of 499, so the panel reads the balance
        // again and does not show a value kept from the first opening.
        assertTrue(TestServer.idleUntil(() -> shows(popup().getContentView().findViewById(R.id.dimends_count), "499")));
        page = giftPage(popup());
        // The third gift is one the balance cannot cover; the send is refused with a toast and the
        // balance stays at 499.
        page.getChildAt(2).findViewById(R.id.rl_parentview).performClick();
        popup().getContentView().findViewById(R.id.send_gift).performClick();
        assertTrue(TestServer.idleUntil(() -> "送礼失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("499", store.user("3").s("money"));
    }

    @Test
    public void roomChatShowsMineAndOthersMessagesBulletsAndReactsToCommands() {
        OtherCapStreamingActivity a = enter();
        RoomMessagesView chat = a.findViewById(R.id.message_view);
        // Opens the input row before text is typed into the chat view.
        a.findViewById(R.id.comment_image).performClick();
        chat.getInputView().setText("大家好");
        chat.getSendBtn().performClick();
        assertTrue(TestServer.idleUntil(() -> shows(chat, "大家好")));
        // Messages from other users reach the same list as the viewer's own.
        fromOther(EMMessage.createTxtSendMessage("主播好美", "room1"));
        assertTrue(TestServer.idleUntil(() -> shows(chat, "主播好美")));
        EMMessage high = EMMessage.createTxtSendMessage("三百五十级来了", "room1"); // a named sender's words take the colour of its level
        high.setAttribute("authName", "认证");
        high.setAttribute("usergrade", "350");
        fromOther(high);
        assertTrue(TestServer.idleUntil(() -> shows(chat, "三百五十级来了")));
        android.text.Spanned said = (android.text.Spanned) ((TextView) find(chat, "三百五十级来了")).getText();
        android.text.style.ForegroundColorSpan[] colours = said.getSpans(0, said.length(), android.text.style.ForegroundColorSpan.class);
        // Only the last colour span is checked; for level 350 it must be 0xFFF56F90.
        assertEquals(0xFFF56F90, colours[colours.length - 1].getForegroundColor());
        List<String> flown = new ArrayList<>();
        ((ViewGroup) a.findViewById(R.id.barrage_layout)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                texts(child, flown);
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        ((android.widget.CheckBox) find(chat, "弹幕")).setChecked(true);
        chat.getInputView().setText("我的弹幕");
        chat.getSendBtn().performClick();
        assertTrue(TestServer.idleUntil(() -> "499".equals(store.user("3").s("money")))); // a bullet costs 1 from the balance
        // A bullet shows its sender's name, a full-width colon and then the words; 路人甲 is the
        // signed-in viewer's name.
        assertTrue(flown.contains("路人甲：我的弹幕"));
        EMMessage bullet = EMMessage.createTxtSendMessage("飞过的弹幕", "room1");
        // The barrage attribute "1" turns another user's text message into a bullet.
        bullet.setAttribute("barrage", "1");
        fromOther(bullet);
        assertTrue(TestServer.idleUntil(() -> flown.contains("阿强探店：飞过的弹幕")));
        EMMessage ban = EMMessage.createSendMessage(EMMessage.Type.CMD);
        ban.setReceipt("room1");
        ban.addBody(new EMCmdMessageBody("disableSendMsg"));
        // userid "3" aims the command at the signed-in viewer, whose send button is then disabled
        // and who gets a toast.
        ban.setAttribute("userid", "3");
        fromOther(ban);
        assertTrue(TestServer.idleUntil(() -> !chat.getSendBtn().isEnabled()));
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());

        EMMessage gift = EMMessage.createTxtSendMessage("送了主播一个棒棒糖", "room1");
        gift.setAttribute("giftimg", "");
        gift.setAttribute("giftname", "棒棒糖");
        gift.setAttribute("gift_id", "2");
        // The other gift keys are set to empty strings so each one is present on the message.
        for (String k : new String[]{"userimg", "usergrade", "giftprice", "is_special"}) gift.setAttribute(k, "");
        fromOther(gift);
        // A gift sent by someone else shows in the gift strip in the same way as the viewer's own
        // gift.
        assertTrue(TestServer.idleUntil(() -> shows(a.findViewById(R.id.llgiftcontent), "送了一个棒棒糖")));
        EMMessage end = EMMessage.createSendMessage(EMMessage.Type.CMD);
        end.setReceipt("room1");
        end.addBody(new EMCmdMessageBody("anchorStopLive"));
        fromOther(end);
        // anchorStopLive finishes the room and starts the live-over screen.
        assertTrue(TestServer.idleUntil(a::isFinishing));
        assertEquals(LiveOverActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aViewerFollowsSharesAndReportsTheAnchor() {
        // Removes any follow first, so the follow button is shown and clicking it creates the
        // follow.
        store.follow("3", "1", false);
        OtherCapStreamingActivity a = enter();
        a.findViewById(R.id.tv_follow).performClick();
        assertTrue(TestServer.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(store.follows("3", "1"));
        // After a successful follow the button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_follow).getVisibility());

        a.findViewById(R.id.fenxiang).performClick();
        // weixinhaoyou is the share target tapped in the share popup.
        popup().getContentView().findViewById(R.id.weixinhaoyou).performClick();
        assertTrue(TestServer.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful share also posts a notice into the room chat.
        assertTrue(TestServer.idleUntil(() -> shows(a.findViewById(R.id.message_view), "送礼之余还分享")));

        a.findViewById(R.id.eiv_anchor).performClick();
        // Tapping the anchor's avatar opens a card that shows the anchor's name.
        assertTrue(TestServer.idleUntil(() -> popup() != null && shows(popup().getContentView(), "小美主播")));
        popup().getContentView().findViewById(R.id.jubao).performClick();
        RecyclerView reasons = popup().getContentView().findViewById(R.id.recyclerView);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first reason in the list is 色情低俗, which the toast and the report row both echo.
        reasons.getChildAt(0).findViewById(R.id.all_bg).performClick();
        assertTrue(TestServer.idleUntil(() -> "已举报Ta:色情低俗".equals(ShadowToast.getTextOfLatestToast())));
        // Takes the first row of the reports table, so the test relies on this report being the
        // first one stored.
        Rec rep = store.table("reports").get(0);
        // The report's user_id is the reported anchor, user 1, not the reporting viewer.
        assertEquals("1", rep.s("user_id"));
        assertEquals("色情低俗", rep.s("why"));
    }

    @Test
    public void aManagerBansAViewerFromTheAudienceList() {
        // Seeded before entering, so user 2 is in the audience list when it first loads.
        store.table("viewers").add(Rec.of("live_id", "1", "user_id", "2", "time", Store.now()));
        OtherCapStreamingActivity a = enter();
        RecyclerView audience = a.findViewById(R.id.horizontal_recycle_view);
        assertTrue(TestServer.idleUntil(() -> audience.getChildCount() > 0));
        tap(audience, 0);
        // The guanli button is visible only when the signed-in viewer may manage the tapped user.
        assertTrue(TestServer.idleUntil(() -> popup() != null && popup().getContentView().findViewById(R.id.guanli).getVisibility() == View.VISIBLE));
        assertTrue(shows(popup().getContentView(), "阿强探店"));
        popup().getContentView().findViewById(R.id.guanli).performClick();
        TextView jinyan = popup().getContentView().findViewById(R.id.jinyan);
        // Waits until the button reads 禁言, which marks user 2 as not yet banned.
        assertTrue(TestServer.idleUntil(() -> "禁言".contentEquals(jinyan.getText())));
        jinyan.performClick();
        assertTrue(TestServer.idleUntil(() -> "禁言成功".equals(ShadowToast.getTextOfLatestToast())));
        // The ban is stored against the anchor, user 1, and not against the live.
        assertFalse(store.where("bans", b -> b.is("anchor_id", "1") && b.is("user_id", "2")).isEmpty());
    }

    @Test
    public void aManagerOpensAViewerFromTheirChatMessageToKickThem() {
        OtherCapStreamingActivity a = enter();
        fromOther(EMMessage.createTxtSendMessage("主播好美", "room1"));
        assertTrue(TestServer.idleUntil(() -> shows(a.findViewById(R.id.message_view), "主播好美")));
        // Tapping another user's chat line opens the same user card that the audience list opens.
        ShopJobsTest.tap(a.findViewById(R.id.message_view), "主播好美");
        assertTrue(TestServer.idleUntil(() -> popup() != null && popup().getContentView().findViewById(R.id.guanli).getVisibility() == View.VISIBLE));
        popup().getContentView().findViewById(R.id.guanli).performClick();
        popup().getContentView().findViewById(R.id.tiren).performClick();
        // Kicking asks for confirmation first, with the user's name in the dialog text.
        assertTrue(shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定要把阿强探店踢出直播间吗？"));
    }

    @Test
    public void aRecordedLivePlaysAndIsShared() {
        Rec rec = store.find("activities", "a_id", "6");
        // The bean takes its title and play address from activity 6's seeded row, plus a fixed
        // date string.
        RecordBean bean = new Gson().fromJson("{\"title\":\"" + rec.s("title") + "\",\"url\":\"" + rec.s("play_address") + "\",\"date\":\"2024-04-01\"}", RecordBean.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlayerRecordLiveActivity.class).putExtra("RECORD_BEAN", bean);
        PlayerRecordLiveActivity p = Robolectric.buildActivity(PlayerRecordLiveActivity.class, i).setup().get();
        assertTrue(TestServer.idleUntil(() -> ((PLVideoTextureView) p.findViewById(R.id.plv_player)).isPlaying()));
        p.findViewById(R.id.share).performClick();
        popup().getContentView().findViewById(R.id.weixinhaoyou).performClick();
        assertTrue(TestServer.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aViewerSharesTheRoomFromTheHotListAndCopiesItsLink() {
        PlayerLiveActivity p = fromHotList();
        p.findViewById(R.id.fenxiang).performClick();
        // The first share option posts the share notice into the room chat.
        BrowseJobsTest.pick(0);
        assertTrue(TestServer.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(TestServer.idleUntil(() -> shows(p.findViewById(R.id.message_view), "送礼之余还分享")));
        p.findViewById(R.id.fenxiang).performClick();
        // Option 4 copies the room's link to the clipboard.
        BrowseJobsTest.pick(4);
        ClipboardManager clip = (ClipboardManager) p.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is the server's base url followed by /live/3, room 3's path.
        assertEquals(TestServer.get().url() + "/live/3", clip.getText().toString());
    }

    @Test
    public void aViewerOpensTheLivesGoodsInTheRoomAndPutsOneInTheCart() {
        // Links goods 5 to activity 3 before the player opens, so the goods panel lists it.
        store.find("activities", "a_id", "3").put("goods_id", "5");
        PlayerLiveActivity p = fromHotList();
        p.findViewById(R.id.goods).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Seller "4" is room 3's anchor and aId "3" its activity.
        intoCartAndOpen(p, p.getSupportFragmentManager().findFragmentById(R.id.goods_content), "4", "3");
    }

    /**
     * Goods 5 (香薰蜡烛, no specs) of a goods list put into the cart through its cart sheet (quantity 1, +, +, −: 2),
     * credited to the seller and activity a_id; then its row opens the goods' page.
     */
    static void intoCartAndOpen(Activity host, Fragment goods, String seller, String aId) {
        // Waits for both the fragment's view and the goods row, since the list is filled from a
        // server reply.
        assertTrue(TestServer.idleUntil(() -> goods.getView() != null && row(goods.getView(), "香薰蜡烛", "GoodsHomeItemAdapter2") != null));
        View item = row(goods.getView(), "香薰蜡烛", "GoodsHomeItemAdapter2");
        // choose opens the cart sheet as a child fragment tagged carDialogFragment, and its view
        // comes later, hence the wait.
        item.findViewById(R.id.choose).performClick();
        assertTrue(TestServer.idleUntil(() -> goods.getChildFragmentManager().findFragmentByTag("carDialogFragment") != null
                && goods.getChildFragmentManager().findFragmentByTag("carDialogFragment").getView() != null));
        View sheet = goods.getChildFragmentManager().findFragmentByTag("carDialogFragment").getView();
        assertEquals("1", ((TextView) sheet.findViewById(R.id.num)).getText().toString());
        // Starting from 1, the clicks jia, jia, jian give 1+1+1−1 = 2.
        for (int id : new int[]{R.id.jia, R.id.jia, R.id.jian}) sheet.findViewById(id).performClick();
        assertEquals("2", ((TextView) sheet.findViewById(R.id.num)).getText().toString());
        sheet.findViewById(R.id.btnAction).performClick();
        // Confirming writes a cart row for user 3 and goods 5.
        assertTrue(TestServer.idleUntil(() -> !TestServer.get().store().where("carts", c -> c.is("uid", "3") && c.is("goods_id", "5")).isEmpty()));
        // Reads user 3's first cart row, so the test assumes that user has only this one cart
        // line.
        Rec line = TestServer.get().store().where("carts", c -> c.is("uid", "3")).get(0);
        assertEquals("2", line.s("goods_num"));
        assertEquals(seller, line.s("seller"));
        assertEquals(aId, line.s("a_id"));
        // A click on the row itself, not on its choose button, opens the goods page.
        item.performClick();
        Intent info = shadowOf(host).getNextStartedActivity();
        // getIntExtra defaults to 0 here, so a missing key_fragment extra fails the check against
        // 7.
        assertEquals(7, info.getIntExtra("key_fragment", 0));
        assertEquals("5", info.getStringExtra("goods_id"));
    }

    @Test
    public void theGoodsShownWithAnAnchorsPostGoIntoTheCart() {
        // Links goods 5 to post 7 before the details screen loads it.
        store.find("activities", "a_id", "7").put("goods_id", "5");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArticlephotoDetailsActivity.class).putExtra(ArticlephotoDetailsActivity.DYNNAMIC_ID, "7");
        ArticlephotoDetailsActivity p = Robolectric.buildActivity(ArticlephotoDetailsActivity.class, i).setup().get();
        // The post's title appearing marks the details as loaded.
        assertTrue(TestServer.idleUntil(() -> shows(p.getWindow().getDecorView(), "春日穿搭九宫格")));
        // imageView6 opens the post's goods list.
        p.findViewById(R.id.imageView6).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The goods fragment is tagged with the activity's class name; the seller is user 1,
        // credited to activity 7.
        intoCartAndOpen(p, p.getSupportFragmentManager().findFragmentByTag(ArticlephotoDetailsActivity.class.getName()), "1", "7");
    }
}
