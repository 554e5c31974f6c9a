/*
 * Sends a withdraw request once the user confirms a dialog, reading the order and the owning
 * fragment through the OrderMenuListener it wraps.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;

class WithdrawConfirmListener implements DialogInterface.OnClickListener {

    WithdrawConfirmListener(OrderMenuListener listener) {
        l = listener;
    }

    // Sends the withdraw request for the selected order
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request tag joins a fixed prefix with this object's hash code. The code prefix comes
        // from the stock's asset id, and the fragment is passed last. The pressed button is
        // ignored.
        GuosenSessionManager.getInstance().withdraw(l.outer.fragment.getContext(), "TradeMainFragment".concat(String.valueOf(hashCode())), l.order.ordId, App.getInstance().getClientInfo(), l.order.ordSeq, l.order.stk.name, AssetUtils.getCodePrefix(l.order.stk.assetId), l.order.stk.trdMkt, -1L, l.outer.fragment);
    }

    final OrderMenuListener l;
}
