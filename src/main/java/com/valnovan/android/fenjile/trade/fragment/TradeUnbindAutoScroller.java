package com.valnovan.android.fenjile.trade.fragment;

import com.valnovan.android.utils.ResourceUtils;

/**
 * Turns the guide to its next page every 3 s while the fragment is shown.
 */
class TradeUnbindAutoScroller implements Runnable {

    final TradeUnbindFragment fragment;

    TradeUnbindAutoScroller(TradeUnbindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Returning here does not repost, so the slide loop stops until the task is posted again.
        if (fragment.mViewPager == null) {
            return;
        }
        // Marks the page change as the auto slide's own, so the page listener does not restart
        // the countdown for it.
        fragment.autoSlideRunning = true;
        fragment.mViewPager.setCurrentItem(fragment.mViewPager.getCurrentItem() + 1, true);
        fragment.autoSlideRunning = false;
        // Reposting on every run keeps the 3 s cycle going.
        ResourceUtils.postDelayed(this, 3000L);
    }
}
