/*
 * Opens the detail screen for the tapped A-fund row, taking the fund from the fragment's adapter
 * at the clicked position.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.model.SortAFund;
import com.valnovan.android.fenjile.common.util.AssetUtils;

class AFundItemClickListener implements AdapterView.OnItemClickListener {
    final OptionalAFundFragment fragment;

    AFundItemClickListener(OptionalAFundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SortAFund fund = (SortAFund) fragment.adapter.getItem(position);
        // If the adapter returns no item for that position, the tap is ignored and nothing is
        // opened.
        if (fund != null) {
            AssetUtils.openAssetDetail(fragment.getContext(), fund);
        }
    }
}
