/*
 * Routes the history chart's period buttons to the owner's history chart fragment, calling the
 * matching show method for two weeks, one month, three months or one year.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import com.valnovan.android.fenjile.quotation.market.widget.HistoryChartPeriodLayout;

class BFundDetailPeriodListener implements HistoryChartPeriodLayout.PeriodListener {
    final BFundDetailFragment owner;

    BFundDetailPeriodListener(BFundDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTwoWeeks() {
        // A period chosen while historyChartFragment is null is ignored, and every callback has
        // this guard.
        if (owner.historyChartFragment != null) {
            owner.historyChartFragment.showTwoWeeks();
        }
    }

    @Override
    public void onOneMonth() {
        if (owner.historyChartFragment != null) {
            owner.historyChartFragment.showOneMonth();
        }
    }

    @Override
    public void onThreeMonths() {
        if (owner.historyChartFragment != null) {
            // The three-month button maps to showOneSeason.
            owner.historyChartFragment.showOneSeason();
        }
    }

    @Override
    public void onOneYear() {
        if (owner.historyChartFragment != null) {
            owner.historyChartFragment.showOneYear();
        }
    }
}
