/*
 * Parses a withdraw-order query response into a result list through a type token and passes it to
 * the list view. If parsing throws, the stack trace is printed and the view receives null, so the
 * view must accept a null list. Network errors are forwarded as they are, and nothing happens
 * without a view.
 */
package com.valnovan.android.fenjile.guosen.presenter;

import com.valnovan.android.fenjile.guosen.model.GSWithdrawOrderResult;
import com.valnovan.android.fenjile.guosen.view.WithdrawOrderListView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.JsonCallback;

import java.util.List;

class WithdrawOrderQueryCallback extends JsonCallback {

    final GSTradeApi api;
    final WithdrawOrderListView listener;

    WithdrawOrderQueryCallback(GSTradeApi api, WithdrawOrderListView listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        if (listener != null) {
            List<GSWithdrawOrderResult> json = null;
            try {
                json = (List<GSWithdrawOrderResult>) JsonUtils.fromJson(
                        result, new WithdrawOrderListToken(this).getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

            listener.showWithdrawOrders(json);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String message) {
        if (listener != null) {
            listener.showError(errorCode, errorMsg, message);
        }
    }
}
