/*
 * Opens the asset detail screen for a tapped row of the fragment's list. The tap position looks up
 * the item in the fragment's adapter, and a null item is ignored.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.common.model.SortAFund;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.libui.LinearListView;

class AFundItemClickListener implements LinearListView.ItemClickListener {
    final RelatedAFundListFragment fragment;

    AFundItemClickListener(RelatedAFundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(LinearListView linearlistview, View view, int i, long l) {
        // The fragment's adapter field is read on every click, so it must be set first; initLayout
        // assigns it before it registers this listener.
        SortAFund sortafund = (SortAFund) fragment.adapter.getItem(i);
        if (sortafund != null) {
            AssetUtils.openAssetDetail(fragment.getContext(), sortafund);
        }
    }
}
