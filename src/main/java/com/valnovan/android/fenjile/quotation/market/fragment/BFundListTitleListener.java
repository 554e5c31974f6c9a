/*
 * Receives events from the B fund list title. The title's horizontal offset l is copied onto the
 * list, which is the reverse of BFundListScrollListener, and sort selections go to the presenter.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.sort.BFundSortKey;
import com.valnovan.android.fenjile.quotation.market.widget.BFundListTitle;

class BFundListTitleListener implements BFundListTitle.TitleListener {
    final BFundListFragment owner;

    BFundListTitleListener(BFundListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged(View v, int l, int t, int oldl, int oldt) {
        owner.mMarketBFundList.setHorizontalScrollPosition(l);
    }

    @Override
    public void onSortSelected(BFundSortKey key) {
        // Selections made before a presenter exists are dropped.
        if (owner.presenter != null) {
            owner.presenter.sortBy(key);
        }
    }
}
