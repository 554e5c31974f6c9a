/*
 * Opens the asset detail screen for the tapped row of the fund list, taking the SortAFund at that
 * position from the fragment's adapter.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.model.SortAFund;
import com.valnovan.android.fenjile.common.util.AssetUtils;

class AFundListItemClickListener implements AdapterView.OnItemClickListener {
    final AFundListFragment owner;

    AFundListItemClickListener(AFundListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SortAFund item = (SortAFund) owner.adapter.getItem(position);
        // A null item at that position opens nothing.
        if (item != null) {
            AssetUtils.openAssetDetail(owner.getContext(), item);
        }
    }
}
