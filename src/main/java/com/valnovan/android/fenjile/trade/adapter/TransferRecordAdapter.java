/*
 * Renders each transfer record as a row showing direction and bank name, time, amount and a status
 * label. getView fills the views found through the holder. The status decides the label's text,
 * color and error icon, and whether tapping it shows the record's error message through
 * NonEmptyErrorClickListener or ErrorMessageClickListener.
 */
package com.valnovan.android.fenjile.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.TransferRecord;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class TransferRecordAdapter extends ListAdapter<TransferRecord> {

	public TransferRecordAdapter(Context context, List<TransferRecord> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_transfer_account_record;
	}

	@Override
	public View getView(int position, View convertView, ViewHolder holder) {
		TextView nameTextView = (TextView) holder.findView(R.id.transfer_name);
		TextView timeTextView = (TextView) holder.findView(R.id.transfer_time);
		TextView amountTextView = (TextView) holder.findView(R.id.transfer_amount);
		TextView stateTextView = (TextView) holder.findView(R.id.transfer_state);
		TransferRecord record = getItem(position);
		// For a null item the views keep whatever they held before.
		if (record != null) {
			// "BTS" uses the transfer-in label and "STB" the transfer-out label; any other type
			// leaves the name text unchanged.
			if (TextUtils.equals(record.busType, "BTS")) {
				nameTextView.setText(ResourceUtils
						.getString(R.string.transfer_account_record_title,
								ResourceUtils.getString(R.string.transfer_account_btn_in), record.bankName));
			} else if (TextUtils.equals(record.busType, "STB")) {
				nameTextView.setText(ResourceUtils.getString(R.string.transfer_account_record_title,
						ResourceUtils.getString(R.string.transfer_account_btn_out), record.bankName));
			}
			timeTextView.setText(record.transTime);
			amountTextView.setText(
					ResourceUtils.getString(R.string.transfer_account_record_amount, record.fundEffect));

			// Every status branch sets text, color, drawable and click listener, so a reused row
			// carries over no icon or handler from its previous record.
			if (TextUtils.equals(record.status, "S")) {
				stateTextView.setText(R.string.transfer_account_success);
				stateTextView.setTextColor(ResourceUtils.getColor(R.color.textColorPrimary));
				stateTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				stateTextView.setOnClickListener(null);
			} else if (TextUtils.equals(record.status, "F")) {
				// "F" always shows red text and the error icon; its listener only pops up when
				// errMsg is non-empty.
				stateTextView.setTextColor(ResourceUtils.getColor(R.color.upRed));
				stateTextView.setText(R.string.transfer_account_fail);
				stateTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_flag, 0,
						0, 0);
				stateTextView.setOnClickListener(new NonEmptyErrorClickListener(this, record));
			} else if (TextUtils.equals(record.status, "R")) {
				stateTextView.setText(R.string.transfer_account_sent);
				stateTextView.setTextColor(ResourceUtils.getColor(R.color.textColorPrimary));
				stateTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				stateTextView.setOnClickListener(null);
			} else {
				stateTextView.setText(R.string.transfer_account_unknown);
				stateTextView.setTextColor(ResourceUtils.getColor(R.color.textColorPrimary));
				// For an unknown status, the icon and the tap popup appear only when an error
				// message is present.
				if (!TextUtils.isEmpty(record.errMsg)) {
					stateTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_flag,
							0, 0, 0);
					stateTextView.setOnClickListener(new ErrorMessageClickListener(this, record));
				} else {
					stateTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					stateTextView.setOnClickListener(null);
				}
			}
		}
		return convertView;
	}

}
