/*
 * Makes the layout's action panel visible when run. As a Runnable it can be posted so that the
 * change happens later.
 */
package com.valnovan.android.fenjile.weapon.library.dac.widget;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final DiscountArbitrageCalculatorLayout layout;
    ShowViewRunnable(DiscountArbitrageCalculatorLayout layout){
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.actionLayout.setVisibility(View.VISIBLE);
    }
}
