/*
 * Text watcher that marks the layout's amount as edited and flags a pending submit on each change,
 * except when layout.updating shows the layout is writing the text itself.
 */
package com.valnovan.android.fenjile.weapon.library.bsc.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class EditChangeWatcher extends SimpleTextWatcher {

    final BlindSplitCalculatorLayout layout;

    EditChangeWatcher(BlindSplitCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!layout.updating) {
            layout.amountEdited = true;
            layout.pendingSubmit = true;
        }
    }
}
