/*
 * Presenter callbacks for a calculation screen. They deliver a DiscountArbitrageCalcResult or an
 * error with code, title and message, and LoadingView supplies the loading-state handling.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.DiscountArbitrageCalcResult;

public interface DiscountArbitrageView extends MvpView, LoadingView {
    void showCalcResult(DiscountArbitrageCalcResult result);

    void onError(int resultCode, String errorTitle, String errorMsg);
}
