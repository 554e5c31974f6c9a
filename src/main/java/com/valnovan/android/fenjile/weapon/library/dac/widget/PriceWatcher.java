/*
 * Text watcher on the mUp field that records a user edit, flags a recalculation and trims the
 * input to two decimals.
 */
package com.valnovan.android.fenjile.weapon.library.dac.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class PriceWatcher extends SimpleTextWatcher {

    final DiscountArbitrageCalculatorLayout layout;

    PriceWatcher(DiscountArbitrageCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!layout.updatingFromResult) {
            layout.mUpEdited = true;
            // Clearing mNvEdited drops any typed net value from the next request and lets the next
            // result overwrite that field.
            layout.mNvEdited = false;

            layout.needsRecalc = true;

            // Keep at most two digits after the decimal point
            String content = s.toString();
            int length = content.length();
            int index = content.lastIndexOf('.');
            // E.g. "1.234": index 1, length 5, three decimals, so it is cut to "1.23" and the
            // cursor moved to the end; the nested afterTextChanged call then sees two decimals and
            // stops.
            if (index >= 0 && length - index - 1 > 2) {
                layout.mUp.setText(s.subSequence(0, index + 3));
                layout.mUp.setSelection(layout.mUp.getText().length());
            }
        }
    }
}
