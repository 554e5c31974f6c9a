/*
 * Fills a marker's text for the cross-line position on a balance chart, reading three parallel
 * lists at one index: the share value as text, the amount parsed to an int, and the label as the
 * first format argument. A null share shows the not-published string instead. Otherwise a negative
 * amount switches to a second balance string that receives the amount's magnitude.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.NumberUtils;

import java.util.List;

class BalanceMarkerUpdater implements MarkerView.OnUpdateListener {
    final CrossLineGroup chart;
    final List shares;
    final List amounts;
    final List labels;

    BalanceMarkerUpdater(CrossLineGroup afundhistorychart, List list, List list1, List list2) {
        this.chart = afundhistorychart;
        this.shares = list;
        this.amounts = list1;
        this.labels = list2;
    }

    @Override
    public void onUpdate(MarkerCrossLineChart markercrosslinechart, MarkerView markerview, int i, int j) {
        // The two ints are summed into one list index. If it falls outside any of the three lists,
        // the marker keeps its previous text. For example, 5 and -1 read entry 4.
        i += j;
        if(i >= 0 && i < this.shares.size() && i < this.amounts.size() && i < this.labels.size()) {
            // parseIntOrDefault returns Integer.MIN_VALUE for an amount it cannot parse, which
            // later selects the raw-text branch.
            int l = NumberUtils.parseIntOrDefault((String) this.amounts.get(i), Integer.MIN_VALUE);
            String s = (String) this.shares.get(i);
            if(s == null) {
                markerview.setText(this.chart.getResources().getString(R.string.history_chart_not_published, new Object[] {
                    this.labels.get(i)
                }));
                return;
            }
            try {
                s = NumberUtils.formatWithCommas(Integer.parseInt(s));
            } catch (Exception exception) {
                // not an integer: show the raw text
            }
            if(l != Integer.MIN_VALUE) {
                if(l >= 0) {
                    markerview.setText(this.chart.getResources().getString(R.string.marker_a_balance, new Object[] {
                        this.labels.get(i), s, NumberUtils.formatWithCommas(l)
                    }));
                } else {
                    // A negative amount is passed as its magnitude to marker_a_balance_2, so -1500
                    // is formatted from 1500.
                    markerview.setText(this.chart.getResources().getString(R.string.marker_a_balance_2, new Object[] {
                        this.labels.get(i), s, NumberUtils.formatWithCommas(-l)
                    }));
                }
            } else {
                markerview.setText(this.chart.getResources().getString(R.string.marker_a_balance, new Object[] {
                    this.labels.get(i), s, this.amounts.get(i)
                }));
            }
        }
    }
}
