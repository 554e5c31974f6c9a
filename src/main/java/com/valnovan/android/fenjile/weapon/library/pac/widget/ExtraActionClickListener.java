/*
 * Click handler that asks the layout's callback to refresh. A click is ignored while no callback
 * is set.
 */
package com.valnovan.android.fenjile.weapon.library.pac.widget;

import android.view.View;

class ExtraActionClickListener implements View.OnClickListener {
    final PremiumArbitrageCalculatorLayout layout;

    ExtraActionClickListener(PremiumArbitrageCalculatorLayout p) {
        this.layout = p;
    }

    @Override
    public void onClick(final View arg0) {
        if (layout.callback != null) {
            layout.callback.onRefresh();
        }
    }
}
