/*
 * Forwards the fund list's scroll callbacks to the list title, passing the first two coordinates
 * to scrollContentTo so the header follows the rows.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class AFundListScrollListener implements ScrollListener {
    final AFundListFragment owner;

    AFundListScrollListener(AFundListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged(View v, int dx, int dy, int l, int t) {
        owner.mAFundListTitle.scrollContentTo(dx, dy);
    }
}
