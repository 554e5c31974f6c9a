package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Brings up the cross lines of both halves of the quotation chart on a long press; they start
 * disabled, so they are enabled here first. ChartTouchListener moves and hides them afterwards.
 */
class CrossLineGestureListener extends GestureDetector.SimpleOnGestureListener {
    final QuotationChart chart;

    CrossLineGestureListener(QuotationChart chart) {
        this.chart = chart;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Both halves get the same press event, so their lines start at the same position.
        showCrossLine(chart.mainChart, e);
        showCrossLine(chart.histogramChart, e);
        // Keeps a scrolling parent from taking the gesture while the cross line is dragged.
        if (chart.getParent() != null) {
            chart.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Enables and shows the line before passing the event, so the line handles the press where it
     * happened. It then invalidates the view to redraw.
     */
    private void showCrossLine(QuotationMarkerChartView view, MotionEvent e) {
        view.getCrossLine().setEnabled(true);
        view.getCrossLine().setVisible(true);
        view.getCrossLine().onTouchEvent(e);
        view.invalidate();
    }
}
