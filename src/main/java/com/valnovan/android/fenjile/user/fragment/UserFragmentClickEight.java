/*
 * Forwards a click on a bound view of UserFragment to the fragment's single onClick(View) handler,
 * passing the view along.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserFragmentClickEight extends DebouncingOnClickListener {
    final UserFragment$$ViewBinder binder;
    final UserFragment fragment;

    UserFragmentClickEight(UserFragment$$ViewBinder binder, UserFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * The Butter Knife base class swallows rapid repeat clicks and calls this only for accepted
     * ones.
     */
    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
