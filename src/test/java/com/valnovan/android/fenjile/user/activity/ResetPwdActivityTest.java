/*
 * Runs ResetPwdActivity against the stub server. reset sends the captcha for the phone given in
 * the intent, types it with a new password, submits, and waits for the toast that both success and
 * refusal produce. Success shows as the screen finishing and a later login with the new password
 * succeeding; a refusal keeps the screen open.
 */
package com.valnovan.android.fenjile.user.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static com.valnovan.android.fenjile.user.Screens.click;
import static com.valnovan.android.fenjile.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.stubserver.StubServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A forgotten password replaced with the SMS captcha on ResetPwdActivity; only a registered phone
 * can do it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    private ResetPwdActivity reset(String phone, String pwd) throws InterruptedException {
        // The phone comes only through the phone_num extra; the helper types nothing into a phone
        // field on this screen.
        Intent intent = new Intent().putExtra("phone_num", phone);
        ResetPwdActivity screen = Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get();
        click(screen, R.id.captcha_sent);
        // Waits both for the stub server to hold a code for this phone and for the send button to
        // turn disabled, so the code read next exists.
        await(() -> StubServer.lastCaptcha(phone) != null && !screen.findViewById(R.id.captcha_sent).isEnabled());
        type(screen, R.id.captcha_edit, StubServer.lastCaptcha(phone));
        type(screen, R.id.new_pwd_edit, pwd);
        // Cleared here so the wait below ends only on the toast from this submit.
        ShadowToast.reset();
        click(screen, R.id.reset_pwd);
        await(() -> ShadowToast.getLatestToast() != null);
        return screen;
    }

    @Test
    public void theNewPasswordLogsIn() throws Exception {
        ResetPwdActivity screen = reset("13900000000", "newpass1");
        assertTrue(screen.isFinishing());

        // A login with the new password must also finish the login screen, which shows the server
        // stored it.
        assertTrue(Screens.login("13900000000", "newpass1").isFinishing());
    }

    @Test
    public void anUnknownPhoneIsRefused() throws Exception {
        ResetPwdActivity screen = reset("13700000009", "newpass1");
        assertFalse(screen.isFinishing());
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
    }
}
