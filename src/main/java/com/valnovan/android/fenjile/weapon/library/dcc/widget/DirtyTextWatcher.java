/*
 * Requests a layout refresh after each user text change, without marking any particular value as
 * entered.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class DirtyTextWatcher extends SimpleTextWatcher {
    final DownConvertCalculatorLayout layout;

    DirtyTextWatcher(DownConvertCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Ignored while the layout is updating its own fields.
        if (!layout.updating) {
            layout.needsRefresh = true;
        }
    }
}
