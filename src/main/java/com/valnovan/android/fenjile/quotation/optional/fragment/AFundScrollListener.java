/*
 * Copies the A-fund list's scroll offsets onto the title whenever the list scrolls, so the column
 * headers stay aligned with the row cells.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class AFundScrollListener implements ScrollListener {
    final OptionalAFundFragment fragment;

    AFundScrollListener(OptionalAFundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(View view, int offsetX, int offsetY, int oldOffsetX, int oldOffsetY) {
        fragment.mAFundListTitle.scrollContentTo(offsetX, offsetY);
    }
}
