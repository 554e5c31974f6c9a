package com.valnovan.android.fenjile.user.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

/**
 * Saving the trade commission rate (TradeCommRateApi); the saved value is the one that was sent.
 */
public interface TradeCommRateView extends MvpView, LoadingView {
    /**
     * tradeCommRate is the value that was sent, so it can be shown without reloading.
     */
    void onTradeCommRateSaved(String tradeCommRate);

    void onTradeCommRateFailed(int code, String title, String message);
}
