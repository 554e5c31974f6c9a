/*
 * Passes taps on the password field through ButterKnife's click debouncing and then on to
 * GSLoginFragment.onClick, which does nothing for this id.
 */
package com.valnovan.android.fenjile.guosen.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradeAccountPwdClickListener extends DebouncingOnClickListener {
  TradeAccountPwdClickListener(final GSLoginFragment$$ViewBinder binder, final GSLoginFragment target) {
    this.binder = binder;
    this.fragment = target;
  }
  public void doClick(View p0) {
    fragment.onClick(p0);
  }
  final GSLoginFragment$$ViewBinder binder;
  final GSLoginFragment fragment;
}
