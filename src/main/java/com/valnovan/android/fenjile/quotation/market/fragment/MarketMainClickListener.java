/*
 * Extends ButterKnife's debouncing click listener, so rapid repeated taps are filtered out before
 * a click reaches the fragment's onClick handler.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MarketMainClickListener extends DebouncingOnClickListener {

    final MarketMainFragment$$ViewBinder binder;
    final MarketMainFragment fragment;

    MarketMainClickListener(MarketMainFragment$$ViewBinder binder, MarketMainFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }

}
