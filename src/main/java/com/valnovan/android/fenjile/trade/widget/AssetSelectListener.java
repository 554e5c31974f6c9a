/*
 * Reacts to the search box picking or clearing an asset. Either way the trade form is reset and
 * layout.asset is updated. A picked asset starts quote, hint and five-bid loads and, in buy mode,
 * an order check whose reply goes to RiskPromptCallback.
 */
package com.valnovan.android.fenjile.trade.widget;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;

class AssetSelectListener implements QuotationSearchTextView.OnAssetSelectListener {
    final TradeLayout layout;

    AssetSelectListener(TradeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAssetSelected(BaseAsset asset) {
        layout.resetTrade();

        layout.asset = asset;
        if (layout.asset != null) {
            layout.requestPending = true;
            layout.tradeController.subscribeQuote(layout.getContext(), layout.asset.assetId);
            layout.tradeController.loadTradeRelatedHint(layout.getContext(), layout.asset.assetId);
            layout.tradeController.loadFiveBids(layout.getContext(), layout.asset.assetId);
            if (layout.buyMode) {
                // RiskPromptCallback ignores the reply if the asset has changed before it arrives.
                GuosenSessionManager.getInstance().checkOrder(layout.getContext(),
                        layout.getTradeTag(), 100041, AssetUtils.getCodePrefix(layout.asset.assetId), 0.0, "0",
                        layout.buyMode ? "B" : "S", "L", layout.asset.trdMkt,
                        layout.strategyTransId, App.getInstance().getClientInfo(), new RiskPromptCallback(this));
            }
        }
        // This runs even when asset is null, so focus always ends on the price field.
        layout.mPriceNote.requestFocus();
        layout.mPriceNote.requestFocusFromTouch();
    }

    @Override
    public void onAssetCleared() {
        layout.resetTrade();
        layout.asset = null;
    }
}
