/*
 * Keeps the discount arbitrage entry screen in step with its asset search field. Both callbacks
 * reset the activity's views, store the new asset (or null) in activity.asset and refresh the
 * quantity input's state. A selection also starts the arbitrage calculation load for that asset
 * and moves focus to the fund balance field.
 */
package com.valnovan.android.fenjile.trade.activity;

import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.trade.widget.QuotationSearchTextView;

class DiscountArbitrageAssetSelectListener implements QuotationSearchTextView.OnAssetSelectListener {

  final DiscountArbitrageEntryActivity activity;

  DiscountArbitrageAssetSelectListener(DiscountArbitrageEntryActivity activity) {
    this.activity = activity;
  }

  @Override public void onAssetSelected(BaseAsset asset) {
    activity.resetViews();
    activity.asset = asset;
    if(activity.asset != null) {
      activity.calcPresenter.loadArbitrageCalc(activity.activity, asset.assetId);
    }
    // This runs even when the selected asset is null, so the quantity input is always re-evaluated
    // against whatever asset is now stored.
    activity.calcPresenter.updateInputState(activity.asset, activity.mQtyInput);

    activity.mFundBal.requestFocus();
    activity.mFundBal.requestFocusFromTouch();
  }

  @Override public void onAssetCleared() {
    activity.resetViews();
    activity.asset = null;
    activity.calcPresenter.updateInputState(activity.asset, activity.mQtyInput);
  }
}
