/*
 * Turns the result of a withdraw-order query into a single notice for a TradeNoticeView; with no
 * view attached, results are ignored.
 */
package com.valnovan.android.fenjile.guosen.order;

import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.guosen.view.WithdrawOrderListView;
import com.valnovan.android.fenjile.guosen.model.GSWithdrawOrderResult;
import com.valnovan.android.fenjile.trade.view.TradeNoticeView;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

class WithdrawQueryCallback implements WithdrawOrderListView {
	
	final GuosenSessionManager owner;
	final TradeNoticeView listener;

	WithdrawQueryCallback(GuosenSessionManager owner, TradeNoticeView listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void showError(int errorCode, String errorType, String errorMsg) {
		if (listener != null) {
			listener.hideLoading();
			listener.onError(errorCode, errorType, errorMsg);
		}
	}

	@Override
	public void showWithdrawOrders(List<GSWithdrawOrderResult> orders) {
		if (listener != null) {
			// A null or empty result list counts as a parse failure and is reported with code -3
			// and type "D".
			if (CollectionUtils.isEmpty(orders)) {
				listener.hideLoading();
				listener.onError(-3, "D", ResourceUtils.getString(R.string.error_parse_data));
			} else {
				StringBuilder builder = new StringBuilder();
				for (GSWithdrawOrderResult result : orders) {
					// Only results with status "F" contribute their orgmsg, one per line;
					// TextUtils.equals is false for a null status.
					if (TextUtils.equals(result.status, "F")) {
						builder.append(result.orgmsg).append("\n");
					}
				}
				// The trailing newline is dropped: orgmsg values "a" and "b" build "a\nb\n", which
				// becomes "a\nb". When no result has status "F", the generic withdraw-success
				// string is shown instead.
				String notice = builder.length() > 0 ? builder.deleteCharAt(builder.length() - 1).toString() : ResourceUtils.getString(R.string.withdraw_req_success);
				listener.hideLoading();
				listener.showNotice(notice);
			}
		}
	}
}
