/*
 * Click handler that asks the layout's callback to show tips. A click does nothing while the
 * layout has no callback.
 */
package com.valnovan.android.fenjile.weapon.library.pac.widget;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final PremiumArbitrageCalculatorLayout layout;

    ActionClickListener(PremiumArbitrageCalculatorLayout p) {
        this.layout = p;
    }

    @Override
    public void onClick(final View arg0) {
        if (layout.callback != null) {
            layout.callback.onShowTips();
        }
    }
}
