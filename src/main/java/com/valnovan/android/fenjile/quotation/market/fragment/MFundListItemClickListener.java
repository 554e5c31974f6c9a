/*
 * Opens the asset detail screen for the M-fund row the user taps in the market list.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.model.SortMFund;
import com.valnovan.android.fenjile.common.util.AssetUtils;

class MFundListItemClickListener implements AdapterView
        .OnItemClickListener {
    final MFundListFragment fragment;

    MFundListItemClickListener(MFundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int
            position, long id) {
        // The cast relies on the adapter holding SortMFund items. A null item is skipped and
        // nothing opens.
        SortMFund mf = (SortMFund) fragment.adapter.getItem(position);
        if (mf != null) {
            AssetUtils.openAssetDetail(fragment.getContext(), mf);
        }
    }
}
