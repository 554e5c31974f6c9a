/*
 * Debounced click listener for the invite-friend row; each click that passes the debounce goes to
 * the fragment's onClick, which switches on the view id.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteFriendClickListener extends DebouncingOnClickListener {
  final UserFragment$$ViewBinder binder;
  final UserFragment fragment;

  InviteFriendClickListener(UserFragment$$ViewBinder binder, UserFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}
