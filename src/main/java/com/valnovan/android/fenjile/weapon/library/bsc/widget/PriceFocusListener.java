/*
 * Focus listener that switches the count input between plain digits while it has focus and
 * comma-grouped digits after focus leaves.
 */
package com.valnovan.android.fenjile.weapon.library.bsc.widget;

import android.view.View;

import com.valnovan.android.fenjile.weapon.library.utils.WeaponUtils;

class PriceFocusListener implements View.OnFocusChangeListener {

    final BlindSplitCalculatorLayout layout;

    PriceFocusListener(BlindSplitCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The updating flag is raised around these setText calls so watchers such as
        // EditChangeWatcher treat them as programmatic, then restored to its earlier value rather
        // than cleared, so an update already in progress stays marked.
        boolean lastUpdating = layout.updating;
        layout.updating = true;

        if (hasFocus) {
            String originValue = layout.countInput.getText().toString().replace(",", "");
            layout.countInput.setText(originValue);
        } else {
            long count = WeaponUtils.asInt(layout.countInput.getText().toString(), -1);
            // Zero, negative or unparsable text (read as the -1 fallback) is left exactly as
            // typed.
            if (count > 0) {
                layout.countInput.setText(WeaponUtils.getCommaValueForInt(count));
            }
        }

        layout.updating = lastUpdating;
    }
}
