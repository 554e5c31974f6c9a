/*
 * A text view used as a chart marker. notifyUpdate lets an OnUpdateListener rewrite its text for a
 * data index, and drawWithOffset paints it onto another view's canvas at a given offset.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class MarkerView extends android.support.v7.widget.AppCompatTextView {

    public MarkerView(Context context) {
        super(context);
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private OnUpdateListener updateListener;

    /**
     * this method used to render the text for marker
     */
    public interface OnUpdateListener {
        /**
         * Implementations set the marker's text from the chart, the marker and the two ints that
         * notifyUpdate passes through.
         */
        void onUpdate(MarkerCrossLineChart markercrosslinechart, MarkerView markerview, int i, int j);
    }

    /**
     * 设置更新监听
     */
    public void setOnUpdateListener(OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     *  try to notify the updateListener to update the text
     */
    public void notifyUpdate(MarkerCrossLineChart crossLineChart, int index, int y) {
        // With no listener set, the text stays as it was.
        if (this.updateListener != null) {
            this.updateListener.onUpdate(crossLineChart, this, index, y);
        }
    }

    /**
     * 绘制
     */
    public void drawWithOffset(Canvas canvas, float x, float y) {
        // save and restore keep the translation from shifting whatever the caller draws
        // afterwards.
        canvas.save();
        canvas.translate(x, y);
        super.draw(canvas);
        canvas.restore();
    }
}
