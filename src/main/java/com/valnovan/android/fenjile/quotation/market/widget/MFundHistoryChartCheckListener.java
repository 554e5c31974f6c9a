/*
 * Reacts to a toggle of any premium check box. It dismisses the prompt popup if it is shown, saves
 * all three check states as the month filter, then refreshes the chart.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.widget.CompoundButton;

import com.valnovan.android.fenjile.quotation.market.sort.ChartHelper;
import com.valnovan.android.utils.SpUtils;

class MFundHistoryChartCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MFundHistoryChart chart;

    MFundHistoryChartCheckListener(MFundHistoryChart mfundhistorychart) {
        this.chart = mfundhistorychart;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // 0 is VISIBLE. Hiding the popup also stores history_chart_prompt as false in sp_data.
        if(this.chart.premiumPopup.getVisibility() == 0) {
            this.chart.hidePopup();
            SpUtils.putBoolean(this.chart.getContext(), "sp_data", "history_chart_prompt", false);
        }
        ChartHelper.saveMonthFilter(this.chart.getContext(), this.chart.combinePremiumCheck.isChecked(), this.chart.aPremiumCheck.isChecked(), this.chart.bPremiumCheck.isChecked());
        this.chart.refresh();
    }
}
