/*
 * Spinner adapter that shows each bank's name in a simple dropdown item layout, whose root view is
 * itself cast to the TextView holding the text.
 */
package com.valnovan.android.fenjile.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.BankInfo;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class BankSpinnerAdapter extends ListAdapter<BankInfo> {

	public BankSpinnerAdapter(Context context, List<BankInfo> data) {
		super(context, data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.support_simple_spinner_dropdown_item;
	}

	@Override
	public View getView(int position, View convertView, ViewHolder holder) {
		BankInfo bankInfo = getItem(position);
		if (bankInfo != null) {
			// The 20 dp left indent is applied on every bind, but only for non-null items.
			convertView.setPadding(ResourceUtils.dpToPx(20.0f), 0, 0, 0);
			((TextView) convertView).setText(bankInfo.bankName);
		}
		return convertView;
	}

}
