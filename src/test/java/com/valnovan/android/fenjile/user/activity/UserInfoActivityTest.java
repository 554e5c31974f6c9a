/*
 * Opens UserInfoActivity on a stub writer's page and checks its follow button. A first click
 * follows, and a second click opens a confirm dialog that the test accepts to unfollow. After each
 * change, the button text and the writer's fan count, read from the server by fansOf, must agree.
 */
package com.valnovan.android.fenjile.user.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Another user's page: the member follows the writer there, and unfollows after confirming.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * Looks up the writer through a third account's session with tarUserId set, so the count is
     * the writer's and not the caller's. optInt gives 0 if fansNum is missing.
     */
    private static int fansOf(long writer) throws InterruptedException {
        JSONObject params = new JSONObject();
        JsonUtils.put(params, "tarUserId", writer);
        return Screens.post(StubServer.sessionOf("13800000002"), "/sf_user_api/fetch_user_info", params)
                .optInt("fansNum");
    }

    @Test
    public void theMemberFollowsAWriterAndUnfollowsAfterConfirming() throws Exception {
        // The writer's id is read from that account's own user info, using an empty request.
        long writer = Screens.post(StubServer.sessionOf("13800000001"), "/sf_user_api/fetch_user_info",
                new JSONObject()).optJSONObject("userInfo").optLong("uId");
        Screens.signIn();
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("user_id", writer)).setup().get();
        // The name arrives with the page's user info load, so the test waits for it before
        // checking the button.
        await(() -> "分级老司机".equals(screen.mName.getText().toString()));
        assertEquals("分级老司机", screen.mName.getText().toString());
        assertEquals(screen.getString(R.string.add_attention), screen.mAddAttention.getText().toString());

        screen.mAddAttention.performClick();
        String unfollow = screen.getString(R.string.delete_attention);
        await(() -> unfollow.equals(screen.mAddAttention.getText().toString()));
        assertEquals(unfollow, screen.mAddAttention.getText().toString());
        // After the follow the writer has exactly one fan, the member.
        assertEquals(1, fansOf(writer));

        // Runs the main-thread tasks the follow left queued before the second click.
        ShadowLooper.idleMainLooper();
        screen.mAddAttention.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String follow = screen.getString(R.string.add_attention);
        await(() -> follow.equals(screen.mAddAttention.getText().toString()));
        assertEquals(follow, screen.mAddAttention.getText().toString());
        assertEquals(0, fansOf(writer));
    }
}
