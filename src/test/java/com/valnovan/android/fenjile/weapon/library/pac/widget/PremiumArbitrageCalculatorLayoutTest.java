/*
 * Gives PremiumArbitrageCalculatorLayout a fund and a recording Host, edits the change-percent and
 * fee-rate inputs, and reads the JSONObject that refreshIfDirty passes to onCalculate. Host
 * reports the login state from a field that the test flips between two clicks on the held-shares
 * button.
 */
package com.valnovan.android.fenjile.weapon.library.pac.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.valnovan.android.fenjile.weapon.library.pac.R;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The premium calculator's request: percent and per-mille inputs go out as fractions, only what
 * the user edited is sent, and the held shares count only after a login.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumArbitrageCalculatorLayoutTest {

    static final class Host implements PremiumArbitrageCalculatorLayout.Host {
        JSONObject last;
        boolean loggedIn;
        /**
         * Counts onClear calls; the logged-out held-shares click is expected to produce exactly
         * one.
         */
        int loginAsked;

        @Override
        public void onCalculate(JSONObject params) {
            last = params;
        }

        @Override
        public void onClear() {
            loginAsked++;
        }

        @Override
        public void onCalculateFailed() {
        }

        @Override
        public void onError(String keyword) {
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onShowTips() {
        }

        @Override
        public boolean isLoggedIn() {
            return loggedIn;
        }

        @Override
        public boolean isPremiumVisible() {
            return true;
        }
    }

    @Test
    public void editedInputsGoOutAsFractionsAndHeldSharesNeedALogin() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PremiumArbitrageCalculatorLayout layout = new PremiumArbitrageCalculatorLayout(activity);
        Host host = new Host();
        layout.setCallback(host);
        WeaponBaseAsset fund = new WeaponBaseAsset();
        fund.assetId = "161720.SZ";
        fund.name = "招商中证证券";
        fund.trdMkt = "SZ";
        layout.setAsset(fund);

        layout.changePercentInput.setText("1.555");
        // The input keeps two decimals, so the typed 1.555 shows as 1.55.
        assertEquals("1.55", layout.changePercentInput.getText().toString());
        layout.feeRate.setText("0.3");
        layout.refreshIfDirty();
        assertEquals("161720.SZ", host.last.getString("assetId"));
        // The percent is divided by 100: 1.55 goes out as 0.0155.
        assertEquals("0.0155", host.last.getString("mNvChgPct"));
        // The fee rate is per mille: 0.3 divided by 1000 goes out as 0.00030, with five decimals.
        assertEquals("0.00030", host.last.getString("commissionRate"));
        // mNv and aFuturePrice were never edited, so neither key is present.
        assertFalse(host.last.has("mNv"));
        assertFalse(host.last.has("aFuturePrice"));
        assertEquals("N", host.last.getString("loginStatus"));

        // the held shares: a logged-out user is sent to the login, a logged-in one is counted
        layout.findViewById(R.id.pac_search_had).performClick();
        assertEquals(1, host.loginAsked);
        host.loggedIn = true;
        layout.findViewById(R.id.pac_search_had).performClick();
        // Once the host reports a login, the same click starts a new calculation carrying
        // loginStatus Y.
        assertEquals("Y", host.last.getString("loginStatus"));
    }
}
