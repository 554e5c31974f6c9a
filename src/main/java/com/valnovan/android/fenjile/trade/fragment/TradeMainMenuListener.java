/*
 * Maps the action type of the item picked in the trade page's floating grid to a screen launched
 * from the fragment's host. Types 1 to 6 open three screens in pairs, each pair passing one
 * boolean flag each way. Type 7 opens the trade page the same way as type 1. Types 120 to 122 open
 * the transfer page at a chosen tab. The switch has no default, so any other type does nothing.
 */
package com.valnovan.android.fenjile.trade.fragment;

import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.trade.activity.PurchaseRedemptionActivity;
import com.valnovan.android.fenjile.trade.activity.SplitCombineActivity;
import com.valnovan.android.fenjile.trade.activity.TradeActivity;
import com.valnovan.android.fenjile.trade.activity.TransferAccountActivity;

/**
 * Opens the screen of the trade action picked from the floating button's grid; the item id is the
 * action type.
 */
class TradeMainMenuListener implements BottomGridOptionDialog.ItemClickListener {

    final TradeMainFragment fragment;

    TradeMainMenuListener(TradeMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BottomGridOptionDialog dialog, int type, Object data) {
        switch (type) {
            case 1:
                TradeActivity.launchForSide(fragment.host, true);
                break;
            case 2:
                TradeActivity.launchForSide(fragment.host, false);
                break;
            case 3:
                PurchaseRedemptionActivity.start(fragment.host, true);
                break;
            case 4:
                PurchaseRedemptionActivity.start(fragment.host, false);
                break;
            case 5:
                // Here the order is reversed: 5 passes false and 6 passes true, unlike the pairs
                // above.
                SplitCombineActivity.start(fragment.host, false);
                break;
            case 6:
                SplitCombineActivity.start(fragment.host, true);
                break;
            // Withdrawing happens from today's orders, which the trade page lists.
            case 7:
                TradeActivity.launchForSide(fragment.host, true);
                break;
            case 120:
                // The second argument is the starting tab index: 0 in, 1 out, 2 history.
                TransferAccountActivity.start(fragment.host, 0);
                break;
            case 121:
                TransferAccountActivity.start(fragment.host, 1);
                break;
            case 122:
                TransferAccountActivity.start(fragment.host, 2);
                break;
        }
    }
}
