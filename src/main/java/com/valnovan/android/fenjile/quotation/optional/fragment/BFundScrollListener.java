/*
 * Keeps the B-fund title's columns at the same offsets as the B-fund list by forwarding every
 * scroll change of the list to the title.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class BFundScrollListener implements ScrollListener {
    final OptionalBFundFragment fragment;

    BFundScrollListener(OptionalBFundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(View view, int offsetX, int offsetY, int oldOffsetX, int oldOffsetY) {
        fragment.mBFundListTitle.scrollTitleTo(offsetX, offsetY);
    }
}
