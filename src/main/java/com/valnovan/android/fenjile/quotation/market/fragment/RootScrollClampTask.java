/*
 * Keeps the root scroll view from resting past the index pager's measured height by scrolling back
 * the excess; with height 300 and scrollY 420 it scrolls by -120.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

class RootScrollClampTask implements Runnable {
     final MarketMainFragment fragment;

    RootScrollClampTask(MarketMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int height = fragment.mIndexViewPager.getMeasuredHeight();
        float scrollY = fragment.mRootScrollView.getScrollY();
        if (scrollY > height) {
            fragment.mRootScrollView.scrollBy(0, (int) (height - scrollY));
        }
    }

}
