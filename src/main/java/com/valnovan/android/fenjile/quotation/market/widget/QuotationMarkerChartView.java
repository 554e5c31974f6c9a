/*
 * Chart pane that keeps the marker label inside the view and in the bottom band whenever the cross
 * line changes.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valnovan.android.fenjile.common.widget.chart.core.Coordinates;

public class QuotationMarkerChartView extends MarkerCrossLineChart {

    public QuotationMarkerChartView(Context context) {
        super(context);
    }

    public QuotationMarkerChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onCrossLineChanged() {
        // Turns markerX into the label's left edge, centered on it or clamped near either side.
        // With a width of 1000, a label of 80 and a margin of 10: x 30 gives 10, x 950 gives 920
        // and x 500 gives 460. Labels taller than BOTTOM_BAND_HEIGHT sit on the bottom edge;
        // shorter ones are centered in the band.
        int labelWidth = markerView.getMeasuredWidth();
        if (markerX < labelWidth / 2 + getMargin()) {
            markerX = getMargin();
        } else if (markerX > getMeasuredWidth() - labelWidth) {
            markerX = getMeasuredWidth() - labelWidth;
        } else {
            markerX -= labelWidth / 2;
        }
        if (markerView.getMeasuredHeight() > Coordinates.BOTTOM_BAND_HEIGHT) {
            markerY = getMeasuredHeight() - markerView.getMeasuredHeight();
        } else {
            markerY = getMeasuredHeight() - Coordinates.BOTTOM_BAND_HEIGHT + (Coordinates.BOTTOM_BAND_HEIGHT - markerView.getMeasuredHeight()) / 2;
        }
    }
}
