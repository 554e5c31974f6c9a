/*
 * On a user edit of the watched field, sets mNvEdited, clears mUpEdited and flags a recalculation.
 * Changes made while updatingFromResult is raised are ignored as programmatic.
 */
package com.valnovan.android.fenjile.weapon.library.dac.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class ConvertTextWatcher extends SimpleTextWatcher {
    ConvertTextWatcher(DiscountArbitrageCalculatorLayout layout) {
        this.layout = layout;
    }
    final DiscountArbitrageCalculatorLayout layout;
    @Override
    public void afterTextChanged(Editable s) {
        if (!layout.updatingFromResult) {
            layout.mNvEdited = true;
            layout.mUpEdited = false;
            layout.needsRecalc = true;
        }
    }
}
