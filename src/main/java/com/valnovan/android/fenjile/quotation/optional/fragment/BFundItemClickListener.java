package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.model.SortBFund;
import com.valnovan.android.fenjile.common.util.AssetUtils;

/**
 * Opens the tapped fund's detail page, passing the fragment's getContext() and the row's item to
 * AssetUtils.
 */
class BFundItemClickListener implements AdapterView.OnItemClickListener {

	final OptionalBFundFragment fragment;

	BFundItemClickListener(OptionalBFundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null item from the adapter is skipped, so a click on a row with no data opens nothing.
		SortBFund item = (SortBFund) fragment.adapter.getItem(position);
		if (item != null) {
			AssetUtils.openAssetDetail(fragment.getContext(), item);
		}
	}
}
