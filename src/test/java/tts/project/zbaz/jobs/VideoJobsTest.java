/*
 * Robolectric tests for posting media and picking music, run against TestServer signed in as user
 * 1 with a fixed map location. A video is made by holding and releasing the record button, filling
 * the file the preview names with twelve bytes and giving that path width and height metadata; a
 * photo instead comes back from the picker as an activity result. Both then pass through the
 * preview's next button to the publishing screen, where publish types a title, waits for the
 * recommended tags, optionally picks one and taps publish. The tests then read the server store's
 * activities, files and user_imgs tables, and the shows, next and tap helpers are shared with the
 * other job tests.
 */
package tts.project.zbaz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import server.Rec;
import tts.project.zbaz.R;
import tts.project.zbaz.TestServer;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.DisPlayActivity;
import tts.project.zbaz.ui.activity.OthersHomeActivity;
import tts.project.zbaz.ui.zoom.PhotoView;
import tts.project.zbaz.ui.activity.SeachMusicActivity;
import tts.project.zbaz.ui.activity.push.PreviewActivity;
import tts.project.zbaz.ui.activity.push.PushActivity;
import tts.project.zbaz.ui.activity.push.RecordVideoActivity;
import tts.project.zbaz.utils.SpSingleInstance;

@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    @Before
    public void setUp() {
        TestServer.start();
        // Signing in may start activities; the drain loop after the location is set empties that
        // queue so next() only sees starts caused by a test's taps.
        TestServer.signIn("13800000001", "123456");
        // the device's location (nothing in the app sets it yet)
        SpSingleInstance.getSpSingleInstance().mapLocation = new MyMapLocation(31.23, 121.47, "上海");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly and which isShown, false
     * when it or an ancestor is hidden or detached; contentEquals lets styled text match a plain
     * String.
     */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Polls through TestServer.idleUntil until the activity has started something; the one-element
     * array carries the intent out of the lambda, which cannot assign a local, and it stays null
     * if the wait ends without a start.
     */
    static Intent next(Activity a) {
        Intent[] got = new Intent[1];
        TestServer.idleUntil(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        return got[0];
    }

    /**
     * Sends a down and an up at the target's centre in the list's coordinates, so the list's own
     * touch handling sees a tap; for example a 100 by 40 button whose offset in the list is
     * 200,300 is tapped at 250,320.
     */
    static void tap(RecyclerView rv, View target) {
        Rect r = new Rect(0, 0, target.getWidth(), target.getHeight());
        rv.offsetDescendantRectToMyCoords(target, r);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) rv.dispatchTouchEvent(MotionEvent.obtain(t, t, action, r.centerX(), r.centerY(), 0));
    }

    /**
     * Posts by user 1 with the given type and title; the tests use type 4 for the recorded video
     * and 5 for the picked photo.
     */
    private List<Rec> posts(String type, String title) {
        return TestServer.get().store().where("activities", a -> a.is("user_id", "1") && a.is("type", type) && a.is("title", title));
    }

    /** The recorder: hold the button, let go; the saved take opens the preview, whose "next" opens publishing. */
    private PushActivity recordAndPreview() throws Exception {
        // The recorder is reached from a fresh launcher through the video choice of the push menu.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HostLiveJobsTest.pushChoice(main, R.id.tv_video);
        RecordVideoActivity rec = HostLiveJobsTest.open(main, RecordVideoActivity.class);
        // Pending main-thread work runs before the first touch reaches the record button.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        rec.record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The looper clock is moved 1500 ms between down and up, and the up event carries the same
        // t + 1500 time, so both clocks measure a hold of 1.5 seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        rec.record.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent preview = next(rec);
        // Releasing the button must start the preview, which carries the take's file path under
        // PushActivity.PATH.
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        String path = preview.getStringExtra(PushActivity.PATH);
        Files.write(new File(path).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'}); // the camera's frames
        // Width 480 and height 640 are registered for exactly this path, because the shadow
        // retriever answers only for data sources it was given; the 12 bytes written above are
        // what the upload test later finds on the server.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "480");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640");
        return toPush(preview);
    }

    /**
     * Builds the preview from the given intent, taps its next button and builds the publishing
     * screen from whatever the preview starts.
     */
    private PushActivity toPush(Intent preview) {
        PreviewActivity p = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        p.findViewById(R.id.preview_next).performClick();
        return Robolectric.buildActivity(PushActivity.class, next(p)).setup().get();
    }

    /** Types a title, picks the first recommended tag in the tag dialog, taps publish. */
    private void publish(PushActivity push, String title, boolean tag) throws Exception {
        ((EditText) push.findViewById(R.id.et_content)).setText(title);
        // recommendedList is private, so it is read by reflection; the wait treats a non-null
        // value as the tag recommendations having loaded, and any reflection error counts as not
        // yet.
        java.lang.reflect.Field rl = PushActivity.class.getDeclaredField("recommendedList");
        rl.setAccessible(true);
        assertTrue(TestServer.idleUntil(() -> { try { return rl.get(push) != null; } catch (Exception e) { return false; } }));
        // With tag false nothing is picked, which is how the refusal test publishes without a tag.
        if (tag) {
            ((ViewGroup) push.findViewById(R.id.flexbox_layout)).getChildAt(0).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The loop keeps the view of the last DialogFragment the manager holds, the tag dialog
            // just opened; if there is none, d stays null and the lookup below throws.
            View d = null;
            for (android.app.Fragment f : push.getFragmentManager().getFragments()) if (f instanceof android.app.DialogFragment) d = f.getView();
            ((ViewGroup) d.findViewById(R.id.flexbox_recommended)).getChildAt(0).performClick();
            // ok confirms the picked tag before publish is tapped.
            d.findViewById(R.id.ok).performClick();
        }
        push.findViewById(R.id.tv_push).performClick();
    }

    @Test
    public void aRecordedVideoGoesUpThroughQiniuIsStoredAndShowsInTheHomeVideoTab() throws Exception {
        PushActivity push = recordAndPreview();
        publish(push, "春游的小视频", true);
        // The video post is type 4, and its stored tag is the first recommended one.
        assertTrue(TestServer.idleUntil(() -> !posts("4", "春游的小视频").isEmpty()));
        Rec v = posts("4", "春游的小视频").get(0);
        assertEquals("穿搭", v.s("tag"));
        // The file key is the url's last path segment, so a url ending in /files/abc.mp4 gives
        // abc.mp4, the name of its row in the files table.
        String key = v.s("url").substring(v.s("url").lastIndexOf('/') + 1);
        assertTrue(v.s("url").startsWith(TestServer.get().url() + "/files/") && key.endsWith(".mp4"));
        // 12 matches the bytes written into the take, so the whole file reached the server.
        assertEquals(12, ((byte[]) TestServer.get().store().find("files", "name", key).get("bytes")).length);
        // Success is reported in a dialog, so that dialog's decor view is searched.
        assertTrue(TestServer.idleUntil(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发布成功")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.home_pager);
        // Page 4 of the home pager must list the new post.
        pager.setCurrentItem(4);
        assertTrue(TestServer.idleUntil(() -> shows(pager, "春游的小视频")));
    }

    @Test
    public void publishingWithoutATagIsRefusedAndNothingIsStored() throws Exception {
        PushActivity push = recordAndPreview();
        publish(push, "没有标签", false);
        // The wait only needs some toast to appear; its result is ignored and the toast's text is
        // what gets asserted.
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择至少一个标签", ShadowToast.getTextOfLatestToast());
        assertTrue(posts("4", "没有标签").isEmpty());
    }

    @Test
    public void aPickedPhotoIsUploadedPostedAndShownInTheAlbum() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HostLiveJobsTest.pushChoice(main, R.id.tv_video);
        RecordVideoActivity rec = HostLiveJobsTest.open(main, RecordVideoActivity.class);
        // iv_image opens the photo picker instead of recording.
        rec.iv_image.performClick();
        Intent pick = next(rec);
        assertEquals(BoxingActivity.class.getName(), pick.getComponent().getClassName());
        // A real 40 by 30 PNG is written to external storage so the path returned by the picker
        // points to a readable image.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/p1.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ImageMedia> result = new ArrayList<>();
        result.add(new ImageMedia(photo.getPath(), null));
        // The picker's result is delivered as though that one file was chosen; the recorder then
        // starts the next screen with TYPE_IMAGE as its type.
        shadowOf(rec).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, result));
        Intent preview = next(rec);
        assertEquals(PushActivity.TYPE_IMAGE, preview.getStringExtra(PushActivity.TYPE));
        PushActivity push = toPush(preview);
        publish(push, "今天的照片", true);
        assertTrue(TestServer.idleUntil(() -> !posts("5", "今天的照片").isEmpty()));
        // User 1's album holds three rows after the post; the third is the new upload, and its url
        // is also the post's url.
        List<Rec> album = TestServer.get().store().where("user_imgs", "user_id", "1");
        assertEquals(3, album.size());
        assertEquals(album.get(2).s("imgs"), posts("5", "今天的照片").get(0).s("url"));
        assertTrue(album.get(2).s("imgs").endsWith(".jpg"));

        Intent other = new Intent(RuntimeEnvironment.getApplication(), OthersHomeActivity.class).putExtra("user_id", "1");
        OthersHomeActivity home;
        // The screen is built while the lock is held, and the wait below then needs the photo
        // count, which includes the new upload, to read three.
        synchronized (TestServer.get().store()) { // as on a device, the first frame comes before the reply
            home = Robolectric.buildActivity(OthersHomeActivity.class, other).setup().get();
        }
        assertTrue(TestServer.idleUntil(() -> shows(home.findViewById(R.id.img_max), "3张相片")));
        // The display screen gets a one-item list with the new url and starts at position 0; a
        // non-null drawable on the first PhotoView means the image was loaded.
        ArrayList<String> shown = new ArrayList<>(List.of(album.get(2).s("imgs")));
        DisPlayActivity big = Robolectric.buildActivity(DisPlayActivity.class, new Intent().putExtra("position", 0)
                .putStringArrayListExtra("DISPLAY", shown)).setup().get();
        ViewPager pages = big.findViewById(R.id.display_activity_viewpager);
        assertTrue(TestServer.idleUntil(() -> pages.getChildCount() > 0 && ((PhotoView) pages.getChildAt(0)).getDrawable() != null));
    }

    @Test
    public void musicSearchListsTheMatchingSongAndAPickedLocalSongIsHandedBack() throws Exception {
        SeachMusicActivity s = pickSong(Robolectric.buildActivity(SeachMusicActivity.class));
        // The path handed back is relative to external storage, matching where pickSong wrote the
        // file.
        assertEquals("app/download/江南_林俊杰_04:27_2.mp3", shadowOf(s).getResultIntent().getStringExtra("path"));
    }

    /** The music screen: 江南 (on disk) searched in 精选 and tapped, so the screen hands its path back. */
    static SeachMusicActivity pickSong(org.robolectric.android.controller.ActivityController<SeachMusicActivity> screen) throws Exception {
        // A three-byte file with the song's file name is written under external storage so the
        // song can be found on disk.
        File song = new File(Environment.getExternalStorageDirectory(), "app/download/江南_林俊杰_04:27_2.mp3");
        song.getParentFile().mkdirs();
        Files.write(song.toPath(), new byte[]{1, 2, 3});
        SeachMusicActivity s = screen.setup().get();
        ((ViewPager) s.findViewById(R.id.vp_home)).setCurrentItem(1);
        // Page 1 of vp_home is switched to, and the wait ends once show_fragment reads "2"; its
        // result is not checked.
        TestServer.idleUntil(() -> "2".equals(s.show_fragment));
        ((EditText) s.findViewById(R.id.search_activity_content)).setText("江南");
        // Typing the query must leave 江南 shown and 夜来香 gone, so the list has been filtered before
        // a row is tapped.
        assertTrue(TestServer.idleUntil(() -> shows(s.findViewById(R.id.vp_home), "江南") && !shows(s.findViewById(R.id.vp_home), "夜来香")));
        RecyclerView[] rv = new RecyclerView[1];
        // The list to tap belongs to the MusicFragment among the support fragments.
        for (android.support.v4.app.Fragment f : s.getSupportFragmentManager().getFragments()) {
            if (f instanceof tts.project.zbaz.ui.fragment.MusicFragment) rv[0] = f.getView().findViewById(R.id.recycleview);
        }
        // the row is tapped once the list has settled on the local song (its scan marks it as on disk)
        assertTrue(TestServer.idleUntil(() -> {
            // Each poll taps the first row's btn_download again until the screen sets result code
            // 10011; while the list is empty a poll only checks the code.
            if (rv[0].getChildCount() > 0) tap(rv[0], rv[0].getChildAt(0).findViewById(R.id.btn_download));
            return shadowOf(s).getResultCode() == 10011;
        }));
        return s;
    }
}
