/*
 * Opens the blind split and premium calculators through CalculatorActivitiesTest's unlock, open
 * and text helpers. Each test reads the split quantity computed for the server's default amount,
 * types 50000, presses back with the keyboard shown and waits for a different figure. Both tests
 * allow a 1% tolerance on the halved quantity and expect the A share to be half of it.
 */
package com.valnovan.android.fenjile.weapon.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.user.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The blind split and premium arbitrage calculators, on a server of their own (the member's 1000
 * points do not pay for all four calculators at once).
 */
@RunWith(RobolectricTestRunner.class)
public class SplitCalculatorActivitiesTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Test
    public void blindSplitSplitsWhatTheTypedAmountBuys() throws Exception {
        CalculatorActivitiesTest.unlock(1003);
        final BlindSplitCalculatorActivity activity = CalculatorActivitiesTest.open(BlindSplitCalculatorActivity.class, "161720.SZ", "招商证券公司");
        // the server's default amount of 100,000
        await(() -> !CalculatorActivitiesTest.text(activity, R.id.bsc_m_can_split).isEmpty());
        // Captured so the next await waits for the figure to change rather than for a fixed value.
        final String forDefault = CalculatorActivitiesTest.text(activity, R.id.bsc_m_can_split);

        activity.calculatorLayout.countInput.setText("50000");
        activity.findViewById(R.id.blind_split_keyboard).setVisibility(View.VISIBLE);
        activity.onBackPressed();
        await(() -> !forDefault.equals(CalculatorActivitiesTest.text(activity, R.id.bsc_m_can_split)));
        long half = Long.parseLong(CalculatorActivitiesTest.text(activity, R.id.bsc_m_can_split));
        // half the amount buys half the shares, at the net value of the moment
        assertEquals(Long.parseLong(forDefault) / 2, half, Long.parseLong(forDefault) / 100);
        // The A share is half the split quantity by integer division, so an odd 49383 would give
        // 24691.
        assertEquals(String.valueOf(half / 2), CalculatorActivitiesTest.text(activity, R.id.bsc_split_got_a));
    }

    @Test
    public void premiumArbitrageSplitsWhatTheTypedInvestmentBuys() throws Exception {
        CalculatorActivitiesTest.unlock(1001);
        final PremiumCalculatorActivity activity = CalculatorActivitiesTest.open(PremiumCalculatorActivity.class, "161720.SZ", "招商证券公司");
        // the server's default investment of 100,000
        await(() -> !CalculatorActivitiesTest.text(activity, R.id.pac_split_mount).isEmpty());
        final String forDefault = CalculatorActivitiesTest.text(activity, R.id.pac_split_mount);

        ((android.widget.EditText) activity.findViewById(R.id.pac_asset_count_input)).setText("50000");
        activity.findViewById(R.id.premium_keyboard).setVisibility(View.VISIBLE);
        activity.onBackPressed();
        await(() -> !forDefault.equals(CalculatorActivitiesTest.text(activity, R.id.pac_split_mount)));
        long half = Long.parseLong(CalculatorActivitiesTest.text(activity, R.id.pac_split_mount));
        assertEquals(Long.parseLong(forDefault) / 2, half, Long.parseLong(forDefault) / 100);
        assertEquals(String.valueOf(half / 2), CalculatorActivitiesTest.text(activity, R.id.pac_split_got_a));
    }
}
