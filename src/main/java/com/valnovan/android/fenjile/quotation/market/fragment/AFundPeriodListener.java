/*
 * Forwards each period choice from the history chart's period bar to the owning fragment's history
 * chart. The two-week, one-month, three-month and one-year choices map onto the chart's own
 * selectors. Each call is skipped while that chart is null.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import com.valnovan.android.fenjile.quotation.market.widget.HistoryChartPeriodLayout;

class AFundPeriodListener implements HistoryChartPeriodLayout.PeriodListener {
     final AFundDetailFragment fragment;

    AFundPeriodListener(AFundDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTwoWeeks() {
        if (fragment.historyChartFragment != null)
            fragment.historyChartFragment.selectTwoWeeks();
    }

    @Override
    public void onOneMonth() {
        if (fragment.historyChartFragment != null)
            fragment.historyChartFragment.selectOneMonth();
    }

    @Override
    public void onThreeMonths() {
        // The three-month button maps to the chart's one-season selector.
        if (fragment.historyChartFragment != null)
            fragment.historyChartFragment.selectOneSeason();
    }

    @Override
    public void onOneYear() {
        if (fragment.historyChartFragment != null)
            fragment.historyChartFragment.selectOneYear();
    }

}
