/*
 * Launches the purchase/redemption screen from the discount fragment for a redeem entry. It makes
 * exactly the call DiscountRedeemClickListener makes: flag false, the entry's asset and
 * scheduledRedeemQty, the fragment's stgTransId and the constant 10.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;

import com.valnovan.android.fenjile.trade.activity.PurchaseRedemptionActivity;
import com.valnovan.android.fenjile.trade.model.DiscountTransDetail;

class DiscountRedeemSecondClickListener implements View.OnClickListener {

    final DiscountFragment fragment;
    final DiscountTransDetail.DetailRedeem redeem;

    DiscountRedeemSecondClickListener(DiscountFragment fragment,
                                      DiscountTransDetail.DetailRedeem redeem) {
        this.fragment = fragment;
        this.redeem = redeem;
    }

    @Override
    public void onClick(View v) {
        PurchaseRedemptionActivity.start(fragment.host, fragment, false,
                redeem.stk, redeem.scheduledRedeemQty, fragment.stgTransId,
                10);
    }
}
