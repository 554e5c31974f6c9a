/*
 * Forwards debounced clicks from one title view to MFundListTitle.onClick.
 * DebouncingOnClickListener ignores repeat taps first, and the view passed along is what separates
 * this click from the sibling listeners.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MFundTitleBNewestClickListener extends DebouncingOnClickListener {
    final MFundListTitle$$ViewBinder binder;
    final MFundListTitle target;

    MFundTitleBNewestClickListener(MFundListTitle$$ViewBinder mfundlisttitle$$viewbinder, MFundListTitle mfundlisttitle) {
        this.binder = mfundlisttitle$$viewbinder;
        this.target = mfundlisttitle;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
