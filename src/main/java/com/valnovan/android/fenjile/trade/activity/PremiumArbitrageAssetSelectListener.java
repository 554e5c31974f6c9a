/*
 * Keeps the premium arbitrage entry screen in step with its asset search field. Both callbacks
 * hide the warning, store the asset (or null) as selectedAsset and refresh the next-step state. A
 * selection also starts the arbitrage calculation load and moves focus to the next-step control.
 */
package com.valnovan.android.fenjile.trade.activity;

import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.trade.widget.QuotationSearchTextView;

class PremiumArbitrageAssetSelectListener implements QuotationSearchTextView.OnAssetSelectListener {

  final PremiumArbitrageEntryActivity activity;

  PremiumArbitrageAssetSelectListener(PremiumArbitrageEntryActivity activity) {
    this.activity = activity;
  }

  @Override public void onAssetCleared() {
    activity.hideWarning();
    activity.selectedAsset = null;
    activity.refreshNextStepState();
  }

  @Override public void onAssetSelected(BaseAsset asset) {
    activity.hideWarning();
    activity.selectedAsset = asset;
    if(activity.selectedAsset != null) {
      activity.calcPresenter.loadArbitrageCalc(activity.activity, asset.assetId);
    }

    // Called after selectedAsset is assigned, so the next-step state reflects the new selection.
    activity.refreshNextStepState();

    activity.premiumNextStep.requestFocus();
    activity.premiumNextStep.requestFocusFromTouch();
  }
}
