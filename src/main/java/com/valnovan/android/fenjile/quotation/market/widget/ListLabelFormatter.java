/*
 * A label formatter backed by two prepared string lists. Value labels are read from values by
 * position. X labels are read from dates after the tick is mapped to an entry index. A null list
 * or an out-of-range index gives an empty label.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.fenjile.common.widget.chart.base.formatter.LabelFormatter;

import java.util.List;

public class ListLabelFormatter extends LabelFormatter {

    private List<String> values;

    private List<String> dates;

    public ListLabelFormatter(List<String> values, List<String> dates) {
        this.values = values;
        this.dates = dates;
    }

    @Override
    public String getValueLabel(List adapter, int offset, int viewportSize, int position, int labelCount) {
        if (values != null && position >= 0 && position < values.size()) {
            return values.get(position);
        }
        return "";
    }

    @Override
    public String getEmptyLabel(List adapter, int offset, int viewportSize, int position, int labelCount) {
        return "";
    }

    @Override
    public String getXLabel(List adapter, int offset, int viewportSize, int position, int labelCount) {
        // Uses integer division, so labelCount must exceed 1, e.g. offset 0, viewportSize 30,
        // labelCount 4 maps tick 2 to 0 + 1 + 10 * 2 = 21.
        position = offset + 1 + viewportSize / (labelCount - 1) * position;
        if (dates != null && position >= 0 && position < dates.size()) {
            return dates.get(position);
        }
        return "";
    }
}
