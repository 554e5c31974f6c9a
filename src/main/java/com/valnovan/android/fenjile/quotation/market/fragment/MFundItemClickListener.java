/*
 * Opens the detail screen for the fund in the tapped row. The row position indexes the owner's
 * adapter, the item is cast to SortMFund, and a null item is skipped.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.common.model.SortMFund;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.libui.LinearListView;

class MFundItemClickListener implements LinearListView.ItemClickListener {
    final RelatedMFundListFragment owner;

    MFundItemClickListener(RelatedMFundListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(LinearListView parent, View who, int position, long id) {
        // The cast requires that the adapter holds SortMFund items.
        SortMFund fund = (SortMFund) owner.fundAdapter.getItem(position);
        if (fund != null) {
            AssetUtils.openAssetDetail(owner.getContext(), fund);
        }
    }
}
