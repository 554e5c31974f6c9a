/*
 * On a user edit of the watched field, sets aAsk1Edited and flags a recalculation on the layout.
 * Changes made while updatingFromResult is raised are skipped, and the flag is never cleared here.
 */
package com.valnovan.android.fenjile.weapon.library.dac.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class PriceTextWatcher extends SimpleTextWatcher {
    PriceTextWatcher(DiscountArbitrageCalculatorLayout layout) {
        this.layout = layout;
    }

    final DiscountArbitrageCalculatorLayout layout;

    @Override
    public void afterTextChanged(Editable s) {
        if (!layout.updatingFromResult) {
            layout.aAsk1Edited = true;
            layout.needsRecalc = true;
        }
    }
}
