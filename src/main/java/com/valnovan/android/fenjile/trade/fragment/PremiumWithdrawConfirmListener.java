/*
 * Sends the withdrawal of a premium-fragment order when its confirmation dialog is clicked. It
 * reads the order from the PremiumMenuListener and reaches the fragment through that listener's
 * outer item listener.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;

class PremiumWithdrawConfirmListener implements DialogInterface.OnClickListener {

    final PremiumMenuListener parent;

    PremiumWithdrawConfirmListener( PremiumMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so every click routed here sends the withdrawal; the
        // arguments match DiscountWithdrawConfirmListener's apart from how the fragment is
        // reached.
        GuosenSessionManager.getInstance().withdraw(parent.outer.fragment.getActivity(), "DiscountFragment" + hashCode(), parent.order.ordId, App.getInstance().getClientInfo(), parent.order.ordSeq, parent.order.stk.name, AssetUtils.getCodePrefix(parent.order.stk.assetId), parent.order.stk.trdMkt, -1L, parent.outer.fragment);
    }
}
