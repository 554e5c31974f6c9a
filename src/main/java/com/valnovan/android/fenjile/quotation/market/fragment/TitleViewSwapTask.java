/*
 * Moves the title list from the root view back into its title holder and removes the divider;
 * removal must come first because addView rejects a child still attached to a parent.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

class TitleViewSwapTask implements Runnable {
     final RootScrollListener outer;

    TitleViewSwapTask(RootScrollListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.mRootView.removeView(outer.fragment.mTitleList);
        outer.fragment.mRootView.removeView(outer.fragment.getDividerView());
        outer.fragment.mTitleHolder.addView(outer.fragment.mTitleList);
    }

}
