/*
 * Forwards a click to the M-fund detail fragment's onClick through the debouncing base class of
 * ButterKnife, which filters out rapid repeat clicks.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MFundDetailClickListener extends DebouncingOnClickListener {
    final MFundDetailFragment$$ViewBinder binder;
    final MFundDetailFragment fragment;

    MFundDetailClickListener(MFundDetailFragment$$ViewBinder
                                     binder, MFundDetailFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // The fragment gets the clicked view itself and chooses the action from it.
        fragment.onClick(v);
    }
}
