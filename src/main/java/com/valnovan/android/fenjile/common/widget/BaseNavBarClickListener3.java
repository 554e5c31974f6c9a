package com.valnovan.android.fenjile.common.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards every click to the bar's onNavClick. The binder is only
 * stored and never read here.
 */
class BaseNavBarClickListener3 extends DebouncingOnClickListener {
    final BaseNavBar$$ViewBinder binder;
    final BaseNavBar bar;

    BaseNavBarClickListener3(BaseNavBar$$ViewBinder binder, BaseNavBar bar) {
        this.binder = binder;
        this.bar = bar;
    }

    @Override
    public void doClick(View view) {
        bar.onNavClick(view);
    }
}
