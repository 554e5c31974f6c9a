/*
 * Registers the share channels as the app does, opens the share dialog from a plain
 * AppCompatActivity and clicks the list item whose label matches a target. It then reads what was
 * handed on from the static sent lists on WXAPIFactory and WeiboShareSDK, from the started
 * activity and from the clipboard. Every target is expected to receive the title, the description
 * and LINK with the member's srcId appended.
 */
package com.valnovan.android.fenjile.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.config.ShareChannels;
import com.valnovan.android.share.ImageUtils;
import com.valnovan.android.share.ShareContent;
import com.valnovan.android.shareweibo.SinaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each target of the share dialog, opened through ShareHelper.showShareDialog as the screens open
 * it, hands a shared page to WeChat, Weibo or the clipboard, the link carrying the member's srcId.
 * The targets are registered as App.onCreate registers them (ShareChannels.init).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private static final String TITLE = "老王的分级乐主页";
    private static final String LINK = "https://127.0.0.1:9000/personal_card?userid=7";
    private static final String DESC = "来分级乐，和我一起玩转分级基金";
    /**
     * LINK already has a query, so srcId is appended with "&"; 42 is the uId set before each test.
     */
    private static final String SHARED = LINK + "&srcId=42";

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // The sent lists are static, so they are cleared to make each test count only its own
        // shares.
        WXAPIFactory.sent.clear();
        WeiboShareSDK.sent.clear();
        ShareChannels.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The shared link's srcId is taken from this uId.
        App.getInstance().getUserInfo().userInfo.uId = 42;
    }

    /** Shares a page as UserInfoActivity builds one (title in the url slot, link in the text slot). */
    private void shareTo(int target) {
        // The title goes in the url slot and the link in the text slot, and the assertions still
        // expect TITLE as the title and LINK in the URL, so the helper reads them from those
        // slots.
        ShareContent page = new ShareContent(0).setUrl(TITLE).setText(LINK).setDescription(DESC)
                .setThumbnail(ImageUtils.loadResourceBitmap(activity.getResources(), R.drawable.share_logo));
        ShareHelper.showShareDialog(activity, page, ShareChannels.channels, 9);
        ListView targets = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Targets are matched by their displayed label, so the test does not depend on the order
        // of the dialog's list.
        for (int i = 0; i < targets.getCount(); i++) {
            if (activity.getString(target).equals(targets.getItemAtPosition(i))) {
                targets.performItemClick(null, i, i);
            }
        }
        // Idling the main looper runs the work posted by the item click before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertPage(SendMessageToWX.Req req, int scene) {
        // The scene tells WeChat targets apart: 0 is a friend chat and 1 the timeline, as the two
        // WeChat tests expect.
        assertEquals(scene, req.scene);
        assertEquals(TITLE, req.message.title);
        assertEquals(DESC, req.message.description);
        assertEquals(SHARED, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // The thumbnail bitmap must have been encoded into a non-empty byte array.
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void wechatFriendGetsThePage() {
        shareTo(R.string.share_target_wechat);
        assertEquals(1, WXAPIFactory.sent.size());
        assertPage(WXAPIFactory.sent.get(0), 0);
    }

    @Test
    public void wechatTimelineGetsThePage() {
        shareTo(R.string.share_target_timeline);
        assertEquals(1, WXAPIFactory.sent.size());
        assertPage(WXAPIFactory.sent.get(0), 1);
    }

    @Test
    public void weiboGetsThePageAndAnswersSinaActivity() {
        shareTo(R.string.share_target_weibo);
        BaseMediaObject page = WeiboShareSDK.sent.get(0).multiMessage.mediaObject;
        assertEquals(TITLE, page.title);
        assertEquals(DESC, page.description);
        assertEquals(SHARED, page.actionUrl);

        // After sending, the Weibo SDK starts an activity with its request action, and
        // SinaActivity built from that intent is expected to finish during create.
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeiboShareSDK.ACTION_SDK_REQ_ACTIVITY, answer.getAction());
        assertTrue(Robolectric.buildActivity(SinaActivity.class, answer).create().get().isFinishing());
    }

    @Test
    public void copyLinkPutsTheLinkOnTheClipboard() {
        shareTo(R.string.share_target_clipboard);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SHARED, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying is confirmed to the member with a toast.
        assertEquals(activity.getString(R.string.share_copy_done), ShadowToast.getTextOfLatestToast());
    }
}
