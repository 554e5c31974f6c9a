package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.sort.BFundSortKey;
import com.valnovan.android.fenjile.quotation.market.widget.BFundListTitle;

/**
 * Handles the B-fund title's callbacks. Sliding the title moves the list to the same horizontal
 * offset, the reverse of BFundScrollListener. A selected sort key goes to the presenter.
 */
class BFundTitleListener implements BFundListTitle.TitleListener {

    final OptionalBFundFragment fragment;

    BFundTitleListener(OptionalBFundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(View v, int l, int t, int oldl, int oldt) {
        fragment.mMarketBFundList.setHorizontalScrollPosition(l);
    }

    @Override
    public void onSortSelected(BFundSortKey key) {
        // Sort choices made before the presenter exists are dropped.
        if (fragment.presenter != null) {
            fragment.presenter.setSortType(key);
        }
    }
}
