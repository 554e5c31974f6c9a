package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

/**
 * A user edit here records that a sell price was entered and requests a refresh; programmatic
 * updates are ignored.
 */
class SecondaryInputWatcher extends SimpleTextWatcher {
    final DownConvertCalculatorLayout layout;

    SecondaryInputWatcher(DownConvertCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!layout.updating) {
            layout.hasSellPrice = true;
            layout.needsRefresh = true;
        }
    }
}
