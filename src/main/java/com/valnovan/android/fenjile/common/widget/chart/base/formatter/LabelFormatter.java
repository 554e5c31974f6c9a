package com.valnovan.android.fenjile.common.widget.chart.base.formatter;

import java.util.List;

/**
 * 坐标轴刻度文字。values 为图表的坐标数据，offset 和 count 为当前显示的起始索引和数量，
 * position 为刻度线的序号（纬线自上而下，经线自左而右），labelCount 为刻度线的条数
 */
public abstract class LabelFormatter<T> {

    /**
     * 纬线左侧的数值
     */
    public abstract String getValueLabel(List<T> values, int offset, int count, int position, int labelCount);

    /**
     * 纬线右侧的文字
     */
    public abstract String getEmptyLabel(List<T> values, int offset, int count, int position, int labelCount);

    /**
     * 经线下方的文字
     */
    public abstract String getXLabel(List<T> values, int offset, int count, int position, int labelCount);
}
