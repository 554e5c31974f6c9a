/*
 * Marks a user edit of the net-value field: it sets the net-value flag, clears the change-percent
 * flag and dirties the layout. Nothing happens while updatingFromResult is set.
 */
package com.valnovan.android.fenjile.weapon.library.pac.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class FieldFocusTextWatcher extends SimpleTextWatcher{
    final PremiumArbitrageCalculatorLayout layout;

    FieldFocusTextWatcher(PremiumArbitrageCalculatorLayout p) {
        this.layout = p;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (layout.updatingFromResult) {
            return;
        }
        layout.netValueEdited = true;
        layout.changePercentEdited = false;
        layout.dirty = true;
    }
}
