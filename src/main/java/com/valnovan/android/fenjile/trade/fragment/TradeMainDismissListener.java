package com.valnovan.android.fenjile.trade.fragment;

import android.content.DialogInterface;

/**
 * Reloads the page once the withdraw notice is closed, so the order list shows the new state.
 */
class TradeMainDismissListener implements DialogInterface.OnDismissListener {

    final TradeMainFragment fragment;

    TradeMainDismissListener(TradeMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs however the notice closes, by button, back key or tap outside.
        fragment.reloadPage();
    }
}
