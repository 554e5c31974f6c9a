package com.valnovan.android.fenjile.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.user.view.FeedbackView;
import com.valnovan.android.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback sent from a signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRequestTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    static final class Screen implements FeedbackView {
        boolean sent;
        boolean loading;
        int errorCode;

        @Override public void onFeedbackSuccess() {
            sent = true;
        }

        @Override public void showError(int code, String title, String message) {
            errorCode = code;
        }

        @Override public void showLoading(boolean cancelable) {
            loading = true;
        }

        @Override public void hideLoading() {
            loading = false;
        }
    }

    @Test
    public void feedbackIsSentAndTheLoadingEnds() throws Exception {
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        final Screen screen = new Screen();
        FeedbackRequest request = new FeedbackRequest();
        request.setView(screen);
        request.submitFeedback(App.getInstance(), "希望增加B份额的下折提醒");
        assertTrue(screen.loading);
        Screens.await(() -> screen.sent || screen.errorCode != 0);

        assertTrue(screen.sent);
        assertEquals(0, screen.errorCode);
        assertFalse(screen.loading);
    }
}
