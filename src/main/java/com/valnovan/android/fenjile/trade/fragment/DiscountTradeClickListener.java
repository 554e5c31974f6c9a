/*
 * Opens the trade screen from the discount fragment for a trade entry, passing true as the flag,
 * the entry's qty as the quantity and the fragment's stgTransId.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;

import com.valnovan.android.fenjile.trade.activity.TradeActivity;
import com.valnovan.android.fenjile.trade.model.DiscountTransDetail;

class DiscountTradeClickListener implements View.OnClickListener {

    final DiscountFragment fragment;
    final DiscountTransDetail.DetailTrade trade;

    DiscountTradeClickListener(DiscountFragment fragment, DiscountTransDetail.DetailTrade trade) {
        this.fragment = fragment;
        this.trade = trade;
    }

    @Override
    public void onClick(View v) {
        // The text argument is always empty here, and the constant 11 is distinct from the redeem
        // (10) and merge (12) launches.
        TradeActivity.launchFromFragment(fragment.host, fragment, trade.stk, true, "", trade.qty, fragment.stgTransId, 11);
    }
}
