package com.valnovan.android.fenjile.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.activity.LoginRegisterActivity;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.stubserver.StubServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * What the user part's screen tests do as a user: type, click, wait for the app's HTTP (run on its
 * threads) with the main looper going, sign in on the login page.
 */
public final class Screens {

    /**
     * Only static helpers. Never instantiated.
     */
    private Screens() {
    }

    /** The stand-in server, up for a test class's tests: its @ClassRule. */
    public static ExternalResource server() {
        // As a @ClassRule this starts before the first test of a class and stops after the last.
        // Within a class, tests see what earlier ones left on the server, in whatever order JUnit
        // runs them.
        return new ExternalResource() {
            @Override
            protected void before() {
                StubServer.start();
            }

            @Override
            protected void after() {
                StubServer.stop();
            }
        };
    }

    /**
     * Runs the main looper while the app works on its threads (HTTP, sockets) until done holds, 30 s
     * at most, and fails if it never does. done is asked once a round, so it may take what it sees.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Wall-clock time, since the awaited work runs on the app's own threads.
        long end = System.currentTimeMillis() + 30000;
        // A condition already true costs no looper round.
        boolean reached = done.getAsBoolean();
        while (!reached && System.currentTimeMillis() < end) {
            // Each round advances the main looper by 50 ms and runs what is due, including
            // callbacks posted by the HTTP threads. The 10 ms sleep lets those threads go on.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            reached = done.getAsBoolean();
        }
        // After 30000 ms without done, this fails with no message of its own.
        assertTrue(reached);
    }

    /**
     * The view at id must be an EditText, or the cast throws.
     */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // ButterKnife's debounce lets the next click through once the main looper has run
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the given one starts, waited for. */
    public static Intent nextScreen(Activity screen) throws InterruptedException {
        // getNextStartedActivity takes the intent off the queue. So the first non-null result is
        // kept here rather than asked for twice.
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    /** Logs in on the login page (nobody signed in before) and waits for the answer. */
    public static LoginRegisterActivity login(String phone, String pwd) throws InterruptedException {
        // An empty session makes the page start signed out. A failed login is expected to leave it
        // empty.
        App.getInstance().setSessionId("");
        Intent intent = new Intent().putExtra(LoginRegisterActivity.DEFAULT_PAGE, LoginRegisterActivity.LOGIN);
        LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class, intent).setup().get();
        type(screen, R.id.login_phone_edit, phone);
        type(screen, R.id.login_pwd_edit, pwd);
        // Cleared so that only a toast from this login ends the wait.
        ShadowToast.reset();
        click(screen, R.id.btn_login);
        // Success finishes the screen and failure shows a toast. Either ends the wait, and callers
        // check which happened.
        await(() -> screen.isFinishing() || ShadowToast.getLatestToast() != null);
        return screen;
    }

    /** The member 13900000000 signed in. */
    public static void signIn() throws InterruptedException {
        login("13900000000", "123456");
    }

    /** Posts to the app's server as the member of the given session and returns the reply (null on an error). */
    public static JSONObject post(String session, String path, JSONObject params) throws InterruptedException {
        final JSONObject[] reply = new JSONObject[1];
        final boolean[] done = new boolean[1];
        // sessionId is written into the caller's params object itself.
        JsonUtils.put(params, "sessionId", session);
        HttpUtils.postJson(App.getInstance(), UrlHelper.buildPort9000Url(path), RequestWrapper.wrapRequest(params),
                new ResponseCallback() {
                    @Override public void onSuccess(JSONObject result) {
                        reply[0] = result;
                        done[0] = true;
                    }

                    @Override public void onError(int code, String errType, String errMsg) {
                        // On an error reply stays null. Callers use this to see that a session was
                        // refused.
                        done[0] = true;
                    }
                });
        await(() -> done[0]);
        return reply[0];
    }
}
