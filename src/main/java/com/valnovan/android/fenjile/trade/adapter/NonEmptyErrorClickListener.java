/*
 * Handles taps on a failed transfer's status label. When the record has a non-empty error message,
 * it shows a help popup with that message, anchored to the tapped view and built from the
 * adapter's context; a null or empty message does nothing.
 */
package com.valnovan.android.fenjile.trade.adapter;

import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.common.widget.helpalert.HelpAlertView;
import com.valnovan.android.fenjile.trade.model.TransferRecord;

class NonEmptyErrorClickListener implements View.OnClickListener {

	final TransferRecordAdapter adapter;

	final TransferRecord record;

	/**
	 * @param adapter
	 *            adapter
	 * @param record
	 *            record
	 */
	NonEmptyErrorClickListener(TransferRecordAdapter adapter, TransferRecord record) {
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(record.errMsg)) {
			HelpAlertView alert = HelpAlertView.create(adapter.context);
			alert.getConfig().setText(record.errMsg).setArrowBelow(false).setAnchorView(v);
			// The popup, drawn above its arrow, hides itself after 1500 ms.
			alert.showDelayed(1500);
		}
	}

}
