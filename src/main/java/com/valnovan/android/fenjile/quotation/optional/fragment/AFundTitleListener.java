/*
 * Handles the A-fund title's two callbacks. Sliding the title moves the list to the same
 * horizontal offset, mirroring AFundScrollListener in the other direction. A tapped sort header
 * goes to the presenter.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.sort.AFundSortKey;
import com.valnovan.android.fenjile.quotation.market.widget.AFundListTitle;

class AFundTitleListener implements AFundListTitle.ScrollListener {

    final OptionalAFundFragment fragment;

    AFundTitleListener(OptionalAFundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(View v, int offsetX, int offsetY, int oldOffsetX, int oldOffsetY) {
        fragment.mMarketAFundList.setHorizontalScrollPosition(offsetX);
    }

    @Override
    public void onSortClick(AFundSortKey sortKey) {
        // The presenter may not exist yet, and sort taps made before it does are dropped.
        if (fragment.presenter != null) {
            fragment.presenter.setSortType(sortKey);
        }
    }
}
