/*
 * Splits the parent fund into its A and B shares on one screen, then combines A and B back on
 * another, against the StubServer after a broker login. Both screens are opened by having a plain
 * activity call SplitCombineActivity.startWithAsset and building the intent it records. The
 * results are checked through texts, which flattens the holdings list into one string. The combine
 * half reads the balances the split left on the server, so the order matters.
 */
package com.valnovan.android.fenjile.trade.activity;

import static com.valnovan.android.fenjile.trade.TradeTestSupport.*;
import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.user.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Splitting a parent fund into its A and B shares, and combining A and B back. */
@RunWith(RobolectricTestRunner.class)
public class SplitCombineActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * Returns a set-up screen: split true opens it for splitting, false for combining.
     */
    static SplitCombineActivity open(boolean split) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SplitCombineActivity.startWithAsset(from, split, parentFund());
        return Robolectric.buildActivity(SplitCombineActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Flattens a view tree into the texts of its TextViews, each followed by "|", children in
     * depth-first order. Views that are neither a TextView nor a ViewGroup add nothing.
     * TransferAccountActivityTest reuses this to read its history page.
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void splitsAParentFundThenCombinesItsShares() throws Exception {
        brokerLogin();
        SplitCombineActivity split = open(true);
        TextView splittable = split.findViewById(R.id.split_combine_available_value);
        await(() -> splittable.getText().toString().equals("60000份"));
        submit(split, R.id.split_combine_input_amount, R.id.split_combine_split, "50000");
        // 10000 of the parent fund are left, below the 50000 a split needs; A and B hold 20000 + 25000 each
        await(() -> texts(split.findViewById(R.id.split_combine_list)).matches("招商证券公司\\|161720\\|[^|]*\\|\\|0\\|券商A\\|150200\\|[^|]*\\|45000\\|.*"));

        SplitCombineActivity combine = open(false);
        TextView combinable = combine.findViewById(R.id.split_combine_available_value);
        // Read only after it loads from the server, which already holds the split's result.
        await(() -> combinable.getText().toString().equals("90000份"));
        submit(combine, R.id.split_combine_input_amount, R.id.split_combine_combine, "20000");
        // 10000 A and 10000 B went back into 20000 of the parent fund
        await(() -> texts(combine.findViewById(R.id.split_combine_list)).equals("券商B|150201|35000|70000|"));
    }
}
