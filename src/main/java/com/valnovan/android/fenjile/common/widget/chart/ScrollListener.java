/*
 * ChartSeries calls both at the end of every draw, start index first.
 */
package com.valnovan.android.fenjile.common.widget.chart;

/**
 * 图表序列的滚动监听，每次绘制完成后告知当前显示的起始索引和显示数量
 */
public interface ScrollListener {

    void onStartIndexChanged(int startIndex);

    void onVisibleCountChanged(int visibleCount);
}
