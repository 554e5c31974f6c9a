/*
 * Starts the purchase/redemption screen from the discount fragment with false as the flag, for a
 * redeem entry's asset and scheduledRedeemQty, tied to the fragment's stgTransId.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;

import com.valnovan.android.fenjile.trade.activity.PurchaseRedemptionActivity;
import com.valnovan.android.fenjile.trade.model.DiscountTransDetail;

class DiscountRedeemClickListener implements View.OnClickListener {

    final DiscountFragment fragment;
    final DiscountTransDetail.DetailRedeem redeem;

    DiscountRedeemClickListener(DiscountFragment fragment, DiscountTransDetail.DetailRedeem redeem) {
        this.fragment = fragment;
        this.redeem = redeem;
    }

    @Override
    public void onClick(View v) {
        // The call, including the constant 10, is identical to
        // DiscountRedeemSecondClickListener's.
        PurchaseRedemptionActivity.start(fragment.host, fragment, false, redeem.stk, redeem.scheduledRedeemQty, fragment.stgTransId, 10);
    }
}
