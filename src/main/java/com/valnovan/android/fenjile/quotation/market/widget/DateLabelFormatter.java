package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.utils.DateUtils;

import java.util.List;

/**
 * Shows the date of the candle under the K-line cross line.
 */
class DateLabelFormatter implements MarkerView.OnUpdateListener {
    final QuotationChart chart;
    final List<Long> dates;

    DateLabelFormatter(QuotationChart chart, List<Long> dates) {
        this.chart = chart;
        this.dates = dates;
    }

    @Override
    public void onUpdate(MarkerCrossLineChart crossLineChart, MarkerView markerView, int index, int offset) {
        // index is relative to the shown candles; adding offset makes it an index into dates.
        index += offset;
        // A null list or an out-of-range index leaves the marker's previous text unchanged.
        if (dates != null && index >= 0 && index < dates.size()) {
            // Only month and day are shown, so candles a year apart get the same label.
            markerView.setText(DateUtils.format(dates.get(index), "MM-dd"));
        }
    }
}
