/*
 * Sends feedback from the signed-in member's screen, then presses send again with the same text
 * and expects a toast instead of a second send. Dismissing the thanks dialog with its positive
 * button closes the screen. The repeat send happens while the thanks dialog is still up, so the
 * screen is still open when it runs.
 */
package com.valnovan.android.fenjile.user.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static com.valnovan.android.fenjile.user.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.CountInputLayout;
import com.valnovan.android.fenjile.user.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback typed and sent from a signed-in account; the same text is not sent twice.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Test
    public void theFeedbackIsSentThanksAreShownAndTheScreenCloses() throws Exception {
        Screens.signIn();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((CountInputLayout) screen.findViewById(R.id.feedback_input_layout)).getInput().setText("希望增加B份额的下折提醒");
        // The navigation bar's right item sends the feedback.
        click(screen, R.id.nav_right_txt);
        // Polls until the latest dialog is an AlertDialog, so a dialog of another kind shown
        // before it does not end the wait.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.feedback_success),
                ((TextView) thanks.findViewById(android.R.id.message)).getText().toString());

        // the same text again is not sent
        ShadowToast.reset();
        click(screen, R.id.nav_right_txt);
        // The toast is read right after click, which has already run the main looper once.
        assertEquals(screen.getString(R.string.toast_input_empty), ShadowToast.getTextOfLatestToast());

        // The thanks dialog's positive button closes the screen.
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
