package com.valnovan.android.fenjile.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.user.view.CaptchaView;
import com.valnovan.android.fenjile.user.view.RegisterView;
import com.valnovan.android.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Registering: the SMS captcha, its check (which logs a known phone straight in) and the account
 * made with a nickname and a password.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterPresenterTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    static final class Captcha implements CaptchaView {
        long eventId;
        int errorCode;
        boolean countingDown;
        boolean loading;

        @Override public void onCaptchaSent(long eventId) {
            this.eventId = eventId;
        }

        @Override public void onCaptchaFailed(int code, String title, String message) {
            errorCode = code;
        }

        @Override public void onCountDownStart() {
            countingDown = true;
        }

        @Override public void onCountDownTick(long millisUntilFinished) {
        }

        @Override public void onCountDownFinish() {
            countingDown = false;
        }

        @Override public void showLoading(boolean cancelable) {
            loading = true;
        }

        @Override public void hideLoading() {
            loading = false;
        }
    }

    static final class Register implements RegisterView {
        Boolean alreadyRegister;
        UserInfo.BaseUserInfo userInfo;
        boolean loggedIn;
        int errorCode;

        @Override public void onLoginSuccess() {
            loggedIn = true;
        }

        @Override public void onRegisterResult(boolean alreadyRegister, UserInfo.BaseUserInfo userInfo, String message) {
            this.alreadyRegister = alreadyRegister;
            this.userInfo = userInfo;
        }

        @Override public void onRegisterError(int code, String title, String message) {
            errorCode = code;
        }

        @Override public void showLoading(boolean cancelable) {
        }

        @Override public void hideLoading() {
        }
    }

    private Captcha sendCaptcha(String phone) throws InterruptedException {
        final Captcha view = new Captcha();
        CaptchaPresenter presenter = new CaptchaPresenter();
        presenter.setView(view);
        presenter.sendCaptcha(App.getInstance(), phone, 1);
        LoginApiTest.await(() -> view.eventId != 0 || view.errorCode != 0);
        presenter.detachView();
        return view;
    }

    private Register checkCaptcha(String phone, long eventId) throws InterruptedException {
        final Register view = new Register();
        RegisterPresenter presenter = new RegisterPresenter();
        presenter.setView(view);
        presenter.validateRegisterCaptcha(App.getInstance(), phone, StubServer.lastCaptcha(phone), eventId);
        LoginApiTest.await(() -> view.alreadyRegister != null || view.errorCode != 0);
        return view;
    }

    @Test
    public void newPhoneGetsAnAccountAfterTheCaptcha() throws Exception {
        String phone = "13700000001";
        Captcha captcha = sendCaptcha(phone);
        assertTrue(captcha.eventId > 0);
        assertTrue(captcha.countingDown);
        assertFalse(captcha.loading);

        Register check = checkCaptcha(phone, captcha.eventId);
        assertEquals(Boolean.FALSE, check.alreadyRegister);
        assertNull(check.userInfo);
        assertEquals("", App.getInstance().getSessionId());

        final Register register = new Register();
        RegisterApi api = new RegisterApi();
        api.setView(register);
        api.register(App.getInstance(), phone, "abc123", "新股民", null, "", captcha.eventId);
        LoginApiTest.await(() -> register.loggedIn || register.errorCode != 0);

        assertTrue(register.loggedIn);
        assertEquals("新股民", App.getInstance().getUserInfo().userInfo.uName);
        assertEquals(1, App.getInstance().getUserInfo().userInfo.uType);
        assertFalse(App.getInstance().getSessionId().isEmpty());
    }

    @Test
    public void knownPhoneIsLoggedInByTheCaptchaAlone() throws Exception {
        String phone = "13900000000";
        Register check = checkCaptcha(phone, sendCaptcha(phone).eventId);

        assertEquals(Boolean.TRUE, check.alreadyRegister);
        assertEquals("演示用户", check.userInfo.uName);
        assertEquals("演示用户", App.getInstance().getUserInfo().userInfo.uName);
        assertFalse(App.getInstance().getSessionId().isEmpty());
    }

    @Test
    public void aCaptchaNeedsElevenCharactersAndAWrongOneIsRefused() throws Exception {
        Captcha view = new Captcha();
        CaptchaPresenter presenter = new CaptchaPresenter();
        presenter.setView(view);
        presenter.sendCaptcha(App.getInstance(), "1370000000", 1);
        // refused before any request: no loading, no countdown
        assertFalse(view.loading);
        assertFalse(view.countingDown);
        assertEquals(App.getInstance().getString(R.string.wrong_phone), ShadowToast.getTextOfLatestToast());

        String phone = "13700000002";
        final Register register = new Register();
        RegisterPresenter check = new RegisterPresenter();
        check.setView(register);
        check.validateRegisterCaptcha(App.getInstance(), phone, "000000x", sendCaptcha(phone).eventId);
        LoginApiTest.await(() -> register.alreadyRegister != null || register.errorCode != 0);
        assertEquals(1205, register.errorCode);
        assertNull(register.alreadyRegister);
    }
}
