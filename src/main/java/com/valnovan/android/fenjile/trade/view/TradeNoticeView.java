/*
 * Callbacks for showing a notice text or an error with code, title and message; LoadingView
 * supplies loading handling.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

public interface TradeNoticeView extends MvpView, LoadingView {
    void onError(int resultCode, String errorTitle, String errorMsg);
    void showNotice(String content);
}
