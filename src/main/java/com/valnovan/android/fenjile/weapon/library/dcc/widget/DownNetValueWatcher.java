/*
 * After each user text change, flags the layout as holding a net value and needing a refresh.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class DownNetValueWatcher extends SimpleTextWatcher {
    final DownConvertCalculatorLayout layout;

    DownNetValueWatcher(DownConvertCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text set while the layout is updating leaves both flags untouched.
        if (!layout.updating) {
            layout.hasNetValue = true;
            layout.needsRefresh = true;
        }
    }
}
