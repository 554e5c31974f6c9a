package com.valnovan.android.fenjile.quotation.market.fragment;

import android.widget.CompoundButton;

import com.valnovan.android.fenjile.quotation.market.sort.TradingPeriod;

/**
 * Toggles the volume display on the tradable M panel and saves the filters.
 */
class ChartVolumeCheckListener implements CompoundButton.OnCheckedChangeListener {
     final QuotationChartFragment.ChartPanelMTradable parent;

    ChartVolumeCheckListener(QuotationChartFragment.ChartPanelMTradable parent) {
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
        parent.presenter.setShowAveragePrice(buttonView.isChecked());
        parent.saveFilters(parent.presenter.getPeriod() == TradingPeriod.FIVE_DAY);
    }

}
