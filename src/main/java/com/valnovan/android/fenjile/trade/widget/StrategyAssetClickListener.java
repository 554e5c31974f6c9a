/*
 * Click listener holding one asset, fixed at construction, that opens that asset's detail screen
 * through AssetUtils using the item view's context.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;

class StrategyAssetClickListener implements View.OnClickListener {

    final StrategyTradeItemView view;
    final BaseAsset asset;

    StrategyAssetClickListener(StrategyTradeItemView view, BaseAsset asset) {
        this.view = view;
        this.asset = asset;
    }

    @Override
    public void onClick(View v) {
        AssetUtils.openAssetDetail(view.getContext(), asset);
    }
}
