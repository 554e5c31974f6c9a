/*
 * Handles asset choices from the search input. A selection stores the asset, moves focus to the
 * purchase title, clears old results and requests a calculation. Clearing drops the asset and the
 * results without submitting.
 */
package com.valnovan.android.fenjile.weapon.library.bsc.widget;

import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponQuotationSearchTextView;

class AssetSelectListener implements WeaponQuotationSearchTextView.OnSelectAssetListener {
    final BlindSplitCalculatorLayout layout;

    AssetSelectListener(BlindSplitCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSelectAsset(WeaponBaseAsset mAssetInfo) {
        layout.selectedAsset = mAssetInfo;
        layout.purchaseTitle.requestFocus();
        layout.purchaseTitle.requestFocusFromTouch();
        // resetView clears amountEdited, so the request below omits purchaseAmt.
        layout.resetView();
        layout.submitRequest();
    }

    @Override
    public void onClearAsset() {
        layout.selectedAsset = null;
        layout.resetView();
    }
}
