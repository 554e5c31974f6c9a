package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;
import android.widget.CompoundButton;

import com.valnovan.android.fenjile.quotation.market.sort.ChartHelper;
import com.valnovan.android.utils.SpUtils;

/**
 * Toggling any of the three premium checkboxes dismisses a visible prompt popup, saves all three
 * check states together as the A share filter, then redraws the chart.
 */
class AFundHistoryCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AFundHistoryChart chart;

    AFundHistoryCheckListener(AFundHistoryChart chart) {
        this.chart = chart;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (this.chart.premiumPopup.getVisibility() == View.VISIBLE) {
            this.chart.hidePremiumPopup();
            // The prompt flag is cleared only when this toggle dismissed a visible popup.
            SpUtils.putBoolean(this.chart.getContext(), "sp_data", "history_chart_prompt", false);
        }
        // All three states are read from the checkboxes rather than from flag. The saved filter
        // therefore matches the views whichever box changed.
        ChartHelper.saveAShareFilter(this.chart.getContext(), this.chart.combinePremiumCheck.isChecked(), this.chart.aPremiumCheck.isChecked(), this.chart.bPremiumCheck.isChecked());
        this.chart.refresh();
    }
}
