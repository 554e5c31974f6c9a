/*
 * Drives the login and registration screens through Robolectric against a stub server. Each test
 * then checks whether the screen finishes, its result code, its toasts, and the session and user
 * info the App singleton holds. open clears the session before building the screen, so a test that
 * uses it starts signed out. captcha builds on open and stops at the point where a registration
 * can be submitted with the code the stub server recorded for that phone.
 */
package com.valnovan.android.fenjile.user.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static com.valnovan.android.fenjile.user.Screens.click;
import static com.valnovan.android.fenjile.user.Screens.login;
import static com.valnovan.android.fenjile.user.Screens.nextScreen;
import static com.valnovan.android.fenjile.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.stubserver.StubServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Login and register as a user does them on LoginRegisterActivity (LoginFragment, RegisterFragment)
 * and CompleteUserInfoActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {

    /**
     * Created by Screens.server(). As a class rule it is started once before the first test and
     * stopped after the last, so every test in this class talks to the same stub server.
     */
    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * Clearing the session first makes the screen start signed out. The page argument picks which
     * page LoginRegisterActivity shows, LOGIN or REGISTER. setup() takes the activity through
     * create, start and resume before it is returned.
     */
    static LoginRegisterActivity open(int page) {
        App.getInstance().setSessionId("");
        Intent intent = new Intent().putExtra(LoginRegisterActivity.DEFAULT_PAGE, page);
        return Robolectric.buildActivity(LoginRegisterActivity.class, intent).setup().get();
    }

    @Test
    public void theMemberLogsInWithPhoneAndPassword() throws Exception {
        LoginRegisterActivity screen = login("13900000000", "123456");

        // A successful login finishes the screen and leaves a non-empty session and the server's
        // nickname for that account in App.
        assertTrue(screen.isFinishing());
        assertEquals("演示用户", App.getInstance().getUserInfo().userInfo.uName);
        assertFalse(App.getInstance().getSessionId().isEmpty());
    }

    @Test
    public void aWrongPasswordIsToldAndTheScreenStays() throws Exception {
        // The same phone with a different password must be refused: the screen stays open, the
        // server's error text is toasted and the session stays empty.
        LoginRegisterActivity screen = login("13900000000", "654321");

        assertFalse(screen.isFinishing());
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", App.getInstance().getSessionId());
    }

    /** On the register page: the phone typed, the captcha asked for and typed as the SMS gives it. */
    static LoginRegisterActivity captcha(String phone) throws InterruptedException {
        LoginRegisterActivity screen = open(LoginRegisterActivity.REGISTER);
        type(screen, R.id.captcha_phone_edit, phone);
        click(screen, R.id.captcha_sent);
        // The send button turns disabled once the request goes out, while a ten-digit phone leaves
        // it enabled (see the last test). Waiting for it means the stub server already holds the
        // code read on the next line.
        await(() -> !screen.findViewById(R.id.captcha_sent).isEnabled());
        type(screen, R.id.captcha_edit, StubServer.lastCaptcha(phone));
        return screen;
    }

    @Test
    public void aNewPhoneRegistersWithTheCaptchaANicknameAndAPassword() throws Exception {
        LoginRegisterActivity screen = captcha("13700000001");
        click(screen, R.id.btn_register);
        // A new phone is not logged in straight away: the register click starts
        // CompleteUserInfoActivity, which the test then builds from that same intent to finish the
        // sign-up.
        Intent next = nextScreen(screen);
        assertEquals(CompleteUserInfoActivity.class.getName(), next.getComponent().getClassName());

        CompleteUserInfoActivity complete = Robolectric.buildActivity(CompleteUserInfoActivity.class, next).setup().get();
        type(complete, R.id.name_edit, "新股民");
        type(complete, R.id.new_pwd_edit, "abc123");
        click(complete, R.id.btn_finish);
        // Saving the nickname and password does not finish at once, so the test waits for the
        // screen to finish before it reads the result code and the App state.
        await(complete::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(complete).getResultCode());
        assertEquals("新股民", App.getInstance().getUserInfo().userInfo.uName);
        assertFalse(App.getInstance().getSessionId().isEmpty());
    }

    @Test
    public void aRegisteredPhoneIsLoggedInByTheCaptchaAlone() throws Exception {
        LoginRegisterActivity screen = captcha("13900000000");
        click(screen, R.id.btn_register);
        // For a phone that already has an account, the register click opens a confirm dialog
        // instead of starting the next screen. Pressing its positive button logs that account in
        // with the captcha alone.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        // In this path the screen must finish with result code 478, not RESULT_OK as
        // CompleteUserInfoActivity does.
        assertEquals(478, shadowOf(screen).getResultCode());
        assertEquals("演示用户", App.getInstance().getUserInfo().userInfo.uName);
        assertFalse(App.getInstance().getSessionId().isEmpty());
    }

    @Test
    public void aShortPhoneGetsNoCaptchaAndAWrongCaptchaIsRefused() throws Exception {
        LoginRegisterActivity screen = open(LoginRegisterActivity.REGISTER);
        // Ten digits, one fewer than the eleven-digit phones used elsewhere. The toast is checked
        // with no wait, right after the click, and the send button stays enabled.
        type(screen, R.id.captcha_phone_edit, "1370000000");
        click(screen, R.id.captcha_sent);
        assertEquals(screen.getString(R.string.wrong_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.captcha_sent).isEnabled());

        screen = captcha("13700000002");
        // Overwrites the valid code that captcha typed, so the server has a code it must refuse.
        type(screen, R.id.captcha_edit, "000000x");
        // Clearing earlier toasts makes the wait below end only on the toast this click produces.
        ShadowToast.reset();
        click(screen, R.id.btn_register);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused captcha starts no next screen and leaves the session empty.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", App.getInstance().getSessionId());
    }

    @Test
    public void leavingWithoutAnAccountSignsInAGuest() throws Exception {
        LoginRegisterActivity screen = open(LoginRegisterActivity.LOGIN);
        // Backing out of the login page without an account still finishes the screen. It also
        // leaves a non-empty session whose user type is 0, the guest named in the test.
        screen.onBackPressed();
        await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertFalse(App.getInstance().getSessionId().isEmpty());
        assertEquals(0, App.getInstance().getUserInfo().userInfo.uType);
    }
}
