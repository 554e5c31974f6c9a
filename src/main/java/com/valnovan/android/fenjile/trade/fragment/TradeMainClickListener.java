/*
 * Forwards debounced clicks to TradeMainFragment.onClick(). ButterKnife's
 * DebouncingOnClickListener calls doClick only for the clicks it lets through, and the clicked
 * view is not passed on.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradeMainClickListener extends DebouncingOnClickListener {
    final TradeMainFragment$$ViewBinder binder;
    final TradeMainFragment fragment;

    TradeMainClickListener(TradeMainFragment$$ViewBinder binder, TradeMainFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
     public void doClick( View view) {
        fragment.onClick();
    }
}
