/*
 * Shows or hides the current price when a checkbox changes on the index chart panel, then saves
 * both the price and average checkbox states. One of four saved filters is chosen by whether the
 * panel is secondary and whether the period is five days.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.widget.CompoundButton;

import com.valnovan.android.fenjile.quotation.market.sort.QuotationFilters;
import com.valnovan.android.fenjile.quotation.market.sort.TradingPeriod;

/**
 * Index panel listener that shows or hides the price line from the tapped button and saves both
 * filter checkboxes under a key chosen by instrument type and period.
 */
class IndexPriceCheckListener implements CompoundButton.OnCheckedChangeListener {
     final QuotationChartFragment.ChartPanelIndex parent;

    IndexPriceCheckListener(QuotationChartFragment.ChartPanelIndex parent) {
        this.parent = parent;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the button's own state, which matches isChecked during this callback.
        parent.presenter.setShowNowPrice(buttonView.isChecked());
        // A secondary index panel saves its choices under the stock filters, and the primary one
        // under the index filters.
        if (parent.secondaryIndex) {
            // Every period other than five days falls into the one-day filter, not only the
            // one-day period itself.
            if (parent.presenter.getPeriod() == TradingPeriod.FIVE_DAY) {
                QuotationFilters.setStockFiveDayFilter(buttonView.getContext(),
                        parent.priceCheck.isChecked(), parent.averageCheck.isChecked());
            } else {
                QuotationFilters.setStockOneDayFilter(buttonView.getContext(),
                        parent.priceCheck.isChecked(), parent.averageCheck.isChecked());
            }
        } else {
            if (parent.presenter.getPeriod() == TradingPeriod.FIVE_DAY) {
                QuotationFilters.setIndexFiveDayFilter(buttonView.getContext(),
                        parent.priceCheck.isChecked(), parent.averageCheck.isChecked());
            } else {
                QuotationFilters.setIndexOneDayFilter(buttonView.getContext(),
                        parent.priceCheck.isChecked(), parent.averageCheck.isChecked());
            }
        }
    }

}
