/*
 * Handles events that come from the fund list title. The title's horizontal offset is copied onto
 * the list, which is the reverse of AFundListScrollListener, and sort clicks go to the presenter.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.sort.AFundSortKey;
import com.valnovan.android.fenjile.quotation.market.widget.AFundListTitle;

class AFundListTitleListener implements AFundListTitle.ScrollListener {
    final AFundListFragment owner;

    AFundListTitleListener(AFundListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged(View v, int l, int t, int oldl, int oldt) {
        owner.mMarketAFundList.setHorizontalScrollPosition(l);
    }

    @Override
    public void onSortClick(AFundSortKey key) {
        // Sort clicks made before a presenter exists are dropped.
        if (owner.presenter != null) {
            owner.presenter.sortBy(key);
        }
    }
}
