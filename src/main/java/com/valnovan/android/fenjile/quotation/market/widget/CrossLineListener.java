/*
 * Bridges cross-line movement on a MarkerCrossLineChart. Each move refreshes the marker text,
 * repositions the marker and calls the chart's onCrossLineChanged hook, then the chart's external
 * listener. While no marker view is set, moves reach neither the hook nor the external listener.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.MotionEvent;

import com.valnovan.android.fenjile.common.widget.chart.core.listener.OnCrossLineMoveListener;

class CrossLineListener implements OnCrossLineMoveListener {
    final MarkerCrossLineChart chart;

    CrossLineListener(MarkerCrossLineChart chart) {
        this.chart = chart;
    }

    @Override
    public void onCrossLineMove(int index, int yAxis, MotionEvent e) {
        if (this.chart.markerView != null) {
            this.chart.markerView.notifyUpdate(this.chart, index, yAxis);
            if (this.chart.getCrossLine() != null) {
                // Without a touch event the previous markerX is passed, so the line's X can fall
                // back to the last marker position.
                this.chart.markerX = this.chart.getCrossLine().getLineX(index, e != null ? e.getX() : this.chart.markerX);
                // A marker that was never measured reports width 0, so it is measured here before
                // onCrossLineChanged runs.
                if (this.chart.markerView.getMeasuredWidth() == 0) {
                    this.chart.measureMarker();
                }
                this.chart.onCrossLineChanged();
                if (this.chart.crossLineListener != null) {
                    this.chart.crossLineListener.onCrossLineMove(index, yAxis, e);
                }
            }
        }
    }

    @Override
    public void onCrossLineRelease() {
        if (this.chart.getCrossLine() != null && this.chart.crossLineListener != null) {
            this.chart.crossLineListener.onCrossLineRelease();
        }
    }
}
