/*
 * Text watcher on the commission rate field that flags a recalculation when the user changes it,
 * ignoring writes made while the layout binds or resets a result.
 */
package com.valnovan.android.fenjile.weapon.library.dac.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class AmountWatcher extends SimpleTextWatcher {

    final DiscountArbitrageCalculatorLayout layout;

    AmountWatcher(DiscountArbitrageCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!layout.updatingFromResult) {
            layout.needsRecalc = true;
        }
    }
}
