/*
 * Second of the bound click forwarders for LoginFragment; it hands the clicked view to the same
 * onClick(View) handler.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickTwo extends DebouncingOnClickListener {
    final LoginFragment$$ViewBinder binder;
    final LoginFragment fragment;

    LoginClickTwo(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * Called by the debouncing base class only for clicks it lets through.
     */
    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
