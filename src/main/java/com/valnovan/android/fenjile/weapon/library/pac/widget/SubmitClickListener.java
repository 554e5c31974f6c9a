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
            if (layout.callback.isPremiumVisible()) {
                // Held shares count only once logged in; a logged-out user is sent to the login,
                // and no flag or colour change happens.
                if (layout.callback.isLoggedIn()) {
                    layout.loginSucceeded = true;
                    layout.mHad.setTextColor(Color.parseColor("#333333"));
                    layout.dismissKeyboardAndRefresh();
                } else {
                    layout.callback.onClear();
                }
            }
        }
    }
}
