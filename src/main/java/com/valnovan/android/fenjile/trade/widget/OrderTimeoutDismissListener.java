/*
 * After the order-timeout dialog closes, clears the layout's asset and selects tab 0, with no
 * strategy branch unlike the success dismissal.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.content.DialogInterface;

class OrderTimeoutDismissListener implements DialogInterface.OnDismissListener {
    final TradeOrderCallback owner;

    OrderTimeoutDismissListener(TradeOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.layout.setAsset(null);
        owner.layout.mTab.getTabAt(0).select();
    }
}
