/*
 * Task that sets the layout's action area to VISIBLE when run. It touches a view, so it must run
 * on the UI thread.
 */
package com.valnovan.android.fenjile.weapon.library.pac.widget;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final PremiumArbitrageCalculatorLayout layout;


    ShowViewRunnable(PremiumArbitrageCalculatorLayout p) {
        this.layout = p;
    }

    @Override
    public void run() {
        layout.actionLayout.setVisibility(View.VISIBLE);
    }
}
