/*
 * Robolectric tests that drive the shop and media-person application screens against the test
 * server and check the rows its store records. Each test signs in before it runs and stops the
 * server after. The helpers fake a gallery pick: hand writes a small PNG and returns it as the
 * Boxing picker's result to the activity the last click started for a result. pick and uploaded
 * then wait until the files table grows and the upload callbacks have run. applyScreen reaches the
 * shop form from the person-center tab and is shared by two tests.
 */
package tts.project.zbaz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tts.project.zbaz.jobs.AccountJobsTest.click;
import static tts.project.zbaz.jobs.AccountJobsTest.find;
import static tts.project.zbaz.jobs.AccountJobsTest.next;
import static tts.project.zbaz.jobs.AccountJobsTest.open;
import static tts.project.zbaz.jobs.AccountJobsTest.toast;
import static tts.project.zbaz.jobs.AccountJobsTest.type;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Rec;
import server.Store;
import tts.project.zbaz.R;
import tts.project.zbaz.TestServer;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.MarkerApplyActivity;
import tts.project.zbaz.ui.fragment.market.ContentActivity;

@RunWith(RobolectricTestRunner.class)
public class MerchantJobsTest {
    /**
     * Store of the server started in setUp. Tests read its tables to check what the app sent, and
     * lock it to hold back the server's replies.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start().store();
        // Each test runs signed in with this account, and its application rows are then looked up
        // under uid "3".
        TestServer.signIn("13800000003", "123456");
    }

    @After
    public void tearDown() {
        // Resets AccountJobsTest's click state before the server stops, so it does not carry into
        // the next test.
        AccountJobsTest.enableClicks();
        TestServer.stop();
    }

    /** Hands the picker the last click opened a photo from the gallery, and waits until it is uploaded. */
    static void pick(Activity host, Store store) throws Exception {
        // Counts files before the pick so the wait needs one new row: with 4 files stored it waits
        // for at least 5.
        int files = store.table("files").size();
        hand(host);
        uploaded(store, files + 1);
    }

    /** Hands the picker the last click opened a photo from the gallery. */
    static void hand(Activity host) throws Exception {
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8x8 ARGB bitmap compressed to PNG gives the picker a real image file to hand
            // back.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<BaseMedia> media = new ArrayList<>();
        media.add(new ImageMedia(f.getPath(), f.getPath()));
        // The preceding click must already have started the picker for a result.
        // getNextStartedActivityForResult takes that intent off the list, so each click is
        // answered once, and with none started this line fails.
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        // Returns RESULT_OK with the media list under Boxing.EXTRA_RESULT, the extra the picker's
        // result is read from.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, media));
    }

    /** Waits until the store holds that many files and their uploads have reported back. */
    static void uploaded(Store store, int files) throws Exception {
        // Uses >= so extra rows still count, and the assertion fails if the idle wait gives up
        // first.
        assertTrue(TestServer.idleUntil(() -> store.table("files").size() >= files));
        // Repeated idles with a short sleep between let callbacks posted after the file row
        // appears reach the main looper before the test goes on.
        for (int i = 0; i < 10; i++) TestServer.idleUntil(() -> true);
        Thread.sleep(100);
        TestServer.idleUntil(() -> true);
    }

