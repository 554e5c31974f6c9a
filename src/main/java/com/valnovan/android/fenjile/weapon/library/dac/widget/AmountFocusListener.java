/*
 * Reformats the asset count field on focus change: commas are stripped when it gains focus so the
 * number is edited bare, and a positive count gets thousands separators again when focus leaves.
 */
package com.valnovan.android.fenjile.weapon.library.dac.widget;

import android.view.View;

import com.valnovan.android.fenjile.weapon.library.utils.WeaponUtils;

class AmountFocusListener implements View.OnFocusChangeListener {
    AmountFocusListener(DiscountArbitrageCalculatorLayout layout) {
        this.layout = layout;
    }

    final DiscountArbitrageCalculatorLayout layout;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The flag is saved and restored rather than forced to false, so an outer programmatic
        // update stays marked; watchers that check the flag skip setting edit flags during these
        // rewrites.
        boolean updatingBak = layout.updatingFromResult;
        layout.updatingFromResult = true;
        if (hasFocus) {
            String amountStr = layout.assetCountInput.getText().toString().replace(",", "");
            layout.assetCountInput.setText(amountStr);
        } else {
            // -1 is passed as the fallback, so unreadable text fails the positive check and is
            // left as typed. Zero is also left unformatted.
            long amount = WeaponUtils.asInt(layout.assetCountInput.getText().toString(), -1);
            if (amount > 0) {
                layout.assetCountInput.setText(WeaponUtils.getCommaValueForInt(amount));
            }
        }
        layout.updatingFromResult = updatingBak;
    }
}
