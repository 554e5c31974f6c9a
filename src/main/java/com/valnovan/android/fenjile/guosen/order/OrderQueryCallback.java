/*
 * Routes the results of an order-list query first to the session manager and then to the screen.
 * Each outcome goes to owner.processOrderResults with the request id and parameters this callback
 * was created with. Only then does the optional GSOrderView stop its loading state and receive the
 * orders, the error, or a submit-success signal.
 */
package com.valnovan.android.fenjile.guosen.order;

import com.valnovan.android.fenjile.guosen.view.OrderListView;
import com.valnovan.android.fenjile.guosen.model.GSOrderResult;
import com.valnovan.android.fenjile.trade.view.GSOrderView;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;
import java.util.Map;

class OrderQueryCallback implements OrderListView{
	
	final GuosenSessionManager owner;
	final long requestId;
	final Map params;
	final GSOrderView listener;
	
	OrderQueryCallback(GuosenSessionManager owner, long requestId, Map params, GSOrderView listener) {
		this.owner = owner;
		this.requestId = requestId;
		this.params = params;
		this.listener = listener;
	}

	@Override
	public void showOrders(List<GSOrderResult> orders) {
		owner.processOrderResults(requestId, params, orders);
		if (listener != null) {
			listener.hideLoading();
			listener.showOrders(orders);
		}
	}

	@Override
	public void showOrdersWithError(int errorCode, String errorType, String errorMsg, List<GSOrderResult> orders) {
		// Partial results that arrive with an error are still recorded, but only when the list is
		// non-empty; the view sees only the error.
		if (!CollectionUtils.isEmpty(orders)) {
			owner.processOrderResults(requestId, params, orders);
		}
		if (listener != null) {
			listener.hideLoading();
			listener.onError(errorCode, errorType, errorMsg);
		}
	}
	
	@Override
	public void clearOrders() {
		// Clearing is recorded as a null order list, and the view is told the submit succeeded
		// rather than being shown an empty list.
		owner.processOrderResults(requestId, params, null);
		if (listener != null) {
			listener.hideLoading();
			listener.onSubmitSuccess();
		}
	}
}