    /** The shop application from the mine tab, with its name and phone typed. */
    static MarkerApplyActivity applyScreen() {
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.main_footbar_personCenter));
        // The profile text loads asynchronously, so the test waits for it before clicking my_sale.
        assertTrue(TestServer.idleUntil(() -> find(main.getWindow().getDecorView(), "路人甲") != null));
        click(main.findViewById(R.id.my_sale));
        MarkerApplyActivity apply = next(main, MarkerApplyActivity.class);
        type(apply, R.id.dianpuname, "甲的杂货铺");
        type(apply, R.id.phone, "13800000003");
        return apply;
    }

    @Test
    public void applyToOpenAShopFromTheMineTab() throws Exception {
        MarkerApplyActivity apply = applyScreen();
        // Submitting before any photo is picked must produce the upload-photo toast.
        click(apply.findViewById(R.id.apply));
        assertTrue(toast("正在上传图片"));
        // Each photo slot opens the picker, and pick answers it and waits for that one upload.
        click(apply.findViewById(R.id.img1));
        pick(apply, store);
        click(apply.findViewById(R.id.img2));
        pick(apply, store);
        click(apply.findViewById(R.id.apply));
        assertTrue(TestServer.idleUntil(() -> toast("提交申请成功")));
        // After success the apply button's label switches to the under-review text.
        assertEquals("审核中", ((TextView) apply.findViewById(R.id.apply)).getText().toString());
        Rec a = store.find("merchant_applies", "uid", "3");
        assertEquals("甲的杂货铺", a.s("merchants_name"));
        assertEquals("1", a.s("apply_state"));
        assertTrue(a.s("legal_face_img").contains("/files/"));
        // A fresh main screen that reopens the shop entry gets the already-submitted toast.
        MainActivity again = open(MainActivity.class, null);
        click(again.findViewById(R.id.main_footbar_personCenter));
        assertTrue(TestServer.idleUntil(() -> find(again.getWindow().getDecorView(), "路人甲") != null));
        click(again.findViewById(R.id.my_sale));
        assertTrue(toast("已提交审核,审核中.."));
    }

    @Test
    public void bothPhotosPickedBeforeEitherIsUploadedGoWithTheApplication() throws Exception {
        MarkerApplyActivity apply = applyScreen();
        // The count taken before both picks lets the wait below expect two new rows, for example 6
        // when 4 were stored.
        int files = store.table("files").size();
        synchronized (store) { // the server answers neither photo's upload token yet
            click(apply.findViewById(R.id.img1));
            hand(apply);
            click(apply.findViewById(R.id.img2));
            hand(apply);
        }
        Thread.sleep(500); // both tokens are in before either upload starts
        uploaded(store, files + 2);
        click(apply.findViewById(R.id.apply));
        assertTrue(TestServer.idleUntil(() -> toast("提交申请成功")));
        Rec a = store.find("merchant_applies", "uid", "3");
        // The two image columns must both hold uploaded paths and differ, so each slot kept its
        // own file.
        assertTrue(a.s("legal_face_img").contains("/files/") && !a.s("legal_face_img").equals(a.s("legal_opposite_img")));
    }

    @Test
    public void applyAsAMediaPersonWithTheCompanyData() throws Exception {
        // Seeds a company row with tel and deposit values before the flow starts.
        store.table("company").add(Rec.of("tel", "400-123", "deposit", "1000"));
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.main_footbar_personCenter));
        assertTrue(TestServer.idleUntil(() -> find(main.getWindow().getDecorView(), "路人甲") != null));
        click(main.findViewById(R.id.my_shop_message));
        ContentActivity media = next(main, ContentActivity.class);
        // The person-center entry opens ContentActivity with key_fragment 36, and the later
        // screens are told apart by the same extra.
        assertEquals(36, media.getIntent().getIntExtra("key_fragment", 0));
        click(media.findViewById(R.id.bottom_v));
        ContentActivity one = next(media, ContentActivity.class);
        type(one, R.id.et_name, "路人甲");
        type(one, R.id.et_phone, "13800000003");
        type(one, R.id.et_shop, "甲的杂货铺");
        type(one, R.id.et_address, "苏州市姑苏区 1 号");
        type(one, R.id.et_business_number, "91320500MA00000003");
        click(one.findViewById(R.id.btn_ok));
        // Submitting before an area is chosen must first give the choose-area toast.
        assertTrue(toast("请选择区域"));
        click(one.findViewById(R.id.select_area));
        // Confirms the area dialog with whatever it selects by default.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(one.findViewById(R.id.btn_ok));
        assertTrue(TestServer.idleUntil(() -> store.find("merchant_applies", "uid", "3") != null));
        assertEquals("苏州市姑苏区 1 号", store.find("merchant_applies", "uid", "3").s("merchants_address"));
        // The next screen starts only after the server answers, so the test waits until the
        // started intent carries key_fragment 34.
        assertTrue(TestServer.idleUntil(() -> shadowOf(one).peekNextStartedActivity().getIntExtra("key_fragment", 0) == 34));
        ContentActivity two = next(one, ContentActivity.class);
        // Fills the five photo slots one after another, and each pick waits for its own upload.
        for (int id : new int[]{R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four, R.id.img_five}) {
            click(two.findViewById(id));
            pick(two, store);
        }
        click(two.findViewById(R.id.btn_ok));
        // Submitting the photos finishes this screen once the server has accepted them.
        assertTrue(TestServer.idleUntil(() -> two.isFinishing()));
        ContentActivity three = next(two, ContentActivity.class);
        assertTrue(TestServer.idleUntil(() -> find(three.getWindow().getDecorView(), "店铺名称：甲的杂货铺") != null));
        assertEquals("1", store.find("merchant_applies", "uid", "3").s("apply_state"));
        assertTrue(store.find("merchant_applies", "uid", "3").s("business_img").contains("/files/"));
        click(three.findViewById(R.id.tv_pay));
        // Pays through the WX option of the latest popup, which should record a charge under ref 3
        // with channel wx.
        click(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.WX));
        assertTrue(TestServer.idleUntil(() -> store.find("charges", "ref", "3") != null));
        assertEquals("wx", store.find("charges", "ref", "3").s("channel"));
    }
}
