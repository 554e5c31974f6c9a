/*
 * Handles a click only when an asset is chosen, a callback is set and the callback reports the
 * holding area visible. A logged-in user gets loggedIn set, both held labels darkened and the
 * keyboard closed; otherwise the callback's onShare is called.
 */
package com.valnovan.android.fenjile.weapon.library.dac.widget;

import android.graphics.Color;
import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    ToggleClickListener(DiscountArbitrageCalculatorLayout layout) {
        this.layout = layout;
    }

    final DiscountArbitrageCalculatorLayout layout;

    @Override
    public void onClick(View v) {
        if (layout.asset != null && layout.callback != null && layout.callback.isHoldingVisible()) {
            if (layout.callback.isLoggedIn()) {
                layout.loggedIn = true;
                layout.aHeld.setTextColor(Color.parseColor("#333333"));
                layout.bHeld.setTextColor(Color.parseColor("#333333"));
                layout.closeKeyboard();
            } else {
                layout.callback.onShare();
            }
        }
    }
}
