/*
 * Watches the change-percent field. A user edit marks that field as the edited one, clears the
 * net-value flag, sets dirty and trims the text to two decimals.
 */
package com.valnovan.android.fenjile.weapon.library.pac.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class DecimalFieldTextWatcher extends SimpleTextWatcher{
    final PremiumArbitrageCalculatorLayout layout;

    DecimalFieldTextWatcher(PremiumArbitrageCalculatorLayout p) {
        this.layout = p;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While updatingFromResult is set, changes are skipped and are not taken as user edits.
        if (layout.updatingFromResult) {
            return;
        }
        layout.changePercentEdited = true;
        layout.netValueEdited = false;
        layout.dirty = true;
        String text = s.toString();
        int index = text.lastIndexOf('.');
        // keep at most two decimal places
        if (index >= 0 && (text.length() - 1 - index) > 2) {
            // For "3.14159", index is 1 and four digits follow, so the text becomes "3.14".
            // setText fires this watcher again, which then trims nothing.
            layout.changePercentInput.setText(s.subSequence(0, index + 3));
            layout.changePercentInput.setSelection(layout.changePercentInput.getText().length());
        }
    }
}
