package com.valnovan.android.fenjile.quotation.market.fragment;

import android.widget.CompoundButton;

import com.valnovan.android.fenjile.quotation.market.sort.TradingPeriod;

/**
 * Shows or hides the price line on the tradable M panel and saves the filters for the current period.
 */
class TradablePriceCheckListener implements CompoundButton.OnCheckedChangeListener {
     final QuotationChartFragment.ChartPanelMTradable parent;

    TradablePriceCheckListener(QuotationChartFragment.ChartPanelMTradable parent) {
        this.parent = parent;
    }

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state is read back from the button instead of isChecked; inside this callback both
        // give the new checked state.
        parent.presenter.setShowNowPrice(buttonView.isChecked());
        // Filters are saved on every toggle, on or off. The argument only says whether the
        // presenter is on the five-day period.
        parent.saveFilters(parent.presenter.getPeriod() == TradingPeriod.FIVE_DAY);
    }

}
