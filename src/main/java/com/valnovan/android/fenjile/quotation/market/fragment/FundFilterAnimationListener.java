/*
 * Returns the filter fragment's scroll view to the top once an animation finishes. The start and
 * repeat callbacks do nothing.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.animation.Animation;

class FundFilterAnimationListener implements Animation.AnimationListener {
    final FundFilterFragment fragment;

    FundFilterAnimationListener(FundFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Scrolling by the negative offset lands exactly at 0; for example, a scrollY of 120
        // scrolls by -120. The check skips the call when the view is already at the top.
        if (fragment.mScrollView.getScrollY() != 0) {
            fragment.mScrollView.scrollBy(0, -fragment.mScrollView.getScrollY());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
