package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.fenjile.common.widget.chart.ScrollListener;

/**
 * Hands the candles' shown range to the main chart's cross line, whose start index and count
 * also place the date labels under the chart.
 */
class AxisRangeCalculator implements ScrollListener {
    final QuotationChart chart;

    AxisRangeCalculator(QuotationChart chart) {
        this.chart = chart;
    }

    @Override
    public void onStartIndexChanged(int startIndex) {
        // Only the main chart's cross line is updated. The value is passed through with no bounds
        // check.
        chart.mainChart.getCrossLine().setCursorIndex(startIndex);
    }

    @Override
    public void onVisibleCountChanged(int visibleCount) {
        // The histogram's cross line does not receive the visible count.
        chart.mainChart.getCrossLine().setPeriod(visibleCount);
    }
}
