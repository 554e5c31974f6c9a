package com.valnovan.android.fenjile.trade.fragment;

import android.support.v4.view.ViewPager;

import com.valnovan.android.utils.ResourceUtils;

/**
 * A page the user swiped to stays for the full 3 s before the auto slide moves on.
 */
class TradeUnbindPageListener extends ViewPager.SimpleOnPageChangeListener {

    final TradeUnbindFragment fragment;

    TradeUnbindPageListener(TradeUnbindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Only a page the user chose restarts the countdown.
        if (!fragment.autoSlideRunning) {
            // Removing before posting leaves a single pending task, so the slides never speed up.
            ResourceUtils.removeCallbacks(fragment.autoSlideTask);
            ResourceUtils.postDelayed(fragment.autoSlideTask, 3000L);
        }
    }
}
