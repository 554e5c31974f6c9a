/*
 * Starts the purchase/redemption screen from the premium fragment with true as the flag, for a
 * subscribe entry's asset and the fragment's stgTransId.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;

import com.valnovan.android.fenjile.trade.activity.PurchaseRedemptionActivity;
import com.valnovan.android.fenjile.trade.model.PremiumTransDetail;

class PremiumSubscribeClickListener implements View.OnClickListener {

    final PremiumFragment fragment;
    final PremiumTransDetail.Subscribe subscribe;

    PremiumSubscribeClickListener(PremiumFragment fragment, PremiumTransDetail.Subscribe subscribe) {
        this.fragment = fragment;
        this.subscribe = subscribe;
    }

    @Override
    public void onClick(View v) {
        // The quantity is always -1 here, unlike the split and trade listeners, which pass the
        // entry's scheduledQty.
        PurchaseRedemptionActivity.start(fragment.host, fragment, true, subscribe.stk, -1, fragment.stgTransId, 20);
    }
}
