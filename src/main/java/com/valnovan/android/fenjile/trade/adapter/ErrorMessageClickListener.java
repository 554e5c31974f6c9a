package com.valnovan.android.fenjile.trade.adapter;

import android.view.View;

import com.valnovan.android.fenjile.common.widget.helpalert.HelpAlertView;
import com.valnovan.android.fenjile.trade.model.TransferRecord;

/**
 * Shows a record's error message without checking it; only attach it where errMsg is known to be
 * non-empty.
 */
class ErrorMessageClickListener implements View.OnClickListener {

	final TransferRecordAdapter adapter;

	final TransferRecord record;

	/**
	 * @param adapter
	 *            adapter
	 * @param record
	 *            record
	 */
	ErrorMessageClickListener(TransferRecordAdapter adapter, TransferRecord record) {
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void onClick(View v) {

		HelpAlertView alert = HelpAlertView.create(adapter.context);
		alert.getConfig().setText(record.errMsg).setArrowBelow(false).setAnchorView(v);
		// Same popup as the failed-transfer case: bubble above its arrow, hidden after 1500 ms.
		alert.showDelayed(1500);
	}

}
