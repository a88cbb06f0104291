/*
 * Checks how TTSBaseActivity sends requests and routes replies, using a local HttpServer on a free
 * port that answers each path with a fixed reply. Screen records every callback as text, and
 * waitFor idles the Robolectric main looper until enough entries arrive, because replies come from
 * other threads and are handed to the main thread. The tests assert which handler gets each reply
 * status and what forms, multipart uploads and a closed port produce.
 */
package tts.moudle.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TTSBaseActivityTest {

    /** A screen that writes down every reply it is handed. */
    public static class Screen extends TTSBaseActivity {
        /**
         * Filled by the four handlers in arrival order; tests sort it when that order is not
         * fixed.
         */
        final List<String> got = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so it is in place when the base class builds
            // the window.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected void doSuccess(int what, String data) {
            got.add(what + " ok " + data);
        }

        @Override
        protected void doFailed(int code, int what, String msg) {
            // code is the HTTP status: the tests expect 200 for an error reply and -1 when no
            // connection was made.
            got.add(what + " failed " + code + " " + msg);
        }

        @Override
        protected void doPendingFailed(int what, String msg) {
            got.add(what + " pending " + msg);
        }

        @Override
        protected void doDataFailed(int what, String data) {
            got.add(what + " data " + data);
        }
    }

    private HttpServer server;
    private String url;
    private Screen screen;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which url reads back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // /echo returns the method and body as a quoted JSON string so tests can see what was
            // sent; unknown paths get non-JSON text to reach the data-failure handler.
            String reply = path.equals("/ok") ? "{\"status\":\"ok\",\"data\":{\"user_id\":\"7\"}}"
                    : path.equals("/echo") ? "{\"status\":\"ok\",\"data\":" + JSONObject.quote(exchange.getRequestMethod() + " " + body) + "}"
                    : path.equals("/error") ? "{\"status\":\"error\",\"data\":\"手机号已注册\"}"
                    : path.equals("/pending") ? "{\"status\":\"pending\",\"data\":\"token failed\"}"
                    : "<html>502</html>";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The status is always 200, so routing depends only on the reply text, never on the
            // HTTP status.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private List<String> waitFor(int count) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds, then whatever arrived is returned and
        // the caller's assertion decides.
        for (int i = 0; i < 250 && screen.got.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen.got;
    }

    @Test
    public void eachReplyStatusGoesToItsHandlerOnTheMainThread() throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("uid", "7");
        // A null token goes into the form; the echo test expects only uid=7 to reach the server.
        form.put("token", null);
        screen.getDataWithPost(1, url + "/ok", form);
        screen.getDataWithPost(2, url + "/error", form);
        screen.getDataWithPost(3, url + "/pending", form);
        screen.getDataWithGet(4, url + "/nothing-json");
        List<String> got = waitFor(4);
        // Replies arrive in any order, so sorting by the leading request number makes the expected
        // text fixed.
        Collections.sort(got);
        assertEquals("[1 ok {\"user_id\":\"7\"}, 2 failed 200 手机号已注册, 3 pending token failed, 4 data <html>502</html>]",
                got.toString());
    }

    @Test
    public void formsAndUploadsReachTheServerAndNoServerIsAFailure() throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("uid", "7");
        form.put("token", null);
        screen.getDataWithPost(1, url + "/echo", form);
        assertEquals("[1 ok POST uid=7]", waitFor(1).toString());

        File picture = File.createTempFile("pic", ".jpg");
        Files.write(picture.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        List<PostFormBuilder.FileInput> files = new ArrayList<>();
        files.add(new PostFormBuilder.FileInput("file", "1.jpg", picture));
        screen.uploadFile(2, url + "/echo", form, files);
        String echoed = waitFor(2).get(1);
        // The multipart body must carry the form field, the given file name and the file bytes.
        assertEquals(true, echoed.contains("name=\"uid\"") && echoed.contains("filename=\"1.jpg\"") && echoed.contains("JPEGDATA"));

        int closedPort;
        // Opening and then closing a socket on port 0 leaves a port that nothing is likely
        // listening on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        screen.getDataWithPost(3, "http://127.0.0.1:" + closedPort + "/ok", form);
        String failed = waitFor(3).get(2);
        // A failed connection must reach doFailed with code -1, whatever message follows.
        assertEquals(true, failed.startsWith("3 failed -1 "));
    }
}
