/*
 * A debounced click listener that forwards each accepted click to the nav bar's onRightOne
 * handler.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NavRightOneClickListener extends DebouncingOnClickListener {
    final FundStockDetailNavBar$$ViewBinder binder;
    final FundStockDetailNavBar target;

    NavRightOneClickListener(FundStockDetailNavBar$$ViewBinder fundstockdetailnavbar_viewbinder, FundStockDetailNavBar fundstockdetailnavbar) {
        binder = fundstockdetailnavbar_viewbinder;
        target = fundstockdetailnavbar;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener calls doClick only after applying its own repeat-click
        // filtering.
        target.onRightOne(view);
    }
}
