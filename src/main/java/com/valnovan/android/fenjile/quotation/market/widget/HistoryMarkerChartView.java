/*
 * A cross-line chart that flips its marker popup to whichever side of the cross line has room.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valnovan.android.fenjile.R;

public class HistoryMarkerChartView extends MarkerCrossLineChart{

    public HistoryMarkerChartView(Context context) {
        super(context);
    }

    public HistoryMarkerChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * If the marker fits to the left of the cross line plus the margin, it is shifted left by its
     * own width. For example, with a width of 200, a margin of 20 and markerX 300, markerX becomes
     * 100 and the left background is used. With markerX 150, it stays put and the right background
     * is used.
     */
    @Override
    protected void onCrossLineChanged() {
        if (markerX > markerView.getMeasuredWidth() + getMargin()) {
            markerX = markerX - markerView.getMeasuredWidth();
            markerView.setBackgroundResource(R.drawable.bg_history_chart_popup_left);
        } else {
            markerView.setBackgroundResource(R.drawable.bg_history_chart_popup_right);
        }
    }
}
