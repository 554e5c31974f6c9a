/*
 * Routes touches on the quotation chart. It feeds the gesture detector and sets both cross lines'
 * offset to half a bar width for the current period. It then moves visible cross lines on drag and
 * hides them on release or cancel.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.MotionEvent;
import android.view.View;

import com.valnovan.android.fenjile.quotation.market.sort.TradingPeriod;

class ChartTouchListener implements View.OnTouchListener {
    final QuotationChart chart;

    ChartTouchListener(QuotationChart quotationchart) {
        this.chart = quotationchart;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(this.chart.gestureDetector != null) {
            this.chart.gestureDetector.onTouchEvent(motionEvent);
        }
        // Intraday and five-day charts center the lines on the area series and main histogram
        // bars. Other periods use the candle series and sub histogram widths. For example, a 10 px
        // bar gives an offset of 5.
        if(this.chart.chartType == TradingPeriod.ONE_DAY || this.chart.chartType == TradingPeriod.FIVE_DAY) {
            this.chart.mainChart.getCrossLine().setOffset(this.chart.areaSeries.getDefaultWidth() / 2.0f);
            this.chart.histogramChart.getCrossLine().setOffset(this.chart.mainHistogram.getDefaultWidth() / 2.0f);
        } else {
            this.chart.mainChart.getCrossLine().setOffset(this.chart.kLineSeries.getDefaultWidth() / 2.0f);
            this.chart.histogramChart.getCrossLine().setOffset(this.chart.subHistogram.getDefaultWidth() / 2.0f);
        }
        switch(motionEvent.getActionMasked()) {
        // ACTION_MOVE: each visible cross line handles the move, and its chart redraws only if the
        // line reports that it consumed the event.
        case 2:
            if(this.chart.mainChart.getCrossLine().isVisible() && this.chart.mainChart.getCrossLine().onTouchEvent(motionEvent)) {
                this.chart.mainChart.postInvalidate();
            }
            if(this.chart.histogramChart.getCrossLine().isVisible() && this.chart.histogramChart.getCrossLine().onTouchEvent(motionEvent)) {
                this.chart.histogramChart.postInvalidate();
            }
            break;

        // ACTION_UP and ACTION_CANCEL: each visible line gets the final event before it is hidden
        // and its chart is redrawn.
        case 1:
        case 3:
            if(this.chart.mainChart.getCrossLine().isVisible()) {
                this.chart.mainChart.getCrossLine().onTouchEvent(motionEvent);
                this.chart.mainChart.getCrossLine().setVisible(false);
                this.chart.mainChart.invalidate();
            }
            if(this.chart.histogramChart.getCrossLine().isVisible()) {
                this.chart.histogramChart.getCrossLine().onTouchEvent(motionEvent);
                this.chart.histogramChart.getCrossLine().setVisible(false);
                this.chart.histogramChart.invalidate();
            }
            // Lets the parent intercept touches again once the gesture ends.
            this.chart.getParent().requestDisallowInterceptTouchEvent(false);
            break;
        }
        // Returning true consumes every event, including the down, so the rest of the gesture
        // keeps arriving here.
        return true;
    }
}
