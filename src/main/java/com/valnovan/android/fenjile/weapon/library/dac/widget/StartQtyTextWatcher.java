/*
 * Flags a recalculation on each user edit of the asset count. Once a result with a conversion
 * start quantity is loaded, it warns in the tips popup, anchored under the count field, when the
 * count is below that minimum. Without a start quantity, any open popup is closed.
 */
package com.valnovan.android.fenjile.weapon.library.dac.widget;

import android.text.Editable;
import android.text.TextUtils;

import com.valnovan.android.fenjile.weapon.R;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponUtils;
import com.valnovan.android.utils.text.SimpleTextWatcher;

class StartQtyTextWatcher extends SimpleTextWatcher {
    StartQtyTextWatcher(DiscountArbitrageCalculatorLayout layout) {
        this.layout = layout;
    }

    final DiscountArbitrageCalculatorLayout layout;

    @Override
    public void afterTextChanged(Editable s) {
        if (!layout.updatingFromResult) {
            layout.needsRecalc = true;
            if (layout.result != null && layout.result.stk != null && !TextUtils.isEmpty(layout.result.stk.convStartQty)) {
                int assetQty = WeaponUtils.asInt(layout.assetCountInput.getText().toString(), 0);
                int startQty = WeaponUtils.asInt(layout.result.stk.convStartQty, 0);
                if (assetQty < startQty) {
                    // Below 10000 the minimum is shown as a plain count. From 10000 up it is shown
                    // in units of ten thousand: 20000 passes 2.0 with pattern 0, and 15000 passes
                    // 1.5 with pattern 0.00.
                    if (startQty < 10000) {
                        layout.tipsPopup.updateText(layout.getResources().getString(R.string.dac_input_lt_start, startQty));
                    } else {
                        layout.tipsPopup.updateText(layout.getResources().getString(R.string.dac_input_lt_start_10k, WeaponUtils.getDoubleValueString(startQty / 10000.0, (startQty % 10000 == 0 ? "0" : "0.00"), false, false, false)));
                    }
                    if (!layout.tipsPopup.isShowing()) {
                        layout.tipsPopup.showAsDropDown(layout.assetCountInput);
                    }

                    // Removing any pending dismiss message first leaves only one queued, so the
                    // popup is dismissed 1500 ms after the latest low entry.
                    layout.handler.removeMessages(DiscountArbitrageCalculatorLayout.tipsDismissWhat);
                    layout.handler.sendEmptyMessageDelayed(DiscountArbitrageCalculatorLayout.tipsDismissWhat, 1500L);
                }
            } else {
                if (layout.tipsPopup.isShowing()) {
                    layout.tipsPopup.dismiss();
                }
            }
        }
    }
}
