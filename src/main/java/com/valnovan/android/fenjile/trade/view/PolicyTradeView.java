/*
 * Presenter callbacks for a PolicyTrade list: a first page, further pages, and hiding of orders.
 * Errors are split into load failures and submit failures, and onSuccess reports a successful
 * action.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.PolicyTrade;

import java.util.List;

public interface PolicyTradeView extends MvpView {

    void onSuccess();

    void showPolicyTrades(List<PolicyTrade> trades);

    void showMorePolicyTrades(List<PolicyTrade> moreTrades);

    void onLoadError(int resultCode, String errorTitle, String errorMsg);

    void onSubmitError(int resultCode, String errorTitle, String errorMsg);

    void hideOrders();
}
