/*
 * Debounced click listener for the activity center row that hands each accepted click to the
 * fragment's onClick, which dispatches on the view id.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityCenterClickListener extends DebouncingOnClickListener {
  final UserFragment$$ViewBinder binder;
  final UserFragment fragment;

  ActivityCenterClickListener(UserFragment$$ViewBinder binder, UserFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}
