/*
 * Plain click listener that calls TradeLayout.adjustPrice with false; it is not debounced, so
 * every tap delivered to it is applied.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

class SellToggleClickListener implements View.OnClickListener {
    final TradeLayout layout;

    SellToggleClickListener(TradeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Lowers the price by one price unit.
        layout.adjustPrice(false);
    }

}
