/*
 * After each user text change, flags the layout as holding an estimate value and needing a
 * refresh.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class AEstimateValueWatcher extends SimpleTextWatcher {
    final DownConvertCalculatorLayout layout;

    AEstimateValueWatcher(DownConvertCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits made while the layout is updating are skipped, so its own setText calls do not
        // count as user input.
        if (!layout.updating) {
            layout.hasEstimateValue = true;
            layout.needsRefresh = true;
        }
    }
}
