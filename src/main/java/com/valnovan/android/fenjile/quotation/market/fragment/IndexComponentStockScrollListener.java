/*
 * Forwards list scroll offsets to the component stock title so that its columns follow the list.
 * The opposite direction goes through the title's sort listener.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class IndexComponentStockScrollListener implements ScrollListener {
    final IndexComponentStockListFragment fragment;

    IndexComponentStockScrollListener(IndexComponentStockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(View view, int scrollX, int scrollY, int oldX,
                                int oldY) {
        fragment.stockListTitle.scrollTitleTo(scrollX, scrollY);
    }
}
