/*
 * Connects the holding list title to the list and the presenter. A title scroll sets the list's
 * horizontal position to the same x, and a chosen sort key reaches the presenter with the
 * fragment's context.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.sort.BulkHoldingSortKey;
import com.valnovan.android.fenjile.quotation.market.widget.BulkHoldingStockListTitle;

class BulkHoldingTitleListener implements BulkHoldingStockListTitle.SortListener {
    final BulkHoldingStockListFragment fragment;

    BulkHoldingTitleListener(BulkHoldingStockListFragment bulkholdingstocklistfragment) {
        this.fragment = bulkholdingstocklistfragment;
    }

    @Override
    public void onScrollChanged(View view, int i, int j, int k, int l) {
        fragment.mList.setHorizontalScrollPosition(i);
    }

    @Override
    public void onSortSelected(BulkHoldingSortKey bulkholdingsortkey) {
        // A null sort key or a missing presenter turns the selection into a no-op.
        if (fragment.presenter != null && bulkholdingsortkey != null) {
            fragment.presenter.sortBy(fragment.getContext(), bulkholdingsortkey);
        }
    }
}
