/*
 * Marks a user edit of the parent-fund net value as the input to send, clearing the percent choice
 * because only one of the two is used, and flags a refresh. Edits made while updating is set are
 * ignored.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class MNetValueWatcher extends SimpleTextWatcher {
    final DownConvertCalculatorLayout layout;

    MNetValueWatcher(DownConvertCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!layout.updating) {
            layout.changedByNetValue = true;
            layout.changedByPercent = false;
            layout.needsRefresh = true;
        }
    }
}
