/*
 * Turns the JSON reply of an order check into an OrderCheckResult for an OrderCheckView. Every
 * outcome, success or failure, is tagged with the order number the callback was created for. With
 * no view attached, replies are dropped without being parsed.
 */
package com.valnovan.android.fenjile.guosen.order;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.OrderCheckResult;
import com.valnovan.android.fenjile.trade.view.OrderCheckView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;

import org.json.JSONObject;

class OrderCheckCallback extends ResponseCallback {
	
	final GuosenSessionManager owner;
	final OrderCheckView listener;
	final String orderNo;

	OrderCheckCallback(GuosenSessionManager owner, OrderCheckView listener, String orderNo) {
		this.owner = owner;
		this.listener = listener;
		this.orderNo = orderNo;
	}

	@Override
	public void onSuccess(JSONObject object) {
		if (listener != null) {
			OrderCheckResult result = JsonUtils.fromJson(object, OrderCheckResult.class);
			if (result != null) {
				listener.showCheckResult(orderNo, result);
			} else {
				// When JsonUtils.fromJson yields null, the failure is reported with the local code
				// -3, type "D" and the parse-error string, the same triple the other callbacks
				// here use for unreadable replies.
				listener.onCheckFailed(orderNo, -3, "D", ResourceUtils.getString(R.string.error_parse_data));
			}
		}
	}

	@Override
	public void onError(int errorCode, String errorType, String errorMsg) {
		if (listener != null) {
			listener.onCheckFailed(orderNo, errorCode, errorType, errorMsg);
		}
	}
}
