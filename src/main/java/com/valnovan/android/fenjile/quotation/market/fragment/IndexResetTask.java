/*
 * Scrolls the fragment's index pager back to its first page with animation, and does nothing while
 * the pager is null.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

class IndexResetTask implements Runnable {
     final MarketMainFragment fragment;

    IndexResetTask(MarketMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mIndexViewPager != null) {
            fragment.mIndexViewPager.setCurrentItem(0, true);
        }
    }

}
