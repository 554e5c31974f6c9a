/*
 * Flags a user edit of the future net-value input by setting mFutureNvEdited and dirty. Changes
 * made while updatingFromResult is set are skipped.
 */
package com.valnovan.android.fenjile.weapon.library.pac.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class InputChangeWatcher extends SimpleTextWatcher {
    final PremiumArbitrageCalculatorLayout layout;

    InputChangeWatcher(PremiumArbitrageCalculatorLayout p) {
        this.layout = p;
    }

    @Override
    public void afterTextChanged(final Editable arg0) {
        if (!layout.updatingFromResult) {
            layout.mFutureNvEdited = true;
            layout.dirty = true;
        }
    }
}
