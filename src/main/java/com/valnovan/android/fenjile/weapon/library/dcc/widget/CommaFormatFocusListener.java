/*
 * Switches the asset count field between plain digits while it has focus and WeaponUtils comma
 * formatting once focus leaves, rewriting the text under the layout's updating flag.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import android.view.View;

import com.valnovan.android.fenjile.weapon.library.utils.WeaponUtils;

/**
 * 在focus发生变化时对内容进行格式化
 */
class CommaFormatFocusListener implements View.OnFocusChangeListener {
    final DownConvertCalculatorLayout layout;

    CommaFormatFocusListener(DownConvertCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The old flag is saved and restored rather than cleared, so a rewrite during an outer
        // update keeps that update's state, while the text watchers ignore the setText.
        boolean flag = layout.updating;
        layout.updating = true;
        if (hasFocus) {
            // On focus gain commas are stripped, so "12,345" becomes "12345" and the user edits
            // plain digits.
            String str = layout.assetCountInput.getText().toString().replace(",", "");
            layout.assetCountInput.setText(str);
        } else {
            long value = WeaponUtils.asInt(layout.assetCountInput.getText().toString(), -1);
            // If asInt returns its default of -1, or any value of zero or less, the text is left
            // as typed.
            if (value > 0) {
                layout.assetCountInput.setText(WeaponUtils.getCommaValueForInt(value));
            }
        }
        layout.updating = flag;
    }
}
