/*
 * When an asset's add control is tapped, this records the asset as pending and asks the stock
 * presenter to add its id, so the later success or failure reply can find it.
 */
package com.valnovan.android.fenjile.common.fragment;

import com.valnovan.android.fenjile.common.adapter.SearchAssetAdapter;
import com.valnovan.android.fenjile.common.model.SearchAsset;

class AssetSelectListener implements SearchAssetAdapter.OnAssetClickListener {
    final OptionalSearchFragment fragment;

    AssetSelectListener(OptionalSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAssetClick(SearchAsset asset) {
        fragment.pendingAssets.add(asset);
        fragment.stockPresenter.addStock(fragment.getContext(), asset.assetId);
    }
}
