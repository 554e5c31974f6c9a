/*
 * Contract for a quotation chart screen holding both a K chart and a time-sharing chart, each with
 * its own error callback beside a general onError, plus time-sharing marks given as a model and a
 * list of integers.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.quotation.market.model.KQuotationChartModel;
import com.valnovan.android.fenjile.quotation.market.model.TimeSharingQuotationChartModel;

import java.util.List;

public interface TimeSharingView extends MvpView {
    void showKChart(KQuotationChartModel model);

    void showTimeSharingChart(TimeSharingQuotationChartModel model);

    void showTimeSharingMarks(final TimeSharingQuotationChartModel model, final List<Integer> idx);

    void onError(int code,String msg,String timestamp);

    void onTimeSharingError(int code,String msg,String timestamp);

    void onKChartError(int code,String msg,String timestamp);
}
