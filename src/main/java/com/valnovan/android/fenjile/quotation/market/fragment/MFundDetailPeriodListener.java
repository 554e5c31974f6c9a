/*
 * Relays the period buttons of the history chart to the chart fragment, one method for each range.
 * If the chart fragment is still null, a press does nothing.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import com.valnovan.android.fenjile.quotation.market.widget.HistoryChartPeriodLayout;

class MFundDetailPeriodListener implements HistoryChartPeriodLayout
        .PeriodListener {
    final MFundDetailFragment fragment;

    MFundDetailPeriodListener(MFundDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTwoWeeks() {
        // The chart fragment may not exist yet, so a tap made before it is created is ignored
        // rather than throwing.
        if (fragment.historyChartFragment != null) {
            fragment.historyChartFragment.showTwoWeeks();
        }
    }

    @Override
    public void onOneMonth() {
        if (fragment.historyChartFragment != null) {
            fragment.historyChartFragment.showOneMonth();
        }
    }

    @Override
    public void onThreeMonths() {
        if (fragment.historyChartFragment != null) {
            // The three-month button maps to the chart's one-season view.
            fragment.historyChartFragment.showOneSeason();
        }
    }

    @Override
    public void onOneYear() {
        if (fragment.historyChartFragment != null) {
            fragment.historyChartFragment.showOneYear();
        }
    }
}
