/*
 * Holds one bar's data: the sign of change picks its color in HistogramSeries and value sets its
 * height. Both are fixed when the entry is built.
 */
package com.valnovan.android.fenjile.common.widget.chart.model.histogram;

/**
 * 柱状图的一根柱子：change 的正负决定涨跌颜色，value 为柱子的高度
 */
public class HistogramEntry {

    private double change;

    private float value;

    public HistogramEntry(double change, float value) {
        this.change = change;
        this.value = value;
    }

    public double getChange() {
        return change;
    }

    public float getValue() {
        return value;
    }
}
