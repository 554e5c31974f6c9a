/*
 * Forwards a click on the OK control to the filter fragment's onClick with the same view. The
 * debouncing base class filters rapid repeat clicks first.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FundFilterOkClickListener extends DebouncingOnClickListener {
    final FundFilterFragment$$ViewBinder binder;
    final FundFilterFragment fragment;

    FundFilterOkClickListener(FundFilterFragment$$ViewBinder b, FundFilterFragment f) {
        binder = b;
        fragment = f;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
