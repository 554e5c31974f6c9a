/*
 * After each user text change, flags the layout as holding a sell price and needing a refresh.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class ASellPriceWatcher extends SimpleTextWatcher {
    final DownConvertCalculatorLayout layout;

    ASellPriceWatcher(DownConvertCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Changes made while layout.updating is true leave both flags untouched.
        if (!layout.updating) {
            layout.hasSellPrice = true;
            layout.needsRefresh = true;
        }
    }
}
