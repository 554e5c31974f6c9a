/*
 * Runs when the order-success dialog closes. A strategy order (strategyTransId above zero) returns
 * RESULT_OK and finishes the activity; otherwise the form clears its asset and goes back to the
 * first tab.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.app.Activity;
import android.content.DialogInterface;

class OrderSuccessDismissListener implements DialogInterface.OnDismissListener {
    final TradeOrderCallback owner;

    OrderSuccessDismissListener(TradeOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.layout.strategyTransId > 0) {
            owner.activity.setResult(Activity.RESULT_OK);
            owner.activity.finish();
        } else {
            owner.layout.setAsset(null);
            owner.layout.mTab.getTabAt(0).select();
        }
    }
}
