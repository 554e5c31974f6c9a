/*
 * Carries events from the header row back to its owner: header scrolls move the list to the same
 * horizontal position, and a chosen sort key goes to the owner's presenter.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.sort.BFundSortKey;
import com.valnovan.android.fenjile.quotation.market.widget.BFundListTitle;

class BFundTitleListener implements BFundListTitle.TitleListener {
    final RelatedBFundListFragment owner;

    BFundTitleListener(RelatedBFundListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScrollChanged(View who, int l, int t, int oldl, int oldt) {
        owner.fundListView.setHorizontalScrollPosition(l);
    }

    @Override
    public void onSortSelected(BFundSortKey key) {
        // The presenter is created in initLayout, so a sort chosen before then is dropped.
        if(owner.fundPresenter !=null) {
            owner.fundPresenter.sortBy(key);
        }
    }
}
