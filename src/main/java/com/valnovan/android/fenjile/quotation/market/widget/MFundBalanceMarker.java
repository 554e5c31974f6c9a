/*
 * Builds the cross-line marker text for a balance chart. It reads the market, net and premium
 * strings at the cursor's absolute index and groups each with commas when it parses as an int. It
 * then fills the balance resource string with the x label and the three values. If any of the
 * three values is null, a not-published message with only the x label is shown.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.NumberUtils;

import java.util.List;

class MFundBalanceMarker implements MarkerView.OnUpdateListener {
    final MFundHistoryChart historyChart;
    final List marketValues;
    final List netValues;
    final List premiumValues;
    final List xValues;

    MFundBalanceMarker(MFundHistoryChart mfundhistorychart, List list, List list1, List list2, List list3) {
        historyChart = mfundhistorychart;
        marketValues = list;
        netValues = list1;
        premiumValues = list2;
        xValues = list3;
    }

    @Override
    public void onUpdate(MarkerCrossLineChart chart, MarkerView markerview, int x, int offset) {
        // Shifts by offset to index the full lists, e.g. x 5 with offset 100 reads entry 105.
        x += offset;
        // All four lists must reach the index; if any is shorter, the marker keeps its old text.
        if (x >= 0 && x < marketValues.size() && x < netValues.size() && x < premiumValues.size() && x < xValues.size()) {
            String s = (String)marketValues.get(x);
            String s1 = (String)netValues.get(x);
            String s2 = (String)premiumValues.get(x);
            if (s1 != null && s2 != null && s != null) {
                // Each value is parsed separately, so one that is not a plain int, such as a
                // decimal or a number beyond int range, keeps its original string.
                try {
                    s = NumberUtils.formatWithCommas(Integer.parseInt(s));
                }
                catch (Exception exception) { }
                try {
                    s1 = NumberUtils.formatWithCommas(Integer.parseInt(s1));
                }
                catch (Exception exception1) { }
                try {
                    s2 = NumberUtils.formatWithCommas(Integer.parseInt(s2));
                }
                catch (Exception exception2) { }
                // Arguments go in the order x label, market, net, premium, and the format string
                // must expect that order.
                markerview.setText(historyChart.getResources().getString(R.string.marker_m_balance, new Object[] {
                    xValues.get(x), s, s1, s2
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
