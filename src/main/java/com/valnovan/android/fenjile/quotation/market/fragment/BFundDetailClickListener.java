/*
 * Butter Knife click binding for the B fund detail fragment. The debouncing base hands each click
 * to doClick, which passes the clicked view to the fragment's onClick.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BFundDetailClickListener extends DebouncingOnClickListener {
    final BFundDetailFragment$$ViewBinder binder;
    final BFundDetailFragment fragment;

    BFundDetailClickListener(BFundDetailFragment$$ViewBinder binder, BFundDetailFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
