/*
 * Shows the x label and the unformatted net value at the cursor's absolute index on the net-value
 * chart, or a not-published message when that value is null.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.fenjile.R;

import java.util.List;

class MFundNetValueMarker implements MarkerView.OnUpdateListener {
    final MFundHistoryChart historyChart;
    final List netValues;
    final List xValues;

    MFundNetValueMarker(MFundHistoryChart mfundhistorychart, List list, List list1) {
        historyChart = mfundhistorychart;
        netValues = list;
        xValues = list1;
    }

    @Override
    public void onUpdate(MarkerCrossLineChart chart, MarkerView markerview, int x, int offset) {
        // Shifts by offset to index the full lists rather than the visible columns.
        x += offset;
        // An index past either list leaves the marker text unchanged.
        if (x >= 0 && x < netValues.size() && x < xValues.size()) {
            String s = (String)netValues.get(x);
            if (s != null) {
                markerview.setText(historyChart.getResources().getString(R.string.marker_m_fund_net_value, new Object[] {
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
