/*
 * Hands each debounced click to FundDetailActivity.onClick, so this listener adds no logic of its
 * own beyond ButterKnife's click debouncing in the base class.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FundDetailShareClickListener extends DebouncingOnClickListener {
  final FundDetailActivity$$ViewBinder binder;
  final FundDetailActivity activity;

  FundDetailShareClickListener(FundDetailActivity$$ViewBinder binder, FundDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
