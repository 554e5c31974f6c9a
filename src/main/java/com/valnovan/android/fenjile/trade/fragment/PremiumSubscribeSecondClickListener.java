/*
 * Launches the purchase/redemption screen from the premium fragment for a subscribe entry. It
 * makes the same call as PremiumSubscribeClickListener: flag true, quantity -1, the fragment's
 * stgTransId and the constant 20.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;

import com.valnovan.android.fenjile.trade.activity.PurchaseRedemptionActivity;
import com.valnovan.android.fenjile.trade.model.PremiumTransDetail;

class PremiumSubscribeSecondClickListener implements View.OnClickListener {

    final PremiumFragment fragment;
    final PremiumTransDetail.Subscribe subscribe;

    PremiumSubscribeSecondClickListener(PremiumFragment fragment,
                                        PremiumTransDetail.Subscribe subscribe) {
        this.fragment = fragment;
        this.subscribe = subscribe;
    }

    @Override
    public void onClick(View v) {
        PurchaseRedemptionActivity.start(fragment.host, fragment, true,
                subscribe.stk, -1, fragment.stgTransId,
                20);
    }
}
