/*
 * Links the fund list title back to the list and the presenter. A title scroll sets the list's
 * horizontal position to the same x, and a sort tap reaches the presenter only when one exists.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.sort.AFundSortKey;
import com.valnovan.android.fenjile.quotation.market.widget.AFundListTitle;

class AFundTitleListener implements AFundListTitle.ScrollListener {
    final RelatedAFundListFragment fragment;

    AFundTitleListener(RelatedAFundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(View view, int i, int j, int k, int l) {
        fragment.listView.setHorizontalScrollPosition(i);
    }

    @Override
    public void onSortClick(AFundSortKey afundsortkey) {
        if (fragment.presenter != null) {
            fragment.presenter.sortBy(afundsortkey);
        }
    }
}
