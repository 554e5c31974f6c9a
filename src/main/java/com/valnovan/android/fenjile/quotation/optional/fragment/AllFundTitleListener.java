/*
 * Handles the all-assets title's callbacks. Sliding the title scrolls the list to the same
 * horizontal offset, the reverse of AllFundScrollListener. A chosen sort field goes to the
 * presenter.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;

import com.valnovan.android.fenjile.quotation.optional.sort.AssetSortField;
import com.valnovan.android.fenjile.quotation.optional.widget.OptionalAllFundListTitle;

class AllFundTitleListener implements OptionalAllFundListTitle.OnActionListener {

    final OptionalAllFragment fragment;

    AllFundTitleListener(OptionalAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(View v, int offsetX, int offsetY, int oldOffsetX, int oldOffsetY) {
        fragment.mMarketMFundList.setHorizontalScrollPosition(offsetX);
    }

    @Override
    public void onSortClick(AssetSortField sortField) {
        if (fragment.presenter != null) {
            // A sort tap that arrives before the presenter exists is dropped.
            fragment.presenter.setSortType(sortField);
        }
    }
}
