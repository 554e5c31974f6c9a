package com.valnovan.android.fenjile.user.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.view.LogoutView;
import com.valnovan.android.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging out ends the session on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutRequestTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theSessionNoLongerWorks() throws Exception {
        String session = StubServer.sessionOf("13900000000");
        assertNotNull(SystemMessageApiTest.post(session, "/sf_user_api/fetch_user_info", new JSONObject()));
        App.getInstance().setSessionId(session);

        final boolean[] done = new boolean[1];
        LogoutRequest request = new LogoutRequest();
        request.setView(new LogoutView() {
            @Override public void onLogoutSucceeded() {
                done[0] = true;
            }

            @Override public void onLogoutFailed(int code, String title, String message) {
            }

            @Override public void showLoading(boolean cancelable) {
            }

            @Override public void hideLoading() {
            }
        });
        request.logout(App.getInstance());
        LoginApiTest.await(() -> done[0]);

        assertTrue(done[0]);
        assertNull(SystemMessageApiTest.post(session, "/sf_user_api/fetch_user_info", new JSONObject()));
    }
}
