/*
 * On a user edit of the watched field, sets bAsk1Edited and flags a recalculation. Edits made
 * while updatingFromResult is raised are treated as programmatic and skipped.
 */
package com.valnovan.android.fenjile.weapon.library.dac.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class VolumeTextWatcher extends SimpleTextWatcher {
    VolumeTextWatcher(DiscountArbitrageCalculatorLayout layout) {
        this.layout = layout;
    }

    final DiscountArbitrageCalculatorLayout layout;

    @Override
    public void afterTextChanged(Editable s) {
        if (!layout.updatingFromResult) {
            layout.bAsk1Edited = true;
            layout.needsRecalc = true;
        }
    }
}
