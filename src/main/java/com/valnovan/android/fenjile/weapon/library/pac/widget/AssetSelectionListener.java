/*
 * Reacts when the search box picks or clears an asset: it stores the asset on the layout, moves
 * focus to the first title and resets the layout. For a selected asset it then rebuilds the title
 * rows before calling submitCalculation. Markets that WeaponUtils.isSH accepts get two rows, with
 * the third title row and its divider hidden. Other markets show all three rows with their own
 * labels.
 */
package com.valnovan.android.fenjile.weapon.library.pac.widget;

import android.view.View;

import com.valnovan.android.fenjile.weapon.library.pac.R;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponQuotationSearchTextView;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponUtils;

class AssetSelectionListener implements WeaponQuotationSearchTextView.OnSelectAssetListener{
    final PremiumArbitrageCalculatorLayout layout;

    AssetSelectionListener(PremiumArbitrageCalculatorLayout p) {
        this.layout = p;
    }

    @Override
    public void onSelectAsset(WeaponBaseAsset asset) {
        layout.asset = asset;
        layout.firstTitle.requestFocus();
        layout.firstTitle.requestFocusFromTouch();
        layout.reset();
        if (layout.asset != null) {
            // Each title format gets an empty argument, so the template text is shown with no
            // value filled in.
            layout.firstTitle.setText(layout.getResources().getString(R.string.pac_first_title, ""));
            if (WeaponUtils.isSH(layout.asset.trdMkt)) {
                layout.lineBeforeThirdTitle.setVisibility(View.GONE);
                layout.thirdTitleLabel.setVisibility(View.GONE);
                layout.thirdTitle.setVisibility(View.GONE);
                layout.secondLeftLine.setVisibility(View.GONE);
                layout.secondTitleLabel.setText(R.string.pac_t_2);
                String title2 = layout.getResources().getString(R.string.pac_second_title_sh, "");
                layout.secondTitle.setText(title2);
            } else {
                layout.lineBeforeThirdTitle.setVisibility(View.VISIBLE);
                layout.thirdTitleLabel.setVisibility(View.VISIBLE);
                layout.thirdTitle.setVisibility(View.VISIBLE);
                layout.secondLeftLine.setVisibility(View.VISIBLE);
                layout.secondTitleLabel.setText(R.string.pac_t_1);
                layout.thirdTitleLabel.setText(R.string.pac_t_2);
                String title2 = layout.getResources().getString(R.string.pac_second_title_sz, "");
                layout.secondTitle.setText(title2);
                layout.thirdTitle.setText(layout.getResources().getString(R.string.pac_third_title, ""));
            }
        }
        // This is reached for a null asset too, so a calculation is requested whether or not an
        // asset was chosen.
        layout.submitCalculation();
    }

    @Override
    public void onClearAsset() {
        layout.asset = null;
        layout.reset();
    }
}
