/*
 * Click handler for a search row's add icon: it reads SearchAssetAdapter's listener at click time,
 * so a listener set after binding still receives onAssetClick with this row's asset; with none set
 * the click is ignored.
 */
package com.valnovan.android.fenjile.common.adapter;

import android.view.View;

import com.valnovan.android.fenjile.common.model.SearchAsset;

class AssetClickListener implements View.OnClickListener {

    final SearchAssetAdapter adapter;
    final SearchAsset asset;

    AssetClickListener(SearchAssetAdapter adapter, SearchAsset asset) {
        this.adapter = adapter;
        this.asset = asset;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAssetClick(asset);
        }
    }
}
