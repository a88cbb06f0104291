/*
 * Drives the sign-in endpoints over real HTTP against the freshly seeded server that TestServer
 * starts before each test. post sends a URL-encoded form and parses the JSON reply, and
 * assertReply checks its status and, optionally, its data. The tests cover SMS-checked
 * registration, password login with token renewal, third-party sign-in, and the token check on
 * calls that carry a uid.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import tts.moudle.api.Host;
import tts.project.zbaz.TestServer;

/** Users and tokens through the endpoints over HTTP. */
public class LoginApiTest {
    /**
     * Taken fresh in each test; it is used to read the SMS code the server generated.
     */
    private Store store;

    @Before
    public void start() {
        store = TestServer.start().store();
    }

    @After
    public void stop() {
        TestServer.stop();
    }

    /**
     * kv holds names and values in turn and must have even length, since an odd count fails on
     * kv[i + 1].
     */
    static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(form.length() > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Host.hostUrl + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // For statuses from 400 up the body comes on the error stream; getInputStream would throw
        // there instead of giving the JSON.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static void assertReply(JsonObject reply, String status, String data) {
        // The whole reply is the failure message, so a mismatch shows what the server sent.
        assertEquals(reply.toString(), status, reply.get("status").getAsString());
        // Null data skips the data check, for replies whose data is an object.
        if (data != null) assertEquals(data, reply.get("data").getAsString());
    }

    @Test
    public void registerNeedsTheSmsCode() throws Exception {
        String phone = "13900001111";
        assertReply(post("/App/Login/sendSMS", "mobile", phone, "type", "1"), "ok", null);
        String code = store.smsCode(phone);
        assertNotNull(code);
        // Picks a code that surely differs from the real one.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertReply(post("/App/Login/register_new", "phone", phone, "yzm", wrong, "pwd", "secret"), "error", "验证码错误");

        JsonObject ok = post("/App/Login/register_new", "phone", phone, "yzm", code, "pwd", "secret", "log", "121", "lag", "32");
        assertReply(ok, "ok", null);
        JsonObject user = ok.getAsJsonObject("data");
        assertEquals(phone, user.get("phone").getAsString());
        assertTrue(user.has("user_id") && user.has("token") && user.has("hx_username") && user.has("hx_password"));
        // The reply must not carry the password back.
        assertTrue(!user.has("pwd"));
        // the code is used up, and the number is taken now
        assertReply(post("/App/Login/register_new", "phone", phone, "yzm", code, "pwd", "x"), "error", "该手机号已注册");
        assertReply(post("/App/Login/sendSMS", "mobile", phone, "type", "1"), "error", "该手机号已注册");
        assertReply(post("/App/Login/login", "phone", phone, "pwd", "secret"), "ok", null);
    }

    @Test
    public void loginChecksThePasswordAndRenewsTheToken() throws Exception {
        assertReply(post("/App/Login/login", "phone", "13800000003", "pwd", "wrong"), "error", "手机号或密码错误");
        assertReply(post("/App/Login/login", "phone", "13800009999", "pwd", "123456"), "error", "手机号或密码错误");
        JsonObject user = post("/App/Login/login", "phone", "13800000003", "pwd", "123456").getAsJsonObject("data");
        assertEquals("3", user.get("user_id").getAsString());
        // Login issues a new token, so the seeded one must change, and the follow call below must
        // refuse it.
        assertNotEquals("seedtoken3", user.get("token").getAsString());
        // A stale token is answered with pending and "token failed".
        assertReply(post("/App/Index/follow", "uid", "3", "token", "seedtoken3", "user_id2", "2", "type", "1"), "pending", "token failed");

        // a third-party account gets its own user, the same one on the next sign-in
        String first = post("/App/Login/third_login", "state", "1", "openid", "wx-abc").getAsJsonObject("data").get("user_id").getAsString();
        assertEquals(first, post("/App/Login/third_login", "state", "1", "openid", "wx-abc").getAsJsonObject("data").get("user_id").getAsString());
    }

    @Test
    public void callsWithUidNeedItsToken() throws Exception {
        String[] list = {"page", "1", "pagesize", "20", "type", "2", "a_type", "2"};
        // A wrong token and a missing token are both refused once a uid is sent.
        assertReply(post("/App/Index/activity_list", concat(list, "uid", "3", "token", "bad")), "pending", "token failed");
        assertReply(post("/App/Index/activity_list", concat(list, "uid", "3")), "pending", "token failed");
        // The test expects this route to match despite the doubled slash, the changed case and the
        // trailing slash.
        JsonObject ok = post("/App//index/Activity_list/", concat(list, "uid", "3", "token", "seedtoken3"));
        assertReply(ok, "ok", null);
        assertEquals("江南小吃现场做", ok.getAsJsonArray("data").get(0).getAsJsonObject().get("title").getAsString());
        // a token sent to an open endpoint is checked too
        assertReply(post("/app/index/banner_list", "uid", "3", "token", "bad"), "pending", "token failed");
        // Without a uid, the same open endpoint answers ok.
        assertReply(post("/app/index/banner_list", "type", "2"), "ok", null);
    }

    /**
     * Joins two arrays without changing either, so list can be reused in each call.
     */
    private static String[] concat(String[] a, String... b) {
        String[] r = new String[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
