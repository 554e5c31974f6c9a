/*
 * Plain click listener that calls TradeLayout.adjustPrice with true; it is not debounced, so every
 * tap delivered to it is applied.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

class BuyToggleClickListener implements View.OnClickListener {

    final TradeLayout layout;

    BuyToggleClickListener(TradeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Raises the price by one price unit.
        layout.adjustPrice(true);
    }
}
