package com.valnovan.android.fenjile.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.view.LoginView;
import com.valnovan.android.stubserver.StubServer;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Login by phone and password against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    static final class Screen implements LoginView {
        boolean loggedIn;
        boolean loading;
        int errorCode;

        @Override public void onLoginSuccess() {
            loggedIn = true;
        }

        @Override public void onError(int code, String title, String message) {
            errorCode = code;
        }

        @Override public void showLoading(boolean cancelable) {
            loading = true;
        }

        @Override public void hideLoading() {
            loading = false;
        }
    }

    private Screen login(String phone, String pwd) throws InterruptedException {
        final Screen screen = new Screen();
        LoginApi api = new LoginApi();
        api.setView(screen);
        api.login(App.getInstance(), phone, pwd);
        await(() -> screen.loggedIn || screen.errorCode != 0);
        return screen;
    }

    @Test
    public void memberLogsInAndTheSessionIsKept() throws Exception {
        Screen screen = login("13900000000", "123456");

        assertTrue(screen.loggedIn);
        assertFalse(screen.loading);
        assertEquals("演示用户", App.getInstance().getUserInfo().userInfo.uName);
        assertEquals(1, App.getInstance().getUserInfo().userInfo.uType);
        assertFalse(App.getInstance().getSessionId().isEmpty());
    }

    @Test
    public void wrongPasswordIsRefusedAndNobodyIsLoggedIn() throws Exception {
        Screen screen = login("13900000000", "654321");

        assertFalse(screen.loggedIn);
        assertEquals(1201, screen.errorCode);
        assertFalse(screen.loading);
        assertEquals("", App.getInstance().getSessionId());
    }
}
