/*
 * Drives BlindSplitCalculatorLayout directly in a bare Activity, with a Callback that collects
 * each onSubmit body and counts onInvalid calls. The first test follows the amount: no fund sends
 * nothing, choosing a fund sends a request without purchaseAmt, a server result fills the field, a
 * typed amount is sent and kept, and clearAndNotify drops it. The second checks that an amount
 * reformatted with thousands separators when focus is lost is still sent as a plain number.
 */
package com.valnovan.android.fenjile.weapon.library.bsc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.weapon.library.bsc.model.BlindSplitCalculatorResult;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The blind split calculator's input rules: what it asks the server for, and how a result fills
 * the amount field.
 */
@RunWith(RobolectricTestRunner.class)
public class BlindSplitCalculatorLayoutTest {

    static final class Calls implements BlindSplitCalculatorLayout.Callback {
        final List<JSONObject> submitted = new ArrayList<>();
        /**
         * Counts onInvalid calls; the test expects one after an empty refresh and a second after
         * showResult.
         */
        int finished;

        @Override
        public void onSubmit(JSONObject params) {
            submitted.add(params);
        }

        @Override
        public void onCleared() {
        }

        @Override
        public void onError(String message) {
        }

        @Override
        public void onInvalid() {
            finished++;
        }
    }

    @Test
    public void onlyAnAmountTheUserTypedIsSentAndItOutlivesTheServersAmount() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Not set as the content view here, unlike the second test, which needs real focus
        // changes.
        BlindSplitCalculatorLayout layout = new BlindSplitCalculatorLayout(activity);
        Calls calls = new Calls();
        layout.setCallback(calls);

        // without a fund there is nothing to ask
        layout.refresh();
        assertTrue(calls.submitted.isEmpty());
        assertEquals(1, calls.finished);

        // choosing the fund asks at once; the server picks the amount
        WeaponBaseAsset fund = new WeaponBaseAsset();
        fund.assetId = "161720.SZ";
        fund.name = "招商中证证券";
        layout.selectAsset(fund);
        assertEquals(1, calls.submitted.size());
        assertEquals("161720.SZ", calls.submitted.get(0).getString("assetId"));
        assertFalse(calls.submitted.get(0).has("purchaseAmt"));

        // The result's purchaseAmt of 100000 is what the field should show, written with a comma.
        BlindSplitCalculatorResult result = JsonUtils.fromJson("{\"purchase\":{\"qty\":\"98765\","
                + "\"purchaseAmt\":\"100000\",\"netValue\":\"1.0110\",\"fee\":\"1196.45\",\"feeRate\":\"0.0120\"},"
                + "\"split\":{\"mQty\":\"98764\",\"aStk\":{\"assetId\":\"150223.SZ\",\"splitedQty\":\"49382\"},"
                + "\"bStk\":{\"assetId\":\"150224.SZ\",\"splitedQty\":\"49382\"}},\"tradeDays\":[\"12-14\",\"12-15\"]}",
                BlindSplitCalculatorResult.class);
        layout.showResult(result);
        assertEquals("100,000", layout.countInput.getText().toString());
        assertEquals(2, calls.finished);

        // an amount the user types goes with the next request and is kept over the server's
        layout.countInput.setText("50000");
        // showActionLayout sends the next request, this time carrying the typed 50000.
        layout.showActionLayout();
        assertEquals(2, calls.submitted.size());
        assertEquals(50000, calls.submitted.get(1).getInt("purchaseAmt"));
        // The same result again, with purchaseAmt 100000, must not overwrite the typed value.
        layout.showResult(result);
        assertEquals("50000", layout.countInput.getText().toString());

        // an error clears the result and gives the amount back to the server
        layout.clearAndNotify();
        layout.selectAsset(fund);
        // Index 2 is the third request, the first one sent after clearAndNotify.
        assertFalse(calls.submitted.get(2).has("purchaseAmt"));
    }

    @Test
    public void anAmountShownWithCommasAfterLeavingTheFieldIsStillSent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BlindSplitCalculatorLayout layout = new BlindSplitCalculatorLayout(activity);
        // Set as the content view so that requestFocus and clearFocus take effect and the
        // focus-loss formatting runs.
        activity.setContentView(layout);
        Calls calls = new Calls();
        layout.setCallback(calls);
        WeaponBaseAsset fund = new WeaponBaseAsset();
        fund.assetId = "161720.SZ";
        fund.name = "招商中证证券";
        layout.selectAsset(fund);

        // the user types an amount and leaves the field, which shows it as "50,000"
        layout.countInput.requestFocus();
        layout.countInput.setText("50000");
        layout.countInput.clearFocus();
        assertEquals("50,000", layout.countInput.getText().toString());

        layout.showActionLayout();
        assertEquals(2, calls.submitted.size());
        // The comma added for display must be stripped: 50,000 goes out as the integer 50000.
        assertEquals(50000, calls.submitted.get(1).getInt("purchaseAmt"));
    }
}
