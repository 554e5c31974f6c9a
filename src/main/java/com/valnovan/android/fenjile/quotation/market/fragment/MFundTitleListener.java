/*
 * Routes header events to the owner: a header scroll sets the list's horizontal position to the
 * same x, and a column click passes its indicator type to the request as the sort type.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.sort.IndicatorType;
import com.valnovan.android.fenjile.quotation.market.widget.MFundListTitle;

class MFundTitleListener implements MFundListTitle.TitleListener {
    final RelatedMFundListFragment owner;

    MFundTitleListener(RelatedMFundListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onTitleScroll(View who, int l, int t, int oldl, int oldt) {
        owner.fundListView.setHorizontalScrollPosition(l);
    }

    @Override
    public void onColumnClick(IndicatorType indicatorType) {
        // fundPresenter is assigned in initLayout, so a click before that is ignored.
        if(owner.fundPresenter !=null) {
            owner.fundPresenter.setSortType(indicatorType);
        }
    }
}
