/*
 * Starts the split/combine screen from the premium fragment for a split entry, passing true as the
 * flag, the entry's scheduledQty and the fragment's stgTransId.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;

import com.valnovan.android.fenjile.trade.activity.SplitCombineActivity;
import com.valnovan.android.fenjile.trade.model.PremiumTransDetail;

class PremiumSplitClickListener implements View.OnClickListener {

    final PremiumFragment fragment;
    final PremiumTransDetail.Split split;

    PremiumSplitClickListener(PremiumFragment fragment, PremiumTransDetail.Split split) {
        this.fragment = fragment;
        this.split = split;
    }

    @Override
    public void onClick(View v) {
        // The call and the constant 22 are the same as in PremiumSplitSecondClickListener.
        SplitCombineActivity.launch(fragment.host, fragment, true, split.stk, split.scheduledQty, fragment.stgTransId, 22);
    }
}
