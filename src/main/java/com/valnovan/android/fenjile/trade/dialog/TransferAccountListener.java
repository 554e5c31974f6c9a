/*
 * Handles taps in the transfer menu built by TradeDialogs.showTransferAccountMenu: action codes
 * 120, 121 and 122 start TransferAccountActivity with 0, 1 and 2. Any other code does nothing, and
 * the dialog and asset arguments are never read.
 */
package com.valnovan.android.fenjile.trade.dialog;

import android.app.Activity;

import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.trade.activity.TransferAccountActivity;

final class TransferAccountListener implements BottomGridOptionDialog.ItemClickListener<BaseAsset> {

    /**
     * The activity is fixed at construction and serves as the context for every launch.
     */
    final Activity activity;

    TransferAccountListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BottomGridOptionDialog dialog, int action, BaseAsset baseAsset) {
        switch (action) {
            case 120:
                TransferAccountActivity.start(activity, 0);
                break;
            case 121:
                TransferAccountActivity.start(activity, 1);
                break;
            case 122:
                TransferAccountActivity.start(activity, 2);
                break;
        }

    }
}
