/*
 * Labels the axes of a candle chart. The constructor computes five evenly spaced grid prices from
 * the model's price range and stores them as strings. Each value-label request parses a stored
 * string again and formats it with the model's precision. X labels are year-month strings read
 * from the candle entry under each tick.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.common.widget.chart.CandleChartView.CandleEntry;
import com.valnovan.android.fenjile.common.widget.chart.base.formatter.LabelFormatter;
import com.valnovan.android.fenjile.quotation.market.model.KQuotationChartModel;
import com.valnovan.android.fenjile.quotation.market.sort.QuotationFilters;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartAxisFormatter extends LabelFormatter<CandleEntry> {

    /**
     * Holds five grid values as strings, filled by the constructor with the first (top) value at
     * index 0.
     */
    public List<String> labels = new ArrayList<>();

    /**
     * Shared by all getXLabel calls; each call sets its time before reading fields from it.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * When false, every value label is empty; x labels are unaffected.
     */
    private boolean showValues = true;
    public KQuotationChartModel model;

    public ChartAxisFormatter(KQuotationChartModel model) {
        this.model = model;
        float max = model.maxPrice;
        float min = model.minPrice;
        int eleCnt = 5;
        // The loop counts from gridStart toward gridEnd, so gridStart becomes the first label.
        float gridStart = QuotationFilters.getGridUpperTwoThirds(max, min, eleCnt);
        float gridEnd = QuotationFilters.getGridLowerOneThird(gridStart, min, eleCnt);
        for (int i = 0; i < eleCnt; i++) {
            float eLeft = gridEnd;
            float eRight = gridStart;
            // Steps in eleCnt - 1 equal gaps, e.g. gridStart 12 and gridEnd 8 give 12, 11, 10, 9,
            // 8.
            float gridVal = eRight - i * ((eRight - eLeft) / (eleCnt - 1));
            labels.add(gridVal + "");
        }
    }

    public void setShowValues(boolean showValues) {
        this.showValues = showValues;
    }

    @Override
    public String getValueLabel(List adapter, int offset, int viewportSize, int position, int labelCount) {
        // The position indexes labels directly, so rows past the fifth get an empty string.
        if (showValues && labels != null && labels.size() > position) {
            return NumberUtils.formatFixedDigits(NumberUtils.parseDouble(labels.get(position)), model.precision);
        }
        return "";
    }

    @Override
    public String getEmptyLabel(List adapter, int offset, int viewportSize, int position, int labelCount) {
        return "";
    }

    @Override
    public String getXLabel(List<CandleEntry> adapter, int offset, int viewportSize, int position, int labelCount) {
        String xLabel = "";
        if (adapter != null && adapter.size() != 0) {
            // Maps tick number to entry index with integer division, so labelCount must be at
            // least 2, e.g. offset 20, viewportSize 60, labelCount 4 puts tick 2 at 20 + 1 + 20 *
            // 2 = 61.
            position = offset + 1 + viewportSize / (labelCount - 1) * position;
            if (adapter.size() > position) {
                calendar.setTimeInMillis(adapter.get(position).getTime());
                // Calendar months start at 0, hence the + 1; months are not zero-padded, so March
                // appears as -3 after the year.
                xLabel = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
            } else {
                // A tick past the last entry reuses the last entry's date, so the label is never
                // blank while data exists.
                calendar.setTimeInMillis(adapter.get(adapter.size() - 1).getTime());
                xLabel = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
            }
        }
        return xLabel;
    }
}
