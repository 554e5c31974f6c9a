/*
 * Passes the all-assets list's scroll offsets to the title on every scroll change, keeping the
 * header columns lined up with the rows.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class AllFundScrollListener implements ScrollListener {
    final OptionalAllFragment fragment;

    AllFundScrollListener(OptionalAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(View view, int offsetX, int offsetY, int oldOffsetX, int oldOffsetY) {
        fragment.mFundListTitle.scrollContentTo(offsetX, offsetY);
    }
}
