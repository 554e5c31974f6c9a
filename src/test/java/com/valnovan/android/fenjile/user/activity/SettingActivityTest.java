/*
 * Checks SettingActivity for a member signed in before each test. Values typed into the commission
 * and capital dialogs must show in the row descriptions and in the user info the server returns.
 * An out-of-range commission is refused with the dialog left open, and logout ends the session on
 * the server as well as in App. enter is the shared path for both dialogs, desc reads a row's
 * description by row id, and stored values are read back by posting straight to the server.
 */
package com.valnovan.android.fenjile.user.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static com.valnovan.android.fenjile.user.Screens.click;
import static com.valnovan.android.fenjile.user.Screens.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: the commission rate and the arbitrage capital typed into their dialogs, and logging
 * out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    private SettingActivity screen;

    /**
     * A fresh sign-in and a new screen for each test, so each test starts signed in, even after a
     * test that logs out.
     */
    @Before
    public void open() throws Exception {
        Screens.signIn();
        screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private String desc(int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.setting_item_desc)).getText().toString();
    }

    /** Opens the row's dialog, types the value and presses OK; gives the dialog back. */
    private Dialog enter(int row, int edit, String value) throws Exception {
        click(screen, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(edit)).setText(value);
        ShadowToast.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A valid value closes the dialog; an invalid one leaves it open and shows a toast.
        // Waiting for either lets one helper serve both outcomes.
        await(() -> !dialog.isShowing() || ShadowToast.getLatestToast() != null);
        return dialog;
    }

    @Test
    public void theCommissionAndTheCapitalAreShownAndStored() throws Exception {
        enter(R.id.setting_commission, R.id.commission_edit, "0.25");
        enter(R.id.setting_asset_amount, R.id.asset_amount_edit, "50");

        // The commission row shows the rate per mille, and the capital row shows the number
        // followed by its unit, so "50" becomes "50万元".
        assertEquals("0.25‰", desc(R.id.setting_commission));
        assertEquals("50万元", desc(R.id.setting_asset_amount));
        JSONObject stored = Screens.post(App.getInstance().getSessionId(), "/sf_user_api/fetch_user_info",
                new JSONObject());
        // The server keeps the rate as the number 0.25 and the capital as the string "50", with no
        // unit added.
        assertEquals(0.25, stored.getDouble("tradeCommRate"), 1e-9);
        assertEquals("50", stored.getString("abtCap"));
    }

    @Test
    public void aCommissionOutOfRangeKeepsTheDialogOpen() throws Exception {
        // 5 lies outside the 0 to 3‰ range the toast names, so the dialog must stay open.
        Dialog dialog = enter(R.id.setting_commission, R.id.commission_edit, "5");

        assertTrue(dialog.isShowing());
        assertEquals("佣金率应在0到3‰之间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginPage() throws Exception {
        // Kept so the test can check afterwards that the server no longer answers this session.
        String session = App.getInstance().getSessionId();
        click(screen, R.id.setting_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(screen::isFinishing);

        assertEquals(LoginRegisterActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertEquals("", App.getInstance().getSessionId());
        // A post with the old session gets no answer, so logout ended the session on the server
        // and not only in App.
        assertNull(Screens.post(session, "/sf_user_api/fetch_user_info", new JSONObject()));
    }
}
