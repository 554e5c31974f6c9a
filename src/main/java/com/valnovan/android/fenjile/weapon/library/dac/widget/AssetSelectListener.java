/*
 * Reacts to an asset being picked or cleared in the quotation search view and keeps the chosen
 * asset on the layout. A pick resets the fields, adjusts the title rows to the asset's market and
 * asks the layout to recalculate. A clear only drops the asset and resets the fields.
 */
package com.valnovan.android.fenjile.weapon.library.dac.widget;

import android.view.View;

import com.valnovan.android.fenjile.weapon.R;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponQuotationSearchTextView;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponUtils;

class AssetSelectListener implements WeaponQuotationSearchTextView.OnSelectAssetListener {
    AssetSelectListener(DiscountArbitrageCalculatorLayout layout) {
        this.layout = layout;
    }

    final DiscountArbitrageCalculatorLayout layout;

    @Override
    public void onSelectAsset(WeaponBaseAsset asset) {
        layout.asset = asset;
        layout.aNameLabel.requestFocus();
        // requestFocusFromTouch lets the name label take focus even when it is not focusable in
        // touch mode.
        layout.aNameLabel.requestFocusFromTouch();
        layout.resetFields();
        if (layout.asset != null) {
            // When isSH accepts the market, the separator and the second title row are hidden;
            // otherwise both are shown and the second title is filled. Both branches set the same
            // third title label text.
            if (WeaponUtils.isSH(layout.asset.trdMkt)) {
                layout.lineBeforeSecondTitle.setVisibility(View.GONE);
                layout.secondTitleLayout.setVisibility(View.GONE);
                layout.thirdTitleLabel.setText(R.string.dac_t_3);
            } else {
                layout.lineBeforeSecondTitle.setVisibility(View.VISIBLE);
                layout.secondTitleLayout.setVisibility(View.VISIBLE);
                layout.secondTitleLabel.setText(R.string.dac_t_1);
                layout.secondTitle.setText(layout.getResources().getString(R.string.dac_second_title_sz, ""));
                layout.thirdTitleLabel.setText(R.string.dac_t_3);
            }
            layout.thirdTitle.setText(layout.getResources().getString(R.string.dac_third_title, ""));
        }

        // This runs even when a null asset was passed in, after the fields were reset.
        layout.requestCalculation();
    }

    @Override
    public void onClearAsset() {
        layout.asset = null;
        layout.resetFields();
    }
}
