/*
 * Starts the split/combine screen from the discount fragment for a merge entry's asset, passing
 * false as the flag, the entry's scheduledMergeQty and the fragment's stgTransId.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;

import com.valnovan.android.fenjile.trade.activity.SplitCombineActivity;
import com.valnovan.android.fenjile.trade.model.DiscountTransDetail;

class DiscountMergeClickListener implements View.OnClickListener {

    final DiscountFragment fragment;
    final DiscountTransDetail.DetailMerge merge;

    DiscountMergeClickListener(DiscountFragment fragment, DiscountTransDetail.DetailMerge merge) {
        this.fragment = fragment;
        this.merge = merge;
    }

    @Override
    public void onClick(View v) {
        // The constant 12 differs from the 10 used by the redeem listeners and the 11 used by the
        // trade listener.
        SplitCombineActivity.launch(fragment.host, fragment, false, merge.stk, merge.scheduledMergeQty, fragment.stgTransId, 12);
    }
}
