/*
 * Delivers a click to the index fragment's onClick by way of the debouncing base class of
 * ButterKnife, which drops rapid repeat clicks.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IndexFragmentThirdClickListener extends DebouncingOnClickListener {
    final IndexFragment$$ViewBinder binder;
    final IndexFragment fragment;

    IndexFragmentThirdClickListener(IndexFragment$$ViewBinder
                                            binder, IndexFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // The same onClick serves every bound view, which tells them apart by the view argument.
        fragment.onClick(v);
    }
}
