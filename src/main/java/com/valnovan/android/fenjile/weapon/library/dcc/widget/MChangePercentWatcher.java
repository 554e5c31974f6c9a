/*
 * Reacts to user edits of the parent-fund change percentage. It makes the percent the input to
 * send instead of the net value, marks a refresh as due, and trims the text to at most two
 * decimals.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class MChangePercentWatcher extends SimpleTextWatcher {
    final DownConvertCalculatorLayout layout;

    MChangePercentWatcher(DownConvertCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!layout.updating) {
            layout.changedByPercent = true;
            layout.changedByNetValue = false;
            layout.needsRefresh = true;

            // 最多保留两位小数
            String str = editable.toString();
            int point = str.lastIndexOf('.');
            if (point >= 0) {
                // For "1.234" there are three digits after the point, so the text is cut to "1.23"
                // and the cursor moved to the end. The setText re-enters this watcher, which then
                // sees two decimals and stops.
                if (str.length() - point - 1 > 2) {
                    layout.mChangePercent.setText(editable.subSequence(0, point + 3));
                    layout.mChangePercent.setSelection(layout.mChangePercent.getText().length());
                }
            }
        }
    }
}
