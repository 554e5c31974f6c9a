/*
 * Passes a click on to the layout's callback as onHidden. When no callback is set the click is
 * ignored, and no field is cleared here.
 */
package com.valnovan.android.fenjile.weapon.library.dac.widget;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    ClearClickListener(DiscountArbitrageCalculatorLayout layout) {
        this.layout = layout;
    }
    final DiscountArbitrageCalculatorLayout layout;
    @Override
    public void onClick(View v) {
        if (layout.callback != null) {
            layout.callback.onHidden();
        }
    }
}
