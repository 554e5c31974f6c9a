/*
 * Relays the title's scroll changes to its optional listener. It then shows or hides the title's
 * arrow depending on whether the scroll has reached the right end of its content.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class MFundTitleScrollListener implements ScrollListener {
    final MFundListTitle title;

    MFundTitleScrollListener(MFundListTitle mfundlisttitle) {
        this.title = mfundlisttitle;
    }

    @Override
    public void onScrollChanged(View view, int i, int j, int k, int l) {
        if(this.title.listener != null) {
            this.title.listener.onTitleScroll(view, i, j, k, l);
        }
        // hide the arrow once the title is scrolled to its right end
        if(this.title.mMFundTitleScroll.getMeasuredWidth() + i == this.title.mMFundTitleScroll.getChildAt(0).getMeasuredWidth()) {
            // For example, a 300 px viewport over 500 px content hides the arrow (8 is GONE) only
            // at scroll x 200. Any other offset sets it to 0, VISIBLE.
            this.title.mMFundTitleArrow.setVisibility(8);
        } else {
            this.title.mMFundTitleArrow.setVisibility(0);
        }
    }
}
