/*
 * Opens each calculator activity with an Intent carrying asset_id and asset_name. Before that,
 * unlock signs a member in, exchanges a weapon code through WeaponExchangeService and waits for
 * any reply. Each test waits for the figure the server fills in, types a new quantity, presses
 * back with the keyboard shown, and waits for the recomputed figure. The last test follows the
 * held-shares button through the broker list and the broker login.
 */
package com.valnovan.android.fenjile.weapon.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static com.valnovan.android.fenjile.user.Screens.nextScreen;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.guosen.activity.GSLoginActivity;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.activity.BrkListActivity;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.weapon.api.WeaponExchangeService;
import com.valnovan.android.fenjile.weapon.callback.WeaponActionCallback;
import com.valnovan.android.stubserver.StubServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The calculators the layout tests leave out, opened for a fund as the menus open them, with the
 * member's weapon unlocked for points: each counts from what the user types.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorActivitiesTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * Keeps the last text from either onError or onMessage; unlock only waits for it to become
     * non-null, so a refused exchange also ends the wait.
     */
    static final class Exchange implements WeaponActionCallback {
        String message;

        @Override public void onError(int resultCode, String resultMsg, String data) {
            message = resultMsg;
        }

        @Override public void onMessage(String message) {
            this.message = message;
        }

        @Override public void showLoading(boolean cancelable) {
        }

        @Override public void hideLoading() {
        }
    }

    /** The member unlocks the weapon for one month, paying its points. */
    static void unlock(int code) throws InterruptedException {
        // Signs in as the same member, with the same user type, that WeaponListActivityTest uses,
        // before any calculator screen is opened.
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        App.getInstance().getUserInfo().userInfo.uType = 1;
        final Exchange exchange = new Exchange();
        WeaponExchangeService service = new WeaponExchangeService();
        service.setView(exchange);
        service.exchangeWeapon(App.getInstance(), code, 1);
        await(() -> exchange.message != null);
    }

    /**
     * Builds the activity from the same extras the menus put in, and setup() drives it through
     * create, start and resume before it is returned.
     */
    static <T extends Activity> T open(Class<T> type, String assetId, String name) {
        Intent intent = new Intent(App.getInstance(), type).putExtra("asset_id", assetId).putExtra("asset_name", name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads a TextView's current text by id; the awaits poll it until the server's numbers are
     * drawn.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void downConvertCountsTheSharesLeftOfTheTypedQuantity() throws Exception {
        unlock(1002);
        final DownConvertCalculatorActivity activity = open(DownConvertCalculatorActivity.class, "150200.SZ", "券商A");
        // the server's default: 10,000 A shares, a quarter of them left as A after the conversion
        await(() -> "2500".equals(text(activity, R.id.dcc_a_count_after_down)));

        activity.calculatorLayout.assetCountInput.setText("40000");
        // With the keyboard shown, the back press is expected to submit the typed quantity: a
        // quarter of 40000 gives the awaited 10000.
        activity.keyboard.setVisibility(View.VISIBLE);
        activity.onBackPressed();
        await(() -> "10000".equals(text(activity, R.id.dcc_a_count_after_down)));
    }

    @Test
    public void discountArbitrageNeedsHalfTheTypedQuantityOfEachShare() throws Exception {
        unlock(1001);
        final DiscountCalculatorActivity activity = open(DiscountCalculatorActivity.class, "161720.SZ", "招商证券公司");
        await(() -> !text(activity, R.id.dac_combine_amount).isEmpty());

        activity.calculatorLayout.assetCountInput.setText("20000");
        activity.keyboard.setVisibility(View.VISIBLE);
        activity.onBackPressed();
        await(() -> "20000".equals(text(activity, R.id.dac_combine_amount)));
        // The combined amount equals the typed 20000, and the A part needs half of it, 10000.
        assertEquals("10000", text(activity, R.id.dac_a_need));
    }

    @Test
    public void discountArbitrageShowsTheHeldSharesOnceTheUserLogsInToTheBroker() throws Exception {
        // Clears any broker session left by an earlier test, so the held count starts at 0 and the
        // button leads to the broker login.
        GuosenSessionManager.getInstance().reset(App.getInstance());
        unlock(1001);
        App.getInstance().getUserInfo().risk = new UserInfo.Risk();
        final DiscountCalculatorActivity activity = open(DiscountCalculatorActivity.class, "161720.SZ", "招商证券公司");
        await(() -> !text(activity, R.id.dac_combine_amount).isEmpty());
        assertEquals("0", text(activity, R.id.dac_a_had));

        // asking for the held shares leads through the broker list to the broker login
        activity.findViewById(R.id.dac_search_had).performClick();
        // nextScreen(activity) supplies the Intent the calculator started, so the broker list is
        // built as the user would reach it.
        BrkListActivity list = Robolectric.buildActivity(BrkListActivity.class, nextScreen(activity)).setup().get();
        ListView rows = list.findViewById(R.id.brk_list);
        // The broker rows load from the server; the click that follows picks the first one.
        await(() -> rows.getAdapter().getCount() > 0);
        rows.performItemClick(null, 0, 0);
        GSLoginActivity login = Robolectric.buildActivity(GSLoginActivity.class, nextScreen(list)).setup().get();
        ((EditText) login.findViewById(R.id.trade_account)).setText("880012345678");
        ((EditText) login.findViewById(R.id.trade_account_pwd)).setText("135790");
        // The login click is expected to carry the holding back to the calculator activity opened
        // at the start.
        login.findViewById(R.id.trade_login).performClick();
        // the account holds 20,000 券商A
        await(() -> "20000".equals(text(activity, R.id.dac_a_had)));
    }
}
