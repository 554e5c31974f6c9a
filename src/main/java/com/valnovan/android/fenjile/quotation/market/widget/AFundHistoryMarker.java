/*
 * Supplies the floating text for a history chart's cross-line marker. It reads the rate and x
 * label at the cursor's absolute index and fills a resource string with them. A null rate shows a
 * not-published message instead.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.fenjile.R;

import java.util.List;

class AFundHistoryMarker implements MarkerView.OnUpdateListener {
    final AFundHistoryChart historyChart;
    final List rateValues;
    final List xValues;

    AFundHistoryMarker(AFundHistoryChart afundhistorychart, List list, List list1) {
        historyChart = afundhistorychart;
        rateValues = list;
        xValues = list1;
    }

    @Override
    public void onUpdate(MarkerCrossLineChart chart, MarkerView markerview, int x, int offset) {
        // Shifts the on-screen column by offset so it indexes the full lists, e.g. x 3 with offset
        // 10 reads entry 13.
        x += offset;
        // An index outside either list leaves the marker text unchanged.
        if (x >= 0 && x < rateValues.size() && x < xValues.size()) {
            String s = (String)rateValues.get(x);
            if (s != null) {
                markerview.setText(historyChart.getResources().getString(R.string.marker_a_implicit_rate, new Object[] {
                    xValues.get(x), s
                }));
            } else
            {
                markerview.setText(historyChart.getResources().getString(R.string.history_chart_not_published, new Object[] {
                    xValues.get(x)
                }));
            }
        }
    }
}
