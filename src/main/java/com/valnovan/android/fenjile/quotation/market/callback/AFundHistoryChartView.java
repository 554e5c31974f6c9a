/*
 * Contract a presenter calls to hand this screen an A-fund history chart model, or to report a
 * failure with code, message and timestamp.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.quotation.market.model.AFundHistoryChartModel;

public interface AFundHistoryChartView extends MvpView{
   void onError(int code,String msg ,String timestamp);
   void showAFundChart(AFundHistoryChartModel model);
}
