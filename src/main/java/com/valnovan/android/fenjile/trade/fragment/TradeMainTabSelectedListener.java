/*
 * Sends both tab selection and reselection to TradeMainFragment.selectTab, after the base
 * listener's handling.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;

class TradeMainTabSelectedListener extends EmptyTabSelectedListener {

    final TradeMainFragment fragment;

    TradeMainTabSelectedListener( TradeMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected( TabLayout.Tab tab) {
        super.onTabReselected( tab);
        fragment.selectTab(tab);
    }

    @Override
    public void onTabSelected( TabLayout.Tab tab) {
        super.onTabSelected( tab);
        fragment.selectTab(tab);
    }
}
