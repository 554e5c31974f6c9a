package com.valnovan.android.fenjile.trade.fragment;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;

/**
 * Sends both of the overridden tab callbacks to selectTab, so the fragment's tab handling runs for
 * each of them.
 */
class TradeMainTabSelectedListener extends EmptyTabSelectedListener {

    final TradeMainFragment fragment;

    TradeMainTabSelectedListener( TradeMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c( TabLayout.e tab) {
        // The super call comes first so the base listener's handling stays in place.
        super.c( tab);
        fragment.selectTab(tab);
    }

    @Override
    public void a( TabLayout.e tab) {
        super.a( tab);
        fragment.selectTab(tab);
    }
}
