/*
 * Handles the callbacks of the M-fund list title. A title scroll moves the list to the same
 * horizontal offset, and a column tap passes that column's indicator to the presenter as the new
 * sort.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.sort.IndicatorType;
import com.valnovan.android.fenjile.quotation.market.widget.MFundListTitle;

class MFundListTitleListener implements MFundListTitle.TitleListener {
    final MFundListFragment fragment;

    MFundListTitleListener(MFundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleScroll(View view, int scrollX, int scrollY, int oldX,
                              int oldY) {
        // Only scrollX is mirrored, which keeps the columns aligned.
        fragment.mMarketMFundList.setHorizontalScrollPosition(scrollX);
    }

    @Override
    public void onColumnClick(IndicatorType type) {
        // A tap made while there is no presenter is ignored.
        if (fragment.presenter != null) {
            fragment.presenter.setSortType(type);
        }
    }
}
