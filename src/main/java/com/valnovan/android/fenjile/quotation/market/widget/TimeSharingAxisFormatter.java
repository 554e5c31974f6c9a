/*
 * Builds the five Y-axis levels of an intraday chart around yesterday's close and serves labels
 * from them. The constructor picks the larger percent move of the day's high or low. It turns that
 * range into five evenly spaced percents from minus range to plus range, with matching prices. The
 * label methods read both lists from the top down.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.common.widget.chart.base.formatter.LabelFormatter;
import com.valnovan.android.fenjile.quotation.market.model.TimeSharingQuotationChartModel;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeSharingAxisFormatter extends LabelFormatter {
    public List<String> prices = new ArrayList();
    public List<String> percents = new ArrayList();
    public TimeSharingQuotationChartModel model;

    public TimeSharingAxisFormatter(TimeSharingQuotationChartModel m) {
        float flt=0;
        this.model = m;
        try {
            // An unparseable close leaves the base at 0.
            flt = Float.parseFloat(m.yesterdayClose);
        } catch (NumberFormatException e) {
        }
        float hCloseValue = ((float) m.maxPrice - flt) / flt * 100.0f;
        float hv = hCloseValue;
        float mcloseValue = ((float) m.minPrice - flt) / flt * 100.0f;
        float lv = mcloseValue;
        // Keeps whichever of the high and low moves lies further from the close. For example,
        // +2.5% and -3% give -3.
        float hcloseValue = Math.abs(hv) > Math.abs(lv) ? hv : lv;
        if (Float.isNaN(hcloseValue)) {
            hcloseValue = 0.0f;
        }
        if (((float) m.maxPrice) == 0.0f && ((float) m.minPrice) == 0.0f) {
            hcloseValue = 0.0f;
        }
        // A flat or empty day, whether the range came out 0 or NaN, falls back to a 2% range.
        if (hcloseValue == 0.0f) {
            hcloseValue = 2.0f + hcloseValue;
        }
        float maxP = 0;
        if (hcloseValue > maxP) {
            hcloseValue = -hcloseValue;
        }
        // five evenly spaced levels from -range to +range around yesterday's close
        int i = 0;
        while (i < 5) {
            // With range -3 this yields -3, -1.5, 0, 1.5 and 3. Each price is close × (1 +
            // percent/100), giving about 9.7 to 10.3 for a close of 10.
            String ppp = String.valueOf(hcloseValue - ((hcloseValue * 2.0f) / 4.0f) *(float) i);
            String pppData = String.valueOf( Float.parseFloat(ppp) * flt / 100.0f + flt);
            prices.add(pppData);
            percents.add(ppp);
            i++;
        }
    }

    @Override
    public String getValueLabel(List values, int left, int right, int i, int labelCount) {
        // Only even slots get labels, counted from the end of the list. Slots 0, 2 and 4 therefore
        // show the highest, middle and lowest price.
        if (i % 2 != 0 || i >= CollectionUtils.size(prices)) {
            return "";
        }
        return NumberUtils.formatNumber(NumberUtils.parseNumber(prices.get((prices.size() - 1) - i)), model.precision);
    }

    @Override
    public String getEmptyLabel(List values, int left, int right, int i, int labelCount) {
        if (i % 2 != 0 || i >= CollectionUtils.size(percents)) {
            return "";
        }
        return NumberUtils.formatNumber(NumberUtils.parseNumber(percents.get((percents.size() - 1) - i)), 2) + "%";
    }

    @Override
    public String getXLabel(List values, int left, int right, int i, int labelCount) {
        // Fixed session times label slots 0, 2 and 4. All other slots stay blank.
        switch (i) {
            case 0:
                return "9:30";
            case 2:
                return "11:30/13:00";
            case 4:
                return "15:00";
            default:
                return "";
        }
    }
}
