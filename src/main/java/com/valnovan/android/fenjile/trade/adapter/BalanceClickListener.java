/*
 * Handles taps on a holding's fund view by showing that holding's conversion detail in an alert.
 * This happens only when the tapped view's context is a BaseActivity; on any other context the tap
 * does nothing.
 */
package com.valnovan.android.fenjile.trade.adapter;

import android.view.View;

import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.trade.model.Balance;

class BalanceClickListener implements View.OnClickListener {
    final Balance balance;
    final BalanceAdapter adapter;
    
    BalanceClickListener(BalanceAdapter adapter, Balance balance) {
    	this.adapter = adapter;	
        this.balance = balance;
    }

    @Override
    public void onClick(View v) {
    	BaseActivity activity = null;
        if (v.getContext() instanceof BaseActivity) {
            activity = (BaseActivity) v.getContext();
        }
        if (activity != null) {
            activity.showAlert(balance.convertDetail);
        }
    }
}
