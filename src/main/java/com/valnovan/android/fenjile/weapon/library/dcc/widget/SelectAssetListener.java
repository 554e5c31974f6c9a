/*
 * Handles picks from the asset search field. It stores the asset, moves focus to the first title,
 * clears old results, sets the fourth label to dcc_t_5 when isSH holds for the trading market
 * (dcc_t_4 otherwise), and submits a new request. Clearing the asset empties the form without
 * submitting anything.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import com.valnovan.android.fenjile.weapon.library.dcc.R;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponQuotationSearchTextView;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponUtils;

class SelectAssetListener implements WeaponQuotationSearchTextView.OnSelectAssetListener {
    final DownConvertCalculatorLayout layout;

    SelectAssetListener(DownConvertCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSelectAsset(WeaponBaseAsset asset) {
        layout.asset = asset;
        layout.firstTitle.requestFocus();
        layout.firstTitle.requestFocusFromTouch();
        // clearFields resets the label to dcc_t_4, so the market-specific label has to be set
        // after it.
        layout.clearFields();
        if (layout.asset != null) {
            if (WeaponUtils.isSH(layout.asset.trdMkt)) {
                layout.forthLabel.setText(R.string.dcc_t_5);
            } else {
                layout.forthLabel.setText(R.string.dcc_t_4);
            }
        }
        layout.submitCalculation();
    }

    @Override
    public void onClearAsset() {
        layout.asset = null;
        layout.clearFields();
    }
}
