/*
 * Forwards a click to PwdDialog.onClick with the clicked view; the butterknife base class filters
 * rapid repeat clicks before doClick runs.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PwdDialogOkClickListener extends DebouncingOnClickListener {
  final PwdDialog$$ViewBinder binder;
  final PwdDialog dialog;

  PwdDialogOkClickListener(PwdDialog$$ViewBinder binder, PwdDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
