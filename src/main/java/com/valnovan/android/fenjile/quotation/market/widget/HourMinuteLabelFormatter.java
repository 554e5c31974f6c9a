package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.utils.DateUtils;

import java.util.List;

/**
 * Shows the time (hour and minute) of the point under the intraday cross line.
 */
class HourMinuteLabelFormatter implements MarkerView.OnUpdateListener {
    final QuotationChart chart;
    final List<Long> times;

    HourMinuteLabelFormatter(QuotationChart chart, List<Long> times) {
        this.chart = chart;
        this.times = times;
    }

    @Override
    public void onUpdate(MarkerCrossLineChart crossLineChart, MarkerView markerView, int index, int offset) {
        // index is relative to the shown range; adding offset makes it an index into times.
        index += offset;
        // A null list or an out-of-range index leaves the marker's previous text unchanged.
        if (times != null && index >= 0 && index < times.size()) {
            // Only hour and minute are shown, so points on different days at the same time look
            // alike.
            markerView.setText(DateUtils.format(times.get(index), "HH:mm"));
        }
    }
}
