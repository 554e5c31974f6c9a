/*
 * Launches the split/combine screen from the premium fragment for a split entry. It uses exactly
 * the arguments PremiumSplitClickListener uses: flag true, the entry's asset and scheduledQty, the
 * fragment's stgTransId and the constant 22.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;

import com.valnovan.android.fenjile.trade.activity.SplitCombineActivity;
import com.valnovan.android.fenjile.trade.model.PremiumTransDetail;

class PremiumSplitSecondClickListener implements View.OnClickListener {

    final PremiumFragment fragment;
    final PremiumTransDetail.Split split;

    PremiumSplitSecondClickListener(PremiumFragment fragment, PremiumTransDetail.Split split) {
        this.fragment = fragment;
        this.split = split;
    }

    @Override
    public void onClick(View v) {
        SplitCombineActivity.launch(fragment.host, fragment, true, split.stk,
                split.scheduledQty, fragment.stgTransId, 22);
    }
}
