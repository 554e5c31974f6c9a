/*
 * Forwards clicks to the target fragment's onClick once the DebouncingOnClickListener base lets
 * them reach doClick, which filters out rapid repeat taps.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AFundDetailClickListener extends DebouncingOnClickListener {
    final AFundDetailFragment$$ViewBinder binder;
    final AFundDetailFragment target;

    AFundDetailClickListener(AFundDetailFragment$$ViewBinder binder, AFundDetailFragment fragment) {
        super();
        this.binder = binder;
        target = fragment;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
