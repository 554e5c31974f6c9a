/*
 * Contract a presenter calls to hand an M-fund history chart model to the screen, or to report a
 * failure by code, message and timestamp.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.quotation.market.model.MFundHistoryChartModel;

public interface MFundHistoryChartView extends MvpView {

	void showMFundChart(MFundHistoryChartModel model);

	void onError(int code,String msg ,String timestamp);
}
