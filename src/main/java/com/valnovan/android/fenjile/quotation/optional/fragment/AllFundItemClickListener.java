/*
 * Opens the detail screen for the tapped row of the all-assets list, using the OptionalAsset that
 * the fragment's adapter holds at that position.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;

class AllFundItemClickListener implements AdapterView.OnItemClickListener {
    final OptionalAllFragment fragment;

    AllFundItemClickListener(OptionalAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OptionalAsset asset = (OptionalAsset) fragment.adapter.getItem(position);
        // A null item from the adapter means there is nothing to open, so the tap is ignored.
        if (asset != null) {
            AssetUtils.openAssetDetail(fragment.getContext(), asset);
        }
    }
}
