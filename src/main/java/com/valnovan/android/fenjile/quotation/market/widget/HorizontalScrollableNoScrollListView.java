/*
 * A horizontally scrollable list measured with an almost unbounded height.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableListView;

public class HorizontalScrollableNoScrollListView extends HorizontalScrollableListView {

    public HorizontalScrollableNoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 (536870911)
        // is about the largest size that fits. Passing it with AT_MOST lets the parent measure as
        // tall as its content requires.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
