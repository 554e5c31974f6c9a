/*
 * Checks that the invite screen offers its share choices as soon as it is set up, and that picking
 * WeChat sends one request. The test needs the member signed in first, because the title carries
 * the member's name and the link the member's id. WXAPIFactory.sent in the test classpath records
 * each request, and it is read once the main looper has run.
 */
package com.valnovan.android.fenjile.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The member invites a friend: the share dialog opens at once, and WeChat gets the invitation
 * page carrying the member's id.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Test
    public void theInvitationGoesToWechatWithTheMembersId() throws Exception {
        Screens.signIn();
        // Cleared so that only this test's requests are counted.
        WXAPIFactory.sent.clear();
        InviteFriendActivity screen = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        // The share dialog is already up once setup returns.
        ListView targets = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < targets.getCount(); i++) {
            // Rows are found by their label, and no view is passed to the click.
            if (screen.getString(R.string.share_target_wechat).equals(targets.getItemAtPosition(i))) {
                targets.performItemClick(null, i, i);
            }
        }
        // Lets work posted by the click run before the recorded requests are read.
        ShadowLooper.idleMainLooper();

        assertEquals(1, WXAPIFactory.sent.size());
        SendMessageToWX.Req req = WXAPIFactory.sent.get(0);
        assertEquals(screen.getString(R.string.invite_friend_title, "演示用户"), req.message.title);
        String link = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        // The link itself is the failure message, so a failing run shows it.
        assertTrue(link, link.contains("/invite?userId=" + App.getInstance().getUserInfo().userInfo.uId));
    }
}
