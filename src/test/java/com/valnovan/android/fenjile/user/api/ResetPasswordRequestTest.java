package com.valnovan.android.fenjile.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.view.ResetPasswordView;
import com.valnovan.android.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A forgotten password replaced with the SMS captcha; only a registered phone can do it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordRequestTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    static final class Screen implements ResetPasswordView {
        boolean done;
        int errorCode;

        @Override public void onSuccess() {
            done = true;
        }

        @Override public void onError(int code, String title, String message) {
            errorCode = code;
        }

        @Override public void showLoading(boolean cancelable) {
        }

        @Override public void hideLoading() {
        }
    }

    private Screen reset(String phone, String pwd) throws InterruptedException {
        final RegisterPresenterTest.Captcha captcha = new RegisterPresenterTest.Captcha();
        CaptchaPresenter captchaPresenter = new CaptchaPresenter();
        captchaPresenter.setView(captcha);
        captchaPresenter.sendCaptcha(App.getInstance(), phone, 2);
        LoginApiTest.await(() -> captcha.eventId != 0 || captcha.errorCode != 0);
        System.out.println("DEBUG captcha " + captcha.eventId + " " + captcha.errorCode);
        captchaPresenter.detachView();

        final Screen screen = new Screen();
        ResetPasswordRequest request = new ResetPasswordRequest();
        request.setView(screen);
        request.resetPassword(App.getInstance(), phone, StubServer.lastCaptcha(phone), captcha.eventId, pwd);
        LoginApiTest.await(() -> screen.done || screen.errorCode != 0);
        return screen;
    }

    @Test
    public void theNewPasswordLogsIn() throws Exception {
        assertTrue(reset("13900000000", "newpass1").done);

        final LoginApiTest.Screen login = new LoginApiTest.Screen();
        LoginApi api = new LoginApi();
        api.setView(login);
        api.login(App.getInstance(), "13900000000", "newpass1");
        LoginApiTest.await(() -> login.loggedIn || login.errorCode != 0);
        assertTrue(login.loggedIn);
    }

    @Test
    public void anUnknownPhoneIsRefused() throws Exception {
        assertEquals(1208, reset("13700000009", "newpass1").errorCode);
    }
}
