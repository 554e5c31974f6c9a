/*
 * Handles the reply to a place-order request by chaining a follow-up order query: the stored order
 * details are wrapped in a QNOrder and passed with the returned order id to owner.queryOrders.
 * Errors and null replies end the flow by hiding the view's loading state and reporting the error.
 * When no view is attached, nothing is done at all, including the follow-up query.
 */
package com.valnovan.android.fenjile.guosen.order;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.guosen.model.QNOrder;
import com.valnovan.android.fenjile.trade.view.GSOrderView;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;

import java.util.Collections;

import org.json.JSONObject;

class PlaceOrderCallback extends ResponseCallback {

	final GuosenSessionManager owner;
	final GSOrderView listener;
	final String accountNo;
	final String stockCode;
	final String stockName;
	final String price;
	final double amount;
	final String market;
	final Context context;
	final String requestTag;

	PlaceOrderCallback(GuosenSessionManager owner, GSOrderView listener, String accountNo, String stockCode, String stockName, String price, double amount, String market, Context context, String requestTag) {
		this.owner = owner;
		this.listener = listener;
		this.accountNo = accountNo;
		this.stockCode = stockCode;
		this.stockName = stockName;
		this.price = price;
		this.amount = amount;
		this.market = market;
		this.context = context;
		this.requestTag = requestTag;
	}


	@Override
	public void onSuccess(JSONObject object) {
		if (listener != null) {
			if (object == null) {
				listener.hideLoading();
				listener.onError(-3, "D", ResourceUtils.getString(R.string.error_parse_data));
			} else {
				// optLong returns 0 when "ordId" is missing or not numeric, so the follow-up query
				// then runs with id 0.
				long orderId = object.optLong("ordId");
				QNOrder order = new QNOrder(accountNo, stockCode, GuosenConverter.getAccountByMarket(accountNo), stockName, price, amount, market);
				// Loading is not hidden on this path; the same listener and request tag are handed
				// on to the order query, so the screen stays in its loading state while that query
				// runs.
				owner.queryOrders(context, orderId, requestTag, Collections.singletonList(order), listener);
			}
		}
	}

	@Override
	public void onError(int errorCode, String errorType, String errorMsg) {
		if (listener != null) {
			listener.hideLoading();
			listener.onError(errorCode, errorType, errorMsg);
		}
	}
}
