package com.valnovan.android.fenjile.trade;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.guosen.activity.GSLoginActivity;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.stubserver.StubServer;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** What the trade tests share: waiting on the app's HTTP, a member logged into the broker account, dialogs. */
public final class TradeTestSupport {

    /**
     * Holds only static helpers and is never built.
     */
    private TradeTestSupport() {
    }

    /**
     * Works in 100 ms steps, rounded down. idle(1000) is 10 steps: 1000 ms of looper time and
     * about 200 ms of real sleep, which gives background HTTP threads time to post their replies.
     * Anything under 100 does nothing.
     */
    public static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** A member (risk test done) who logs into broker account 880012345678 on the broker login page. */
    public static void brokerLogin() throws InterruptedException {
        // the session manager outlives the test's application: drop what an earlier test's server handed out
        GuosenSessionManager.getInstance().reset(App.getInstance());
        // The session and member fields are set before the login page is built, which reads them.
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        UserInfo member = App.getInstance().getUserInfo();
        member.userInfo.uType = 1;
        // A fresh Risk object, so the member counts as having done the risk test.
        member.risk = new UserInfo.Risk();
        GSLoginActivity login = Robolectric.buildActivity(GSLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.trade_account)).setText("880012345678");
        ((EditText) login.findViewById(R.id.trade_account_pwd)).setText("135790");
        login.findViewById(R.id.trade_login).performClick();
        // The login page finishes only after a successful login, so this wait means the broker
        // session is set up.
        await(login::isFinishing);
    }

    /** The parent fund 招商证券公司 (161720), as the trade pages are handed it. */
    public static BaseAsset parentFund() {
        // Only the fields the trade pages read are set.
        BaseAsset asset = new BaseAsset();
        asset.assetId = "161720.SZ";
        asset.name = "招商证券公司";
        asset.type = 1;
        asset.trdMkt = "SA";
        return asset;
    }

    /** Types the amount, taps the page's order button, confirms, and sees the order taken. */
    public static void submit(Activity page, int input, int button, String amount) throws InterruptedException {
        ((EditText) page.findViewById(input)).setText(amount);
        // The dialog showing before the tap is noted, so that a leftover dialog is not taken for
        // the confirmation.
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(button).performClick();
        Dialog confirm = dialogAfter(before);
        confirm(confirm);
        // The result dialog is counted only after the confirmation dialog, because each wait is
        // keyed on the dialog before it.
        Dialog result = dialogAfter(confirm);
        assertEquals(page.getString(R.string.order_success),
                ((TextView) result.findViewById(android.R.id.message)).getText().toString());
    }

    /** Waits for a dialog other than {@code before} to show. */
    public static Dialog dialogAfter(Dialog before) throws InterruptedException {
        // Only a showing AlertDialog other than before ends the wait. A dismissed dialog, or a
        // dialog of another kind, keeps it polling.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ShadowDialog.getLatestDialog();
    }

    public static void confirm(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted, such as the dismiss and the request it starts.
        ShadowLooper.idleMainLooper();
    }
}
