/*
 * Sends the withdrawal of an order once its confirmation dialog is clicked, taking the order
 * fields and the fragment from the DiscountMenuListener that created this listener.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;

class DiscountWithdrawConfirmListener implements DialogInterface.OnClickListener {

    final DiscountMenuListener parent;

    DiscountWithdrawConfirmListener( DiscountMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any click routed here sends the withdrawal; the
        // tag is "DiscountFragment" followed by this instance's hash code.
        GuosenSessionManager.getInstance().withdraw(parent.outer.fragment.getActivity(), "DiscountFragment" + hashCode(), parent.order.ordId, App.getInstance().getClientInfo(), parent.order.ordSeq, parent.order.stk.name, AssetUtils.getCodePrefix(parent.order.stk.assetId), parent.order.stk.trdMkt, -1L, parent.outer.fragment);
    }
}
