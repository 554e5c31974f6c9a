package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

class BuyToggleClickListener implements View.OnClickListener {

    final TradeLayout layout;

    BuyToggleClickListener(TradeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Switches the form to buy mode.
        layout.switchMode(true);
    }
}
