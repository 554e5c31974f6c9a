/*
 * Forwards each horizontal scroll of the holding list to the title, so its header moves to the
 * same x and y offsets as the rows.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class BulkHoldingScrollListener implements ScrollListener {
    final BulkHoldingStockListFragment fragment;

    BulkHoldingScrollListener(BulkHoldingStockListFragment bulkholdingstocklistfragment) {
        this.fragment = bulkholdingstocklistfragment;
    }

    @Override
    public void onScrollChanged(View view, int i, int j, int k, int l) {
        fragment.title.scrollHeaderTo(i, j);
    }
}
