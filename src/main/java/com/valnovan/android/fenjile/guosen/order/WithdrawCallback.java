/*
 * Handles the reply to a withdraw request. On success it wraps the stored account, stock and
 * amount in a QNWithdrawOrder and asks the owner to query withdraw orders for it, with the same
 * context, tag and view. On error it hides the view's loading state and reports the error.
 */
package com.valnovan.android.fenjile.guosen.order;

import android.content.Context;

import com.valnovan.android.fenjile.guosen.model.QNWithdrawOrder;
import com.valnovan.android.fenjile.trade.view.TradeNoticeView;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import java.util.Collections;

import org.json.JSONObject;

class WithdrawCallback extends ResponseCallback {
	
	final GuosenSessionManager owner;
	final String accountNo;
	final String stockCode;
	final String stockName;
	final String amount;
	final Context context;
	final String requestTag;
	final TradeNoticeView listener;

	WithdrawCallback(GuosenSessionManager owner, String accountNo, String stockCode, String stockName, String amount, Context context, String requestTag, TradeNoticeView listener) {
		this.owner = owner;
		this.accountNo = accountNo;
		this.stockCode = stockCode;
		this.stockName = stockName;
		this.amount = amount;
		this.context = context;
		this.requestTag = requestTag;
		this.listener = listener;
	}

	@Override
	public void onSuccess(JSONObject object) {
		QNWithdrawOrder order = new QNWithdrawOrder(accountNo, stockCode, stockName, amount);
		// Unlike the error path, this runs even with a null listener, so the follow-up query is
		// made in every case and the listener is passed on as it is.
		owner.queryWithdrawOrders(context, requestTag, Collections.singletonList(order), listener);
	}

	@Override
	public void onError(int errorCode, String errorType, String errorMsg) {
		if (listener != null) {
			listener.hideLoading();
			listener.onError(errorCode, errorType, errorMsg);
		}
	}
}
