/*
 * Opens the asset detail screen for a tapped list row. The click position looks up the item in the
 * fragment's adapter, and a null item is skipped instead of being opened.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.model.SortBFund;
import com.valnovan.android.fenjile.common.util.AssetUtils;

class BFundItemClickListener implements AdapterView.OnItemClickListener {
    final BFundListFragment fragment;

    BFundItemClickListener(BFundListFragment bfundlistfragment) {
        this.fragment = bfundlistfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        SortBFund sortbfund = (SortBFund) fragment.adapter.getItem(i);
        if (sortbfund != null) {
            AssetUtils.openAssetDetail(fragment.getContext(), sortbfund);
        }
    }
}
