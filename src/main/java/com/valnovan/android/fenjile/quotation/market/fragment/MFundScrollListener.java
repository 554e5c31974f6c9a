/*
 * Moves the owner's header to the same x and y offsets whenever the fund list scrolls
 * horizontally, so the columns stay aligned.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class MFundScrollListener implements ScrollListener {
    final RelatedMFundListFragment owner;

    MFundScrollListener(RelatedMFundListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScrollChanged(View who, int l, int t, int oldl, int oldt) {
        owner.fundListTitle.scrollTitleTo(l, t);
    }
}
