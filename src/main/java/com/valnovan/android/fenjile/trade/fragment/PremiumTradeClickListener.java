/*
 * Opens the trade screen from the premium fragment for a trade entry, with false as the flag and
 * the entry's scheduledQty as the quantity.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;

import com.valnovan.android.fenjile.trade.activity.TradeActivity;
import com.valnovan.android.fenjile.trade.model.PremiumTransDetail;

class PremiumTradeClickListener implements View.OnClickListener {

    final PremiumFragment fragment;
    final PremiumTransDetail.Trade trade;

    PremiumTradeClickListener(PremiumFragment fragment, PremiumTransDetail.Trade trade) {
        this.fragment = fragment;
        this.trade = trade;
    }

    @Override
    public void onClick(View v) {
        // The discount trade listener passes true here, and 21 is distinct from the 20 and 22 used
        // by the other premium listeners.
        TradeActivity.launchFromFragment(fragment.host, fragment, trade.stk, false, "", trade.scheduledQty, fragment.stgTransId, 21);
    }
}
