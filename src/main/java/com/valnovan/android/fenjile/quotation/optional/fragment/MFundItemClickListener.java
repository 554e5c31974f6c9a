/*
 * Opens the detail page of a tapped row. The adapter item at the clicked position is cast to
 * SortMFund and passed, with the fragment's context, to AssetUtils.openAssetDetail.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.model.SortMFund;
import com.valnovan.android.fenjile.common.util.AssetUtils;

class MFundItemClickListener implements AdapterView.OnItemClickListener {

	final OptionalMFundFragment fragment;

	MFundItemClickListener(OptionalMFundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SortMFund item = (SortMFund) fragment.adapter.getItem(position);
		// A null item from the adapter opens nothing.
		if (item != null) {
			AssetUtils.openAssetDetail(fragment.getContext(), item);
		}
	}
}
