/*
 * Tapping shows the stock model's rateDesc text in an alert through the owning fragment's host.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

class AFundRateDescClickListener implements View.OnClickListener {
    final AFundDetailFragment owner;

    AFundRateDescClickListener(AFundDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.host.showAlert(owner.stockModel.rateDesc);
    }
}
