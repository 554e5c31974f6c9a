/*
 * Forwards the B fund list's scroll callbacks to the list title, passing the first two coordinates
 * to scrollTitleTo so the header tracks the rows.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class BFundListScrollListener implements ScrollListener {
    final BFundListFragment owner;

    BFundListScrollListener(BFundListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged(View v, int dx, int dy, int l, int t) {
        owner.mBFundListTitle.scrollTitleTo(dx, dy);
    }
}
