/*
 * Drives the purchase and redemption screen against the StubServer the class rule runs, after a
 * broker login: cash buys the parent fund, then shares of it are redeemed. Each screen is reached
 * as the app reaches it, with a plain activity calling PurchaseRedemptionActivity.start and the
 * recorded intent built into the real screen. The redemption half reads the share balance the
 * purchase left on the server, so the steps must run in this order.
 */
package com.valnovan.android.fenjile.trade.activity;

import static com.valnovan.android.fenjile.trade.TradeTestSupport.*;
import static com.valnovan.android.fenjile.user.Screens.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.user.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Purchasing a parent fund with cash and redeeming its shares. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRedemptionActivityTest {

    /**
     * One server serves every test of the class; it starts before the first test and stops after
     * the last.
     */
    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * Returns a fully set-up screen: purchase true opens it for buying, false for redeeming.
     */
    static PurchaseRedemptionActivity open(boolean purchase) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PurchaseRedemptionActivity.start(from, purchase, parentFund());
        // getNextStartedActivity takes the intent that start recorded on from, so it has to follow
        // start directly.
        return Robolectric.buildActivity(PurchaseRedemptionActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void purchasesAParentFundAndRedeemsItsShares() throws Exception {
        brokerLogin();
        PurchaseRedemptionActivity purchase = open(true);
        TextView cash = purchase.findViewById(R.id.purchase_redemption_available_value);
        // The cash figure arrives over HTTP after setup, so it is polled, not read once.
        await(() -> cash.getText().toString().equals("20.00万元"));
        submit(purchase, R.id.purchase_redemption_input_amount, R.id.purchase_redemption_purchase, "10000");
        // 200000 yuan less the 10000 spent leaves 190000, shown as 19.00万元.
        await(() -> cash.getText().toString().equals("19.00万元"));

        // 10000 yuan less the 1.2% fee, at the net value 1.0438, bought 9466 shares on top of 60000
        PurchaseRedemptionActivity redeem = open(false);
        TextView shares = redeem.findViewById(R.id.purchase_redemption_available_value);
        await(() -> shares.getText().toString().equals("69466份"));
        submit(redeem, R.id.purchase_redemption_input_amount, R.id.purchase_redemption_redemption, "10000");
        // A fresh screen reloads the holdings: 69466 shares less the 10000 redeemed leaves 59466.
        TextView left = open(false).findViewById(R.id.purchase_redemption_available_value);
        await(() -> left.getText().toString().equals("59466份"));
    }
}
