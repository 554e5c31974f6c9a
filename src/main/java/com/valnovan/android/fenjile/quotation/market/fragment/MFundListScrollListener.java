/*
 * Forwards horizontal scroll offsets from the M-fund list to its title so that the column headers
 * follow the rows.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class MFundListScrollListener implements ScrollListener {
    final MFundListFragment fragment;

    MFundListScrollListener(MFundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(View view, int scrollX, int scrollY, int
            oldX, int oldY) {
        // The title field is not null-checked here, so the listener must only fire after the title
        // is bound.
        fragment.mMFundListTitle.scrollTitleTo(scrollX, scrollY);
    }
}
