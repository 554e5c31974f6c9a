/*
 * Applies the average-line toggle to the panel's presenter. It then saves both chart option
 * checkboxes into one of four filter settings, picked by panel kind and trading period.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.widget.CompoundButton;

import com.valnovan.android.fenjile.quotation.market.sort.QuotationFilters;
import com.valnovan.android.fenjile.quotation.market.sort.TradingPeriod;

/**
 * 图表选项监听器: shows or hides the average-price line on the index panel.
 */
class IndexAverageCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Index panel whose two option checkboxes and presenter this listener reads on every toggle.
     */
    final QuotationChartFragment.ChartPanelIndex owner;

    IndexAverageCheckListener(QuotationChartFragment.ChartPanelIndex owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.presenter.setShowAveragePrice(buttonView.isChecked());
        // secondaryIndex selects the stock filters, and otherwise the index filters are used.
        // Within each, FIVE_DAY uses the five-day setting and every other period uses the one-day
        // setting.
        if (owner.secondaryIndex) {
            if (owner.presenter.getPeriod() == TradingPeriod.FIVE_DAY) {
                QuotationFilters.setStockFiveDayFilter(buttonView.getContext(),
                        owner.priceCheck.isChecked(), owner.averageCheck.isChecked());
            } else {
                QuotationFilters.setStockOneDayFilter(buttonView.getContext(),
                        owner.priceCheck.isChecked(), owner.averageCheck.isChecked());
            }
        } else {
            if (owner.presenter.getPeriod() == TradingPeriod.FIVE_DAY) {
                QuotationFilters.setIndexFiveDayFilter(buttonView.getContext(),
                        owner.priceCheck.isChecked(), owner.averageCheck.isChecked());
            } else {
                // Example: an index panel on ONE_DAY with price checked and average unchecked
                // saves setIndexOneDayFilter(context, true, false). Both boxes are written each
                // time, so the stored pair stays complete.
                QuotationFilters.setIndexOneDayFilter(buttonView.getContext(),
                        owner.priceCheck.isChecked(), owner.averageCheck.isChecked());
            }
        }
    }
}
