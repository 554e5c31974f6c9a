/*
 * Presenter callbacks that deliver a StrategyTransResult or an error with code, title and message,
 * with loading handling from LoadingView.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.StrategyTransResult;

public interface StrategyResultView extends MvpView, LoadingView {

    void showStrategyResult(StrategyTransResult result);

    void onError(int resultCode, String errorTitle, String errorMsg);
}
