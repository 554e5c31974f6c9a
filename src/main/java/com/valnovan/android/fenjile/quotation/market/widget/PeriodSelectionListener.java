/*
 * Turns a selection in the history chart's period layout into a call on its periodListener. Each
 * of the four period views, matched by id, maps to one callback: two weeks, one month, three
 * months or one year.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.libui.SingleSelectionLinearLayout;

class PeriodSelectionListener implements SingleSelectionLinearLayout.OnSelectionListener {
    final HistoryChartPeriodLayout layout;

    PeriodSelectionListener(HistoryChartPeriodLayout historychartperiodlayout) {
        layout = historychartperiodlayout;
    }

    @Override
    public void onItemSelected(View view, View view1) {
        // With no periodListener set, selection changes have no effect.
        if (layout.periodListener != null) {
            // Dispatch uses the id of the newly selected view.
            switch (view.getId()) {
                case R.id.fund_detail_history_chart_two_weeks:
                    layout.periodListener.onTwoWeeks();
                    break;

                case R.id.fund_detail_history_chart_one_month:
                    layout.periodListener.onOneMonth();
                    break;

                // The one_season id maps to onThreeMonths.
                case R.id.fund_detail_history_chart_one_season:
                    layout.periodListener.onThreeMonths();
                    break;

                case R.id.fund_detail_history_chart_one_year:
                    layout.periodListener.onOneYear();
                    break;

                // Any other id triggers no callback.
                default:
                    break;
            }
        }
    }

    /**
     * Tapping the chosen period again triggers no callback, so the chart is not reloaded.
     */
    @Override
    public void onItemReselected(View view) {
    }
}
