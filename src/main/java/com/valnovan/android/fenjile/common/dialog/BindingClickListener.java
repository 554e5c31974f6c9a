/*
 * Routes clicks on the special dialog's close view to SpecialDialogBuilder.onClick, with the
 * ButterKnife base class ignoring a click that follows another too quickly.
 */
package com.valnovan.android.fenjile.common.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingClickListener extends DebouncingOnClickListener {
    final SpecialDialogBuilder$$ViewBinder binder;
    final SpecialDialogBuilder builder;

    BindingClickListener(SpecialDialogBuilder$$ViewBinder binder, SpecialDialogBuilder builder) {
        this.binder = binder;
        this.builder = builder;
    }

    @Override
    public void doClick(View p0) {
        builder.onClick(p0);
    }
}
