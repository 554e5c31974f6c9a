package com.valnovan.android.fenjile.trade.activity;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;

/**
 * Sends the withdrawal when the withdraw dialog is confirmed, taking the order and activity from
 * the parent OrderActionSelectListener. The request is tagged with this listener's hash code. The
 * order's stk must be non-null, because its name, asset id and market are read directly.
 */
class WithdrawConfirmClickListener implements DialogInterface.OnClickListener {

  final OrderActionSelectListener parent;

  WithdrawConfirmClickListener(OrderActionSelectListener parent) {
    this.parent = parent;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    GuosenSessionManager.getInstance()
        .withdraw(parent.activity, "TradeActivity" + hashCode(), parent.order.ordId,
            App.getInstance().getClientInfo(), parent.order.ordSeq, parent.order.stk.name, AssetUtils.getCodePrefix(parent.order.stk.assetId),
            parent.order.stk.trdMkt, -1L, parent.activity);
  }
}
