/*
 * Keeps the fund list title in step with the list: each horizontal scroll of the list moves the
 * title content to the same x and y offsets.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class AFundScrollListener implements ScrollListener {
    final RelatedAFundListFragment fragment;

    AFundScrollListener(RelatedAFundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(View view, int i, int j, int k, int l) {
        fragment.fundListTitle.scrollContentTo(i, j);
    }
}
