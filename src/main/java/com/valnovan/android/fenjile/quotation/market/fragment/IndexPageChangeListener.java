/*
 * Shows the index arrow only while the first page of the index pager is selected and hides it on
 * every other page.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

class IndexPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MarketMainFragment fragment;

    IndexPageChangeListener(MarketMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        fragment.mIndexArrow.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

}
