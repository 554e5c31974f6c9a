/*
 * Sets the marker text for a premium chart. It reads the market, net and premium strings at the
 * cursor's absolute index and reformats each through a double with a 0.00 pattern. It then fills
 * the premium resource string. A null in any of the three values shows a not-published message.
 * The host group supplies the resources.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.NumberUtils;

import java.util.List;

class MFundPremiumMarker implements MarkerView.OnUpdateListener {
    /**
     * Only getResources() is called on this group.
     */
    final CrossLineGroup historyChart;
    final List marketValues;
    final List netValues;
    final List premiumValues;
    final List xValues;

    MFundPremiumMarker(CrossLineGroup mfundhistorychart, List list, List list1, List list2, List list3) {
        historyChart = mfundhistorychart;
        marketValues = list;
        netValues = list1;
        premiumValues = list2;
        xValues = list3;
    }

    @Override
    public void onUpdate(MarkerCrossLineChart chart, MarkerView markerview, int x, int offset) {
        x += offset;
        // All four lists must cover the index; otherwise the marker keeps its previous text.
        if (x >= 0 && x < marketValues.size() && x < netValues.size() && x < premiumValues.size() && x < xValues.size()) {
            String s = (String)marketValues.get(x);
            String s1 = (String)netValues.get(x);
            String s2 = (String)premiumValues.get(x);
            if (s1 != null && s2 != null && s != null) {
                // All three values use the same pattern, with true as the last flag where the
                // position marker passes false.
                s = NumberUtils.formatPercentOrNumber(NumberUtils.parseDouble(s), "0.00", false, true);
                s1 = NumberUtils.formatPercentOrNumber(NumberUtils.parseDouble(s1), "0.00", false, true);
                s2 = NumberUtils.formatPercentOrNumber(NumberUtils.parseDouble(s2), "0.00", false, true);
                // Arguments go in the order x label, market, net, premium.
                markerview.setText(historyChart.getResources().getString(R.string.marker_premium, new Object[] {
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
