/*
 * Test helper shared by the Robolectric tests. start resets app state that survives between tests
 * and starts a seeded server on a free port, and signIn drives the real login screen. idleUntil
 * waits until the app's OkHttp client has no calls queued or running and their replies have run.
 * Call start before signIn or any screen launch, and stop in teardown.
 */
package tts.project.zbaz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import com.hyphenate.chat.EMClient;

import server.Server;
import tts.moudle.api.Host;
import tts.project.zbaz.ui.activity.LoginActivity;
import tts.project.zbaz.utils.SpSingleInstance;

/** Starts the API server stand-in, seeded, on a free port and points Host.hostUrl at it. */
public final class TestServer {
    /**
     * One server at a time: start stops any earlier one first.
     */
    private static Server server;

    private TestServer() {
    }

    /** Also forgets the signed-in user: app singletons outlive a test in Robolectric's sandbox. */
    public static Server start() {
        stop();
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
        // Logs out the chat client too, so no session carries into the next test.
        EMClient.getInstance().logout(true);
        enableClicks();
        server = Server.start(0, true);
        // Every request the app builds from Host.hostUrl now goes to this server.
        Host.hostUrl = server.url();
        return server;
    }

    public static Server get() {
        return server;
    }

    public static void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /**
     * ButterKnife ignores clicks until a runnable it posts to the clicked view runs; posted to a view
     * that is gone, it never does, and the static switch would stay off for later tests.
     */
    public static void enableClicks() {
        try {
            // Reflection is needed because the field is not public; if the field is missing, the
            // test fails at once.
            java.lang.reflect.Field on = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            on.setAccessible(true);
            on.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Idles the main looper, with short sleeps for replies from other threads, until done holds and
     * every reply to the app's requests has reached its screen (a screen may ask twice, and a late
     * reply would undo what the test does next).
     */
    public static boolean idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The looper is idled before each check, so replies that were already handed back run
            // first.
            if (answered() && done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // False after 300 rounds of 20 ms, about six seconds; the caller decides whether that
        // fails.
        return false;
    }

    /** True when no request of the app is in flight and the replies handed back have run. */
    public static boolean answered() {
        if (inFlight() > 0) return false;
        // Idling can make the app's handlers start new requests, so the count is read again
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        return inFlight() == 0;
    }

    private static int inFlight() {
        try {
            // Reaches RequestSender's CLIENT field by name; the dispatcher counts cover both
            // running and waiting calls.
            java.lang.reflect.Field f = Class.forName("tts.moudle.api.RequestSender").getDeclaredField("CLIENT");
            f.setAccessible(true);
            okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) f.get(null)).dispatcher();
            return d.runningCallsCount() + d.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in as a user would: the login screen, its phone and password fields, its button. */
    public static void signIn(String phone, String pwd) {
        // Cleared first, so the wait below ends only when this sign-in has stored a user.
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText(pwd);
        login.findViewById(R.id.login_submit).performClick();
        // Sign-in is done once the singleton holds a user; throwing keeps later steps from running
        // signed out.
        if (!idleUntil(() -> SpSingleInstance.getSpSingleInstance().userBean != null)) {
            throw new IllegalStateException("sign-in of " + phone + " did not finish");
        }
    }
}
