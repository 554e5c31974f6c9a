/*
 * When a check changes on the M panel, shows or hides the estimated price from the tapped button's
 * state. It then saves the price checkbox state as the five-day or one-day M filter, based on the
 * presenter's period.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.widget.CompoundButton;

import com.valnovan.android.fenjile.quotation.market.sort.QuotationFilters;
import com.valnovan.android.fenjile.quotation.market.sort.TradingPeriod;

class PeriodPreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {
     final QuotationChartFragment.ChartPanelM parent;

    PeriodPreferenceCheckListener(QuotationChartFragment.ChartPanelM parent) {
        this.parent = parent;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        parent.presenter.setShowEstimatePrice(buttonView.isChecked());
        if (parent.presenter.getPeriod() == TradingPeriod.FIVE_DAY) {
            // Only the price checkbox state is saved, whichever button fired.
            QuotationFilters.setMFiveDayFilter(buttonView.getContext(), parent.priceCheck.isChecked());
        } else {
            QuotationFilters.setMOneDayFilter(buttonView.getContext(), parent.priceCheck.isChecked());
        }
    }

}
