/*
 * Adapter used for the password dialog's cancel button: doClick hands the clicked view straight to
 * the dialog, whose onClick picks the action by view id.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Forwards debounced clicks to {@link PwdDialog#onClick(View)}. */
class PwdDialogClickListener extends DebouncingOnClickListener {

  final PwdDialog$$ViewBinder binder;
  final PwdDialog dialog;

  PwdDialogClickListener(PwdDialog$$ViewBinder binder, PwdDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override public void doClick(View view) {
    dialog.onClick(view);
  }

}
