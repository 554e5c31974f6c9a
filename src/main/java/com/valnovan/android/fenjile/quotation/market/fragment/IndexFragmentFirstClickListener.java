/*
 * Routes a click to the index fragment's onClick through the debouncing base class of ButterKnife,
 * which filters out rapid repeat clicks.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IndexFragmentFirstClickListener extends DebouncingOnClickListener {
    final IndexFragment$$ViewBinder binder;
    final IndexFragment fragment;

    IndexFragmentFirstClickListener(IndexFragment$$ViewBinder
                                            binder, IndexFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is passed through unchanged, so the fragment picks the action from the
        // view.
        fragment.onClick(v);
    }
}
