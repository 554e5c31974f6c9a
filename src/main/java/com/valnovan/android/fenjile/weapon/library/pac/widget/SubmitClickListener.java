package com.valnovan.android.fenjile.weapon.library.pac.widget;

import android.graphics.Color;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final PremiumArbitrageCalculatorLayout layout;

    SubmitClickListener(PremiumArbitrageCalculatorLayout p) {
        this.layout = p;
    }

    @Override
    public void onClick(final View arg0) {
        // Needs both an asset and a callback; otherwise the click is ignored.
        if (layout.asset != null && layout.callback != null) {
            if (layout.callback.canCalculate()) {
                // When calculation is disabled the callback is told, and no submission flag or
                // colour change happens.
                if (layout.callback.isCalculationEnabled()) {
                    layout.calculationSubmitted = true;
                    layout.mHad.setTextColor(Color.parseColor("#333333"));
                    layout.dismissKeyboardAndRefresh();
                } else {
                    layout.callback.onCalculationDisabled();
                }
            }
        }
    }
}
