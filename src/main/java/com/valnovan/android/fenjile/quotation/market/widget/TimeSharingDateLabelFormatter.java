/*
 * Formats an x-axis label as month-day from the model timestamp at the given position, reusing one
 * Calendar across calls.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.fenjile.quotation.market.model.TimeSharingQuotationChartModel;

import java.util.Calendar;
import java.util.List;

public class TimeSharingDateLabelFormatter extends TimeSharingAxisFormatter {
    private Calendar calendar;

    public TimeSharingDateLabelFormatter(TimeSharingQuotationChartModel model) {
        super(model);
        calendar = Calendar.getInstance();
    }

    @Override
    public String getXLabel(List dateList, int chartX, int labelCount, int index, int labelBlockWidth) {
        String label = "";
        if (model == null) {
            return label;
        }
        List<Long> timeMills = model.timeMills;
        // Only indexes 0 to 4 produce a label, and only when the model has a timestamp there. Any
        // other index, or a null model or list, gives an empty string.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                if(timeMills != null && timeMills.size() > index) {

                    Long timeMill = timeMills.get(index);
                    calendar.setTimeInMillis(timeMill);
                    // Calendar.MONTH counts from 0, hence the +1: month field 2 with day 5 gives
                    // "3-5", with no zero padding, in the default time zone.
                    label = (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                }
                break;

        }
        return label;
    }
}
