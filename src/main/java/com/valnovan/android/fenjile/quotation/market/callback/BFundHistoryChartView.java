/*
 * Contract a presenter calls to deliver a B-fund history chart model to the screen, or to report a
 * failure by code, message and timestamp.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.quotation.market.model.BFundHistoryChartModel;

public interface BFundHistoryChartView extends MvpView {

	void showBFundChart(BFundHistoryChartModel model);

	void onError(int code,String msg ,String timestamp);
}
