package com.valnovan.android.fenjile.quotation.market.fragment;

import android.widget.CompoundButton;

import com.valnovan.android.fenjile.quotation.market.sort.TradingPeriod;

/**
 * Shows or hides the estimated-value line on panel B and saves the filters for the current period.
 */
class PanelBEstimateCheckListener implements CompoundButton.OnCheckedChangeListener {
     final QuotationChartFragment.ChartPanelB parent;

    PanelBEstimateCheckListener(QuotationChartFragment.ChartPanelB parent) {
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
        // The estimated-value line follows the button's current state. The save that follows is
        // keyed on the period the presenter holds at the moment of this toggle.
        parent.presenter.setShowEstimatePrice(buttonView.isChecked());
        // The flag picks whether the five-day filters or the other period's filters are written.
        parent.saveFilters(parent.presenter.getPeriod() == TradingPeriod.FIVE_DAY);
    }

}
