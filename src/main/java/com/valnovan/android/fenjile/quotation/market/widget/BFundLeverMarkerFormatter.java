/*
 * Fills the crosshair marker of the B fund history chart. leverValues and xValues are parallel
 * lists, indexed by the same data position.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.fenjile.R;

import java.util.List;

/**
 * Shows the date and price lever at the crosshair, or a not-published text when the value is null.
 */
class BFundLeverMarkerFormatter implements MarkerView.OnUpdateListener {
    final BFundHistoryChart historyChart;
    /**
     * Raw lists: each element of leverValues must be a String or null, or the cast in onUpdate
     * throws.
     */
    final List leverValues;
    final List xValues;

    BFundLeverMarkerFormatter(BFundHistoryChart bfundhistorychart, List list, List list1) {
        historyChart = bfundhistorychart;
        leverValues = list;
        xValues = list1;
    }

    @Override
    public void onUpdate(MarkerCrossLineChart chart, MarkerView markerview, int x, int offset) {
        // x is relative to the visible window; adding offset gives the position in the data. For
        // example, x 3 with offset 20 reads element 23 of both lists.
        x += offset;
        // An index outside either list leaves the marker text as it was.
        if (x >= 0 && x < leverValues.size() && x < xValues.size()) {
            String s = (String) leverValues.get(x);
            if (s != null) {
                markerview.setText(historyChart.getResources().getString(R.string.marker_b_price_lever, xValues.get(x), s));
            } else {
                markerview.setText(historyChart.getResources().getString(R.string.history_chart_not_published, xValues.get(x)));
            }
        }
    }
}
