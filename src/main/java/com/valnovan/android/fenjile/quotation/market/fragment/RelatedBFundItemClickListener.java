/*
 * Opens the detail screen for the tapped fund. The row position indexes the owner's adapter, the
 * item is cast to SortBFund, and null items do nothing.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.common.model.SortBFund;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.libui.LinearListView;

class RelatedBFundItemClickListener implements LinearListView.ItemClickListener {
    final RelatedBFundListFragment owner;

    RelatedBFundItemClickListener(RelatedBFundListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(LinearListView parent, View who, int position, long id) {
        // The cast requires that the adapter holds SortBFund items.
        SortBFund fund = (SortBFund) owner.fundAdapter.getItem(position);
        if (fund != null) {
            AssetUtils.openAssetDetail(owner.getContext(), fund);
        }
    }
}
