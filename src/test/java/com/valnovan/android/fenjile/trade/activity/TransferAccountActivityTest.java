/*
 * Moves 5000 yuan from the bank into the broker account after a broker login, then finds the
 * transfer on the history tab. The page is launched through TransferAccountActivity.start from a
 * plain activity. The bank's own password dialog must be answered before the result dialog
 * appears, and that result must be in before the history tab is opened and polled through records,
 * since every step waits on a server reply.
 */
package com.valnovan.android.fenjile.trade.activity;

import static com.valnovan.android.fenjile.trade.TradeTestSupport.*;
import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.GridPwd;
import com.valnovan.android.fenjile.user.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Moving money from the bank into the broker account. */
@RunWith(RobolectricTestRunner.class)
public class TransferAccountActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * Texts of the history fragment, tagged transfer_history, flattened as in
     * SplitCombineActivityTest.texts. It gives "" until that fragment exists and has a view, so an
     * await on it keeps polling.
     */
    static String records(TransferAccountActivity page) {
        android.support.v4.app.Fragment history = page.getSupportFragmentManager().findFragmentByTag("transfer_history");
        return history == null || history.getView() == null ? "" : SplitCombineActivityTest.texts(history.getView());
    }

    @Test
    public void transfersMoneyFromTheBankIntoTheBrokerAccount() throws Exception {
        brokerLogin();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TransferAccountActivity.start(from, 0);
        TransferAccountActivity page = Robolectric.buildActivity(TransferAccountActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The input is polled for because it is not in the view tree as soon as setup returns.
        await(() -> page.findViewById(R.id.transfer_account_input) != null);
        // The StubServer account is tied to this bank, and its name is shown once the page has
        // loaded.
        assertEquals("工商银行", ((TextView) page.findViewById(R.id.bank_info)).getText().toString());
        ((EditText) page.findViewById(R.id.transfer_account_input)).setText("5000");
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.transfer_account_in).performClick();
        // A dialog other than the one remembered before the click means the transfer button has
        // answered.
        await(() -> ShadowDialog.getLatestDialog() != before);
        // this bank asks for its own password
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((GridPwd) pwd.findViewById(R.id.dialog_input_pwd_grid)).mPwdEdit.setText("111111");
        // Lets the password widget handle its new text before OK is pressed.
        idle(200);
        pwd.findViewById(R.id.pwd_ok).performClick();
        Dialog result = dialogAfter(pwd);
        assertEquals(page.getString(R.string.transfer_account_success),
                ((TextView) result.findViewById(android.R.id.message)).getText().toString());

        ((android.support.design.widget.TabLayout) page.findViewById(R.id.transfer_account_tab_layout)).getTabAt(2).select();
        // Two separate contains checks pin the bank label and the amount with its status, and
        // leave the row's other columns unchecked.
        await(() -> records(page).contains("转入资金（工商银行）|") && records(page).contains("|5000.00元|转账成功|"));
    }
}
