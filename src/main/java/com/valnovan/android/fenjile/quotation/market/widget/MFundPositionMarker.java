/*
 * Sets the marker text for the position chart. The position string at the cursor's absolute index
 * is parsed into a double, reformatted with a 0.00 pattern and shown with the x label. A null
 * position shows a not-published message.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.NumberUtils;

import java.util.List;

class MFundPositionMarker implements MarkerView.OnUpdateListener {
    final MFundHistoryChart historyChart;
    final List positionValues;
    final List xValues;

    MFundPositionMarker(MFundHistoryChart mfundhistorychart, List list, List list1) {
        historyChart = mfundhistorychart;
        positionValues = list;
        xValues = list1;
    }

    @Override
    public void onUpdate(MarkerCrossLineChart chart, MarkerView markerview, int x, int offset) {
        // Shifts by offset to turn the on-screen column into an index into the full lists.
        x += offset;
        if (x >= 0 && x < positionValues.size() && x < xValues.size()) {
            String s = (String)positionValues.get(x);
            if (s != null) {
                // Passes false as the last flag, where the premium marker passes true.
                s = NumberUtils.formatPercentOrNumber(NumberUtils.parseDouble(s), "0.00", false, false);
                markerview.setText(historyChart.getResources().getString(R.string.marker_m_position, new Object[] {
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
