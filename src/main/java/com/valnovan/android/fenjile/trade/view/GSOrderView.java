/*
 * Presenter callbacks for a screen of GSOrderResult entries: submit success, the order list, and
 * errors with code, title and message, plus loading handling from LoadingView.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.guosen.model.GSOrderResult;

import java.util.List;

public interface GSOrderView extends MvpView, LoadingView {

    void onSubmitSuccess();

    void showOrders(List<GSOrderResult> orders);

    void onError(int resultCode, String errorTitle, String errorMsg);
}
