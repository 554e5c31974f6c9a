/*
 * Robolectric tests of the marker updaters that fill a MarkerView for the fund history charts.
 * Each updater takes lists aligned by date. Its onUpdate composes the date line followed by that
 * date's formatted figures, and the position read is the index plus the window start.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.valnovan.android.utils.ResourceUtils;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The popup texts of the fund history charts at the cross line.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryMarkerTest {

    private CrossLineGroup historyChart;
    private MarkerView marker;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ResourceUtils.init(context);
        historyChart = new CrossLineGroup(context);
        marker = new MarkerView(context);
    }

    @Test
    public void balanceMarkerTellsAddedFromRemovedShares() {
        // The three lists are aligned by position: shares on the exchange, change in shares, date.
        // A null marks a date whose figures are not yet published.
        BalanceMarkerUpdater updater = new BalanceMarkerUpdater(historyChart,
                Arrays.asList("1200000", "1198500", null),
                Arrays.asList("2000", "-1500", null),
                Arrays.asList("03-01", "03-02", "03-03"));

        updater.onUpdate(null, marker, 0, 0);
        // The figures get thousands separators, and a positive change is labelled as added shares.
        assertEquals("03-01\n场内份额：1,200,000\n新增份额：2,000", marker.getText().toString());

        // Index 0 of a window that starts at 1.
        updater.onUpdate(null, marker, 0, 1);
        // The change -1500 prints as "1,500" under the removed-shares label, with the sign
        // dropped.
        assertEquals("03-02\n场内份额：1,198,500\n减少份额：1,500", marker.getText().toString());

        updater.onUpdate(null, marker, 2, 0);
        // Index 2 holds nulls, so the updater writes the not-yet-published line instead of any
        // figures.
        assertEquals("03-03\n数据尚未公布", marker.getText().toString());
    }

    @Test
    public void premiumMarkerShowsTheThreePremiumsOfTheDate() {
        new MFundPremiumMarker(historyChart, Arrays.asList("1.5"), Arrays.asList("-2.25"), Arrays.asList("3"),
                Arrays.asList("03-01")).onUpdate(null, marker, 0, 0);

        // Each premium is printed with two decimals, a percent sign, and a "+" when not negative:
        // "3" becomes "+3.00%" and "-2.25" stays "-2.25%".
        assertEquals("03-01\n整体溢价率：+1.50%\nA溢价率：-2.25%\nB溢价率：+3.00%", marker.getText().toString());
    }
}
