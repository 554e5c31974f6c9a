/*
 * Requests a layout refresh after each text change not made while the layout is updating; it sets
 * no value flag.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class ResultDirtyTextWatcher extends SimpleTextWatcher {
    final DownConvertCalculatorLayout layout;

    ResultDirtyTextWatcher(DownConvertCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!layout.updating) {
            layout.needsRefresh = true;
        }
    }
}
